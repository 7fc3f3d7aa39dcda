/*
 * Serves the page-link endpoints under /pageLink for saving, listing, fetching and deleting links,
 * and for the link types and the link options of a platform. Every handler first calls the
 * inherited getUser() and discards its result, so that call matters only for the
 * AuthorizeException it may throw before any work is done. The work itself is handed to
 * PageLinkInterface or, for link types, to PageLinkTypeEnum.
 */
package cc.mirifen.cms.controller.page;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.page.PageLinkEntity;
import cc.mirifen.mall.entity.page.PageLinkQueryVo;
import cc.mirifen.mall.entity.page.PageLinkTypeEnum;
import cc.mirifen.mall.iservice.page.PageLinkInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 页面链接Controller
 * */
@RestController
@RequestMapping("/pageLink")
public class PageLinkController extends BaseController {

    @Autowired
    private PageLinkInterface pageLinkInterface;

    /**
     * 保存页面链接
     * */
    @RequestMapping("/savePageLink")
    public BaseJsonVo savePageLink(PageLinkEntity pageLinkEntity) throws AuthorizeException {
        getUser();
        // The service's own BaseJsonVo is returned as is, whereas the other handlers wrap their
        // result in BaseJsonVo.success.
        return pageLinkInterface.savePageLink(pageLinkEntity);
    }

    /**
     * 获取页面链接数据
     */
    @RequestMapping("/getPageLinkList")
    public BaseJsonVo getPageLinkList(PageLinkQueryVo pageLinkQueryVo) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(pageLinkInterface.getPageLinkList(pageLinkQueryVo));
    }

    /**
     * 获取页面链接类型
     */
    @RequestMapping("/getPageLinkTypeList")
    public BaseJsonVo getPageLinkTypeList() throws AuthorizeException {
        getUser();
        // Link types come from the enum, so this handler never reaches the service.
        return BaseJsonVo.success(PageLinkTypeEnum.getSelectDataList());
    }

    /**
     * 获取页面链接
     */
    @RequestMapping("/getPageLink")
    public BaseJsonVo getPageLink(Integer linkId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(pageLinkInterface.selectByPrimaryKey(linkId));
    }

    /**
     * 删除页面链接
     */
    @RequestMapping("/delete")
    public BaseJsonVo delete(Integer linkId) throws AuthorizeException {
        getUser();
        pageLinkInterface.deleteByPrimaryKey(linkId);
        // Success is returned once deleteByPrimaryKey returns; an exception thrown by it
        // propagates instead of producing this response.
        return BaseJsonVo.success("保存成功");
    }

    /**
     * 获取页面链接选项
     */
    @RequestMapping("/getPageLinkOption")
    public BaseJsonVo getPageLinkOption(Integer platformId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(pageLinkInterface.getPageLinkOption(platformId));
    }

}
