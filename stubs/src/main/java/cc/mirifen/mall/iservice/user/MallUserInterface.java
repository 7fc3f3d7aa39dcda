package cc.mirifen.mall.iservice.user;

import cc.mirifen.mall.entity.user.MallUserEntity;

/**
 * Stand-in for the mall service's user interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallUserInterface {

    MallUserEntity selectByPrimaryKey(String userId);

    MallUserEntity selectByPrimaryKey(String userId, Long cacheTime);
}
