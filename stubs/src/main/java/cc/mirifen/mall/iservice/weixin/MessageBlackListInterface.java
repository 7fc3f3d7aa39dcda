package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MessageBlackListEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MessageBlackListInterface {

    PageInfo<MessageBlackListEntity> list(Integer currentPage, Integer pageSize, MessageBlackListEntity blackListEntity);

    BaseJsonVo<MessageBlackListEntity> save(MessageBlackListEntity blackListEntity);

    MessageBlackListEntity selectByPrimaryKey(Integer id);
}
