/*
 * Serves platform and platform-group management under /platform. Because this is a plain
 * @Controller, each handler needs @ResponseBody for its return value to be written as the response
 * body. The first three handlers return platform lists from inherited BaseController helpers, and
 * the Test one passes the fixed group id 1000. The group and platform handlers page through
 * PlatFormGroupInterface and PlatFormInterface and choose between save and update by the entity's
 * id. Platform type names come from PlatFormTypeEnum, both as a full list and as a name filled
 * into each listed platform. None of the handlers here calls getUser() directly.
 */
package cc.mirifen.cms.controller.platform;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.platform.PlatFormTypeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.platform.PlatFormEntityVo;
import cc.mirifen.mall.entity.platform.PlatFormGroupEntity;
import cc.mirifen.mall.iservice.platform.PlatFormGroupInterface;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;

import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/platform")
public class PlatformController extends BaseController {

    @Autowired
    private PlatFormGroupInterface platFormGroupInterface;
    @Autowired
    private PlatFormInterface platFormInterface;

    @RequestMapping("/getplatformlist")
    @ResponseBody
    public List<PlatFormEntity> getPlatformList() throws AuthorizeException {
        return getUserPlatFormList();
    }

    @RequestMapping("/getplatformlist2")
    @ResponseBody
    public List<PlatFormEntity> getplatformlist2() throws AuthorizeException {
        return getUserPlatFormList2();
    }

    @RequestMapping("/getplatformlist2Test")
    @ResponseBody
    public List<PlatFormEntity> getplatformlist2Test() throws AuthorizeException {
        return getUserPlatFormList(1000);
    }
    /**
     * 获取所有客户组
     */
    @RequestMapping("/getPlatFormGroupList")
    @ResponseBody
    public BaseJsonVo getPlatFormGroupList(PageForm pageForm) {
        // currentPage and pageSize from the form are passed straight to the service, which returns
        // the page.
        return BaseJsonVo.success(platFormGroupInterface.getPlatFormGroupList(pageForm.getCurrentPage(), pageForm.getPageSize()));
    }

    /**
     * 保存客户组
     */
    @RequestMapping("/saveOrUpdatePlatFormGroup")
    @ResponseBody
    public BaseJsonVo saveOrUpdatePlatFormGroup(PlatFormGroupEntity platFormGroupEntity) {
        // A null or 0 id means a new group, which is saved; any other id is updated. For example,
        // id 0 saves and id 7 updates.
        if (platFormGroupEntity.getPlatformGroupId() == null || platFormGroupEntity.getPlatformGroupId() == 0) {
            platFormGroupInterface.savePlatFormGroup(platFormGroupEntity);
        } else {
            platFormGroupInterface.updatePlatFormGroup(platFormGroupEntity);
        }
        // The response carries an empty string whichever branch ran.
        return BaseJsonVo.success("");
    }

    /**
     * 获取所有平台类型
     */
    @RequestMapping("/getPlatFormTypeList")
    @ResponseBody
    public BaseJsonVo getPlatFormTypeList() throws AuthorizeException {
        return BaseJsonVo.success(PlatFormTypeEnum.getList());
    }

    /**
     * 获取所有平台列表
     */
    @RequestMapping("/getAllPlatFormList")
    @ResponseBody
    public BaseJsonVo getAllPlatFormList(PageForm pageForm, int platformGroupId) {
        // platformGroupId is a primitive int, so a request without it cannot bind to null, and
        // Spring rejects the call before this line runs.
        PageInfo<PlatFormEntityVo> pageInfo = platFormInterface.getPlatFormList(pageForm.getCurrentPage(), pageForm.getPageSize(), platformGroupId);
        // Each row of the returned page gets its type name filled in place from its platformType
        // code, so the page sent back carries names that the service did not set.
        pageInfo.getList().forEach(platFormEntityVo -> {
            platFormEntityVo.setPlatformTypeName(PlatFormTypeEnum.getName(platFormEntityVo.getPlatformType()));
        });
        return BaseJsonVo.success(pageInfo);
    }

    /**
     * 保存平台
     */
    @RequestMapping("/saveOrUpdatePlatForm")
    @ResponseBody
    public BaseJsonVo saveOrUpdatePlatForm(PlatFormEntity platFormEntity) {
        // The same rule as for groups applies: a null or 0 platformId saves a new platform, and
        // any other value updates the existing one.
        if (platFormEntity.getPlatformId() == null || platFormEntity.getPlatformId() == 0) {
            platFormInterface.savePlatForm(platFormEntity);
        } else {
            platFormInterface.updatePlatForm(platFormEntity);
        }
        return BaseJsonVo.success("");
    }
}
