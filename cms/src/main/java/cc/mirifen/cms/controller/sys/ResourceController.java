/*
 * Maps /resource HTTP requests onto SysResourceInterface for saving or updating resources, paging
 * parent and leaf resource lists, and managing resource groups with their user and resource links.
 * Each handler binds request parameters and passes them to the service. Most handlers wrap the
 * service result in BaseJsonVo.success, but the save/update resource handler and the group-users
 * query return the service's BaseJsonVo as it is. Comma-separated id lists are split into String
 * arrays before they reach the service.
 */
package cc.mirifen.cms.controller.sys;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallResourceEntity;
import cc.mirifen.mall.entity.user.MallResourceGroupEntity;
import cc.mirifen.mall.iservice.user.SysResourceInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/resource")
public class ResourceController extends BaseController{

    @Autowired
    private SysResourceInterface sysResourceInterface;


    /**
     * 新增+修改
     */
    @RequestMapping("/saveOrUpdateMallResource")
    @ResponseBody
    public BaseJsonVo saveOrUpdateMallResource(MallResourceEntity mallResourceEntity) throws AuthorizeException{
        // A resourceId of null or 0 means a new record, so a form that sends 0 for a blank id
        // still goes to saveMallResource; any other value, including a negative one, goes to
        // updateMallResource.
        if(mallResourceEntity.getResourceId()!=null&&mallResourceEntity.getResourceId()!=0){
            return sysResourceInterface.updateMallResource(mallResourceEntity);
        }else {
            return sysResourceInterface.saveMallResource(mallResourceEntity);
        }
    }

    @RequestMapping("/getMallParentResourceList")
    @ResponseBody
    public BaseJsonVo getMallParentResourceList(PageForm pageForm,String resourceName,Integer resourceType,Integer roleId) throws AuthorizeException{
        // Paging comes from PageForm's current page and page size, and the name, type and roleId
        // filters are passed on unchanged, nulls included.
        return BaseJsonVo.success(sysResourceInterface.getMallParentResourceList(pageForm.getCurrentPage(),pageForm.getPageSize(),resourceName,resourceType, roleId));
    }

    @RequestMapping("/getMallleafResourceList")
    @ResponseBody
    public BaseJsonVo getMallleafResourceList(PageForm pageForm,Integer resourceId, Integer roleId) throws AuthorizeException{
        // The resourceId and roleId values are passed on unchanged together with the page settings
        // from PageForm.
        return BaseJsonVo.success(sysResourceInterface.getMallleafResourceList(pageForm.getCurrentPage(),pageForm.getPageSize(),resourceId, roleId));
    }

    /**
     * 获取资源的分组列表（展示使用）
     */
    @RequestMapping("/getResourceGroups")
    @ResponseBody
    public BaseJsonVo getResourceGroups(PageForm pageForm, Integer resourceId){
        return BaseJsonVo.success(sysResourceInterface.getResourceGroupList(pageForm.getCurrentPage(), pageForm.getPageSize(), resourceId));
    }

    /**
     * 获取某个分组的可见用户
     */
    @RequestMapping("/getResourceGroupUsers")
    @ResponseBody
    public BaseJsonVo getResourceGroupUsers(Integer groupId){
        // Unlike the neighbouring handlers, this returns the service's BaseJsonVo directly instead
        // of wrapping it in success.
        return sysResourceInterface.getResourceGroupUsers(groupId);
    }

    /**
     * 保存资源分组
     */
    @RequestMapping("/saveResourceGroups")
    @ResponseBody
    public BaseJsonVo saveResourceGroups(MallResourceGroupEntity entity){
        return BaseJsonVo.success(sysResourceInterface.saveResourceGroup(entity));
    }

    /**
     * 保存资源分组的用户关系
     */
    @RequestMapping("/saveResourceGroupUsers")
    @ResponseBody
    public BaseJsonVo saveResourceGroupUsers(Integer groupId, String userIds){
        // Null is replaced by an empty string so split never runs on null; "".split(",") gives a
        // one-element array holding an empty string, and "3,,5" gives ["3","","5"], since split
        // drops only trailing empty entries.
        if(userIds == null) userIds = "";
        return BaseJsonVo.success(sysResourceInterface.saveResourceGroupUser(groupId, userIds.split(",")));
    }

    /**
     * 保存资源分组的资源关系
     */
    @RequestMapping("/saveResourceGroupRelations")
    @ResponseBody
    public BaseJsonVo saveResourceGroupRelations(Integer groupId, String relations){
        // Uses the same null handling as the user list, so a missing relations parameter reaches
        // the service as a single empty string.
        if(relations == null) relations = "";
        return BaseJsonVo.success(sysResourceInterface.saveResourceGroupRelations(groupId, relations.split(",")));
    }

    @RequestMapping("/delResourceGroup")
    @ResponseBody
    public BaseJsonVo delResourceGroup(Integer groupId){
        return BaseJsonVo.success(sysResourceInterface.delResourceGroup(groupId));
    }

    @RequestMapping("/getAllResourceGroups")
    @ResponseBody
    public BaseJsonVo getAllResourceGroups(Integer resourceId){
        return BaseJsonVo.success(sysResourceInterface.getAllResourceGroups(resourceId));
    }

    @RequestMapping("/getResourceVisibleGroups")
    @ResponseBody
    public BaseJsonVo getResourceVisibleGroups(Integer resourceId, Integer groupId){
        return BaseJsonVo.success(sysResourceInterface.getResourceVisibleGroups(resourceId, groupId));
    }
}
