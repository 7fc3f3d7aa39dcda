/*
 * Serves /role requests for creating and editing roles, listing them, and assigning resources to
 * roles, delegating to SysRoleInterface and SysUserInterface. A role is changed, and resources are
 * assigned to it, only when its platform group equals that of the logged-in user returned by
 * getUser(); otherwise the handler returns a parameter error. The paged role list is always
 * filtered by the caller's platform group, and a group name is filled in on each row before it is
 * returned.
 */
package cc.mirifen.cms.controller.sys;

import cc.mirifen.apiinvoke.sales.ClueCleanInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallRoleEntity;
import cc.mirifen.mall.entity.user.MallRoleEntityVo;
import cc.mirifen.mall.entity.user.MallRoleResourceEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.distribution.DistributorInterface;
import cc.mirifen.mall.iservice.user.MallRoleDataInterface;
import cc.mirifen.mall.iservice.user.SysRoleInterface;
import cc.mirifen.mall.iservice.user.SysUserInterface;

import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/role")
public class RoleController extends BaseController{

    @Autowired
    private SysRoleInterface sysRoleInterface;

    @Autowired
    private SysUserInterface sysUserInterface;

    @Autowired
    private MallRoleDataInterface roleDataInterface;

    @Autowired
    private ClueCleanInvoke clueCleanInvoke;

    @Autowired
    private DistributorInterface distributorInterface;

    /**
     * 新增+修改
     */
    @RequestMapping("/saveOrUpdateMallRole")
    @ResponseBody
    public BaseJsonVo saveOrUpdateMallRole(MallRoleEntity mallRoleEntity) throws AuthorizeException{
        MallUserEntity user = getUser();
        // A roleId of null or 0 selects the create path; any other id updates a stored role, whose
        // platform group is first loaded by id so the check uses the stored group, not the one
        // submitted.
        if(mallRoleEntity.getRoleId()!=null&&mallRoleEntity.getRoleId()!=0){
            //非本平台组的角色无权修改
            if (!user.getPlatformGroupId().equals(sysRoleInterface.getMallRole(mallRoleEntity.getRoleId()).getPlatformGroupId())) {
                return BaseJsonVo.paramError("无权限修改");
            }

            return sysRoleInterface.updateMallRole(mallRoleEntity);
        }else {
            //非本平台组的角色无权新增
            if (!user.getPlatformGroupId().equals(mallRoleEntity.getPlatformGroupId())) {
                // For a new role the check compares the group in the submitted entity, so a caller
                // can create roles only inside its own platform group.
                return BaseJsonVo.paramError("无权限修改");
            }

            return sysRoleInterface.saveMallRole(mallRoleEntity);
        }
    }

    /**
     * 按照本平台组获取角色列表
     */
    @RequestMapping("/getMallRoleList")
    @ResponseBody
    public BaseJsonVo getMallRoleList(PageForm pageForm,String roleName, String userId) throws AuthorizeException {
        // The caller's platform group is always passed as the filter, so the list never depends on
        // a group sent by the client; roleName and userId narrow it further.
        PageInfo<MallRoleEntityVo> pageInfo=  sysRoleInterface.getMallRoleList(pageForm.getCurrentPage(),pageForm.getPageSize(),roleName,getUser().getPlatformGroupId(),userId);
         //为每个角色回填平台组名称
        pageInfo.getList().forEach(mallRoleEntityVo -> mallRoleEntityVo.setPlatformGroupName(getUserValidPlatFormGroupName(mallRoleEntityVo.getPlatformGroupId())));
        // Each row on the current page was given its group name just above by
        // getUserValidPlatFormGroupName, which changes the elements of the PageInfo list before it
        // is returned.
        return BaseJsonVo.success(pageInfo);
    }

    /**
     * 获取全部角色列表
     */
    @RequestMapping("/findRoleList")
    @ResponseBody
    public BaseJsonVo findRoleList() {
        // Unlike getMallRoleList, this returns every role, with no platform group filter and no
        // paging.
        List<MallRoleEntity> roles = sysRoleInterface.getAllRoles();
        return BaseJsonVo.success(roles);
    }

    /**
     * 按角色和资源类型获取资源列表及拥有信息，对应前端模态框选择展示
     */
    @RequestMapping("/getMallRoleResourceList")
    @ResponseBody
    public BaseJsonVo getMallRoleResourceList(PageForm pageForm, String roleId, int resourceType) throws AuthorizeException {
       // roleId is passed on as the raw String without being parsed here, while resourceType is
       // bound to a primitive int.
       return BaseJsonVo.success(sysUserInterface.getMallRoleResourceList(pageForm.getCurrentPage(),pageForm.getPageSize(),roleId, resourceType));
    }

    /**
     * 为某个角色保存资源列表（为该角色分配权限）
     */
    @RequestMapping("/saveRoleResource")
    @ResponseBody
    public BaseJsonVo saveRoleResource(@RequestBody HashMap map) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The body is an untyped JSON map, and without a roleId nothing is looked up or saved.
        if (map.get("roleId")==null) {
            return BaseJsonVo.paramError("参数错误");
        }
        // Using toString before parseInt accepts both 7 and "7" from the JSON, while a value such
        // as 7.5 becomes "7.5" and throws NumberFormatException.
        int roleId=Integer.parseInt(map.get("roleId").toString());
        MallRoleEntity  mallRoleEntity= sysRoleInterface.getMallRole(roleId);
        // Permission depends on the platform group of the stored role found by the parsed id, not
        // on anything else in the body.
        if (!user.getPlatformGroupId().equals(mallRoleEntity.getPlatformGroupId())) {
            return BaseJsonVo.paramError("无权限修改");
        }
        if(map.get("resourceIds")!=null) {
            // resourceIds is expected to be a JSON array of objects, and each object supplies one
            // resourceId.
            List<Map> ls = (List<Map>) map.get("resourceIds");
            if (ls != null && ls.size() > 0) {
                // One MallRoleResourceEntity is built and saved for each element, carrying the
                // parsed roleId and that element's resourceId cast to Integer.
                ls.forEach(o -> {
                    MallRoleResourceEntity mallRoleResourceEntity = new MallRoleResourceEntity();
                    mallRoleResourceEntity.setRoleId(roleId);
                    mallRoleResourceEntity.setResourceId((Integer) o.get("resourceId"));
                    sysUserInterface.saveRoleResource(mallRoleResourceEntity);
                });
            }
        }
        // A missing or empty resourceIds list still returns success once the group check has
        // passed.
        return BaseJsonVo.success("");
    }
    /**
     * 删除角色资源
     */
    @RequestMapping("/deleteRoleResource")
    @ResponseBody
    public BaseJsonVo deleteRoleResource(int id) throws AuthorizeException {
        // id is passed directly to the service as the key of the role-resource record to delete.
        sysUserInterface.deleteRoleResource(id);
        return BaseJsonVo.success("");
    }

}
