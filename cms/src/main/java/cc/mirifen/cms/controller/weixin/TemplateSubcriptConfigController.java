/*
 * Serves template subscription configs tied to page links: listing them by page link, saving,
 * loading one for editing, and deleting. Loading with a missing or zero id does not touch the
 * config store. It returns an unsaved config prefilled from the request parameters and from the
 * matching page link. Deletion reports success or failure from the affected row count.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.page.PageLinkEntity;
import cc.mirifen.mall.entity.weixin.TemplateSubcriptConfigEntity;
import cc.mirifen.mall.iservice.page.PageLinkInterface;
import cc.mirifen.mall.iservice.weixin.TemplateSubcriptConfigInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/templateSubcript")
public class TemplateSubcriptConfigController extends BaseController{
    @Autowired
    private TemplateSubcriptConfigInterface configInterface;

    @Autowired
    private PageLinkInterface pageLinkInterface;

    @RequestMapping("/getList")
    public BaseJsonVo getList(Integer pageLinkId){
        return BaseJsonVo.success(configInterface.getList(pageLinkId));
    }

    @RequestMapping("/save")
    public BaseJsonVo save(TemplateSubcriptConfigEntity configEntity) {
        return configInterface.save(configEntity);
    }

    @RequestMapping("/getSingle")
    public BaseJsonVo getSingle(Integer id,Integer platformId,Integer pageLinkId) throws AuthorizeException {
        // An id of null or 0 means no stored record, so a fresh entity is built. For example,
        // id=0, platformId=2 and pageLinkId=5 give an entity with platformId 2, pageLinkId 5, and
        // pageUrl copied from page link 5 when that link exists; otherwise pageUrl stays unset.
        if (id == null || id == 0) {
            TemplateSubcriptConfigEntity configEntity = new TemplateSubcriptConfigEntity();
            configEntity.setPlatformId(platformId);
            configEntity.setPageLinkId(pageLinkId);
            PageLinkEntity pageLinkEntity = pageLinkInterface.selectByPrimaryKey(pageLinkId);
            if (pageLinkEntity != null) {
                configEntity.setPageUrl(pageLinkEntity.getPageLink());
            }
            return BaseJsonVo.success(configEntity);
        } else {
            return BaseJsonVo.success(configInterface.selectByPrimaryKey(id));
        }
    }

    @RequestMapping("/delete")
    public BaseJsonVo delete(Integer id) throws AuthorizeException {
        // The result is discarded; if getUser() throws AuthorizeException, the delete is never
        // attempted.
        getUser();
        int deletedCount = configInterface.deleteByPrimaryKey(id);
        // Any positive affected-row count is reported as success, and a count of 0 gives the error
        // reply.
        if (deletedCount > 0) {
            return BaseJsonVo.success("删除成功");
        } else {
            return BaseJsonVo.error("删除失败");
        }
    }

}
