package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.TemplateMessageEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface TemplateMessageInterface {

    BaseJsonVo<TemplateMessageEntity> save(TemplateMessageEntity entity);

    TemplateMessageEntity getTemplateMessage(Integer messageId);

    PageInfo<TemplateMessageEntity> list(Integer currentPage, Integer pageSize, TemplateMessageEntity entity);

    int delete(Integer messageId);

    List<TemplateMessageEntity> getTemplateMessageList(Integer platformId);

    List<TemplateMessageEntity> getSubscribeTemplateMessageList(Integer platformId);

    /** 从公众号拉取模板 */
    void initWeixinTemplate(Integer platformId, int initType);

    /** 从小程序拉取模板 */
    void initMiniTemplate(Integer platformId, int initType);
}
