package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.mall.entity.weixin.WeiXinKeywordContentEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WeiXinKeywordContentInterface {

    List<WeiXinKeywordContentEntity> getList(Integer keyworldId);

    WeiXinKeywordContentEntity getKeywordMessageContent(Integer keyworldId);

    WeiXinKeywordContentEntity saveKeywordMessageContent(WeiXinKeywordContentEntity weiXinKeywordContentEntity);

    int deleteByPrimaryKey(Integer id);
}
