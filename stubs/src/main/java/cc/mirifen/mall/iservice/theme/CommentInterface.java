package cc.mirifen.mall.iservice.theme;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.theme.CommentEntity;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CommentInterface {

    BaseJsonVo saveComment(CommentEntity commentEntity);

    CommentEntity selectByPrimaryKey(Integer id);
}
