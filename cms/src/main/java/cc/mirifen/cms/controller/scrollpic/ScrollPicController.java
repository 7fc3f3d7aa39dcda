/*
 * Serves the admin endpoints under /scrollpic for scroll picture groups and their detail entries,
 * and every handler answers with a BaseJsonVo body. Group listing is limited to the current user's
 * platform, and each returned row gets display fields filled in before it is sent. The two save
 * endpoints choose insert or update from whether the incoming id is null or zero. The remaining
 * handlers pass request fields straight to the detail, group and platform services.
 */
package cc.mirifen.cms.controller.scrollpic;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.scrollpic.ScrollPicTypeEnum;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.scrollpic.MallScrollPicDetailEntity;
import cc.mirifen.mall.entity.scrollpic.MallScrollPicEntity;
import cc.mirifen.mall.entity.scrollpic.MallScrollPicVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;
import cc.mirifen.mall.iservice.scrollpic.MallScrollPicDetailInterface;
import cc.mirifen.mall.iservice.scrollpic.MallScrollPicInterface;

import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/scrollpic")
public class ScrollPicController extends BaseController{

    /**
     * Reads and writes the detail entries of a scroll picture group, which the detail list looks
     * up by scrollId.
     */
    @Autowired
    private MallScrollPicDetailInterface mallScrollPicDetailInterface;

    @Autowired
    private MallScrollPicInterface mallScrollPicInterface;

    @Autowired
    private PlatFormInterface platFormInterface;

    @RequestMapping("/getScrollPicType")
    @ResponseBody
    public BaseJsonVo getScrollPicType() throws AuthorizeException {
        // The user is fetched before the type list is built, so an AuthorizeException from getUser
        // ends the request first.
        MallUserEntity mallUserEntity = getUser();
        return BaseJsonVo.success(ScrollPicTypeEnum.getList());
    }

    @RequestMapping("/getPlatFormList")
    @ResponseBody
    public BaseJsonVo getPlatFormList() throws AuthorizeException {
        return BaseJsonVo.success(this.getUserPlatFormList());
    }

    @RequestMapping("/getMallScrollPicList")
    @ResponseBody
    public BaseJsonVo getMallScrollPicList(PageForm pageForm,MallScrollPicEntity mallScrollPicEntity) throws AuthorizeException {
        MallUserEntity mallUserEntity = getUser();
        // The service gets the current page, the page size and the logged-in user's platformId, so
        // rows are limited to that platform. The bound entity carries any further filter fields
        // from the request.
        PageInfo<MallScrollPicVo> ls = mallScrollPicInterface.getMallScrollPicList(pageForm.getCurrentPage(),pageForm.getPageSize(),mallUserEntity.getPlatformId(),mallScrollPicEntity);

        // Each row on the current page gets its display fields. Status 1 becomes the enabled label
        // and any other value the disabled label, and the platform name costs one platform lookup
        // per row.
        ls.getList().forEach(mallScrollPicVo -> {
            mallScrollPicVo.setStatusName(mallScrollPicVo.getStatus() == 1? "启用":"禁用");
            mallScrollPicVo.setPlatformIdName(platFormInterface.getPlatForm(mallScrollPicVo.getPlatformId()).getPlatformName());
            mallScrollPicVo.setPicTypeName(ScrollPicTypeEnum.getName(mallScrollPicVo.getPicType()));
            mallScrollPicVo.setDateFormat(DateUtils.formatDate(mallScrollPicVo.getCreateTime(),""));
        });

        return BaseJsonVo.success(ls);
    }

    @RequestMapping("/updateOrSaveScrollPic")
    @ResponseBody
    public BaseJsonVo updateOrSaveScrollPic(MallScrollPicEntity mallScrollPicEntity) throws AuthorizeException {
        // A missing or zero scrollId means a new record: scrollId 0 goes to save, while scrollId
        // 12 goes to update.
        if (mallScrollPicEntity.getScrollId() == null || mallScrollPicEntity.getScrollId() == 0){
            return mallScrollPicInterface.saveMallScrollPic(mallScrollPicEntity);
        } else {
            MallUserEntity mallUserEntity = this.getUser();
            return mallScrollPicInterface.updateMallScrollPic(mallScrollPicEntity);
        }
    }

    @RequestMapping("/getMallScrollPicDetailList")
    @ResponseBody
    public BaseJsonVo getMallScrollPicDetailList(PageForm pageForm,int scrollId,Integer enabled) throws AuthorizeException {
        // enabled is boxed so it can be left out and passed on as null; the paging values come
        // from the bound PageForm.
        return BaseJsonVo.success(mallScrollPicDetailInterface.getMallScrollPicDetailList(pageForm.getCurrentPage(), pageForm.getPageSize(), scrollId, enabled));
    }

    @RequestMapping("/updateOrSaveScrollPicDetail")
    @ResponseBody
    public BaseJsonVo updateOrSaveScrollPicDetail(MallScrollPicDetailEntity mallScrollPicDetailEntity) throws AuthorizeException {
        // Same insert-or-update choice as for groups, keyed on scrollDetailid: null or 0 saves and
        // any other value updates.
        if (mallScrollPicDetailEntity.getScrollDetailid() == null || mallScrollPicDetailEntity.getScrollDetailid() == 0){
            return mallScrollPicDetailInterface.saveMallScrollPicDetail(mallScrollPicDetailEntity);
        } else {
            MallUserEntity mallUserEntity = getUser();
            return mallScrollPicDetailInterface.updateMallScrollPicDetail(mallScrollPicDetailEntity);
        }
    }

}
