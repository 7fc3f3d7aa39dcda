package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.TemplateSubcriptConfigEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface TemplateSubcriptConfigInterface {

    List<TemplateSubcriptConfigEntity> getList(Integer pageLinkId);

    BaseJsonVo<TemplateSubcriptConfigEntity> save(TemplateSubcriptConfigEntity configEntity);

    TemplateSubcriptConfigEntity selectByPrimaryKey(Integer id);

    int deleteByPrimaryKey(Integer id);
}
