/*
 * Serves the back-office user endpoints under /user: paging platform users, creating and updating
 * them, changing the caller's own password, linking and unlinking roles, importing permitted users
 * for a class, and building department lists. Most work is delegated to SysUserInterface, while
 * the controller fills in values taken from the request, such as the current user's platform
 * group, the app id and password hashes. Passwords are hashed with MD5.sign and one fixed salt in
 * both saveMallUser and updatePassWord. Hashes stored by one method match the old-password check
 * in the other only while those salts stay identical. Department rows are turned into a nested
 * value/label/children tree by recursing from parent id "0".
 */
package cc.mirifen.cms.controller.sys;

import cc.mirifen.apiinvoke.maindata.MainDataInvoke;
import cc.mirifen.cms.controller.scrm.CrmBase;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.sign.MD5;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.entity.user.MallUserEntityVo;
import cc.mirifen.mall.entity.user.MallUserRoleEntity;
import cc.mirifen.mall.iservice.user.SysUserInterface;
import cc.mirifen.organization.iservice.IOrgPermittedUsersService;
import cc.mirifen.organization.iservice.IPeriodService;
import cc.mirifen.scrm.entity.AppEnum;

import com.github.pagehelper.PageInfo;
import com.github.pagehelper.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/user")
public class UserController extends CrmBase {

    @Autowired
    private SysUserInterface sysUserInterface;

    @Autowired
    MainDataInvoke mainDataInvoke;

    @Autowired
    IPeriodService periodService;

    @Autowired
    IOrgPermittedUsersService orgPermittedUsersService;

    @RequestMapping(value = "/getMallUserList")
    @ResponseBody
    public BaseJsonVo getMallUserList(HttpServletRequest request, PageForm pageForm, String userName, String userNick) throws AuthorizeException {
        MallUserEntity user = getUser();
        Integer appId = getAppId(request);
        // Status -2 is the default filter, and only a request whose app id equals AppEnum.SALES
        // narrows the list to status 1. For example, the SALES value gives 1, while any other id,
        // or a null one, keeps -2.
        Integer status = -2;
        if(Objects.equals(appId, AppEnum.SALES.getValue())) {
            status = 1;
        }
        // Paging comes from pageForm, and the results are limited to the caller's platform group
        // id.
        PageInfo<MallUserEntityVo> pageInfo = sysUserInterface.getMallUserList(pageForm.getCurrentPage(), pageForm.getPageSize(), userName,status, userNick, user.getPlatformGroupId(), null);
        // Each row of the returned page is filled in place with display names looked up from its
        // group id and its platform id string, so the client receives names as well as ids.
        pageInfo.getList().forEach(userVo -> {
            userVo.setPlatformGroupName(getUserValidPlatFormGroupName(userVo.getPlatformGroupId()));
            userVo.setPlatformNames(getUserPlatFormNames(userVo.getPlatformGroupId(),userVo.getPlatformId()));
        });
        return BaseJsonVo.success(pageInfo);
    }

    @RequestMapping(value = "/saveOrUpdateMallUser")
    @ResponseBody
    public BaseJsonVo saveMallUser(MallUserEntityVo mallUserEntity) throws AuthorizeException {
        // Runs the current-user lookup before anything is saved; its result is not kept.
        getUser();
        // A non-empty platformIds list replaces platformId with its comma-joined form, so
        // ["3","7"] becomes "3,7". A null or empty list leaves platformId as it was submitted.
        if(mallUserEntity.getPlatformIds() != null && mallUserEntity.getPlatformIds().size() > 0){
            mallUserEntity.setPlatformId(String.join(",", mallUserEntity.getPlatformIds()));
        }

        //增加
        if(StringUtils.isEmpty(mallUserEntity.getUserId())){
            return sysUserInterface.saveMallUser(mallUserEntity);
        }

        //修改
        if(StringUtils.isEmpty(mallUserEntity.getPassword())){
            mallUserEntity.setPassword(null);
        }else{
            mallUserEntity.setPassword(MD5.sign("SALT_PLACEHOLDER", mallUserEntity.getPassword()));
            mallUserEntity.setLastUpdatePassTime(new Date());
        }
        return sysUserInterface.updateMallUser(mallUserEntity);
    }

    @RequestMapping(value = "/updatePassWord")
    @ResponseBody
    public BaseJsonVo updatePassWord(String oldPassword, String newPassword) throws AuthorizeException {
        // Both passwords must be non-empty before any user record is loaded.
        if(StringUtil.isEmpty(oldPassword)||StringUtil.isEmpty(newPassword)){
            return BaseJsonVo.paramError("密码不能为空");
        }
        // The stored record is reloaded by the caller's id, so the check compares against the
        // saved hash rather than the object getUser returns.
        MallUserEntity user = sysUserInterface.getMallUser(getUser().getUserId());
        // The old password is hashed with the same salt used in saveMallUser and compared with the
        // stored hash. Any mismatch returns here and nothing is changed.
        if(!MD5.sign("SALT_PLACEHOLDER", oldPassword).equals(user.getPassword())){
            return BaseJsonVo.paramError("老密码不正确");
        }
        user.setPassword(MD5.sign("SALT_PLACEHOLDER", newPassword));
        user.setLastUpdatePassTime(new Date());
        return sysUserInterface.updateMallUser(user);
    }


    @RequestMapping(value = "/getMallUserRoleList")
    @ResponseBody
    public BaseJsonVo getMallUserRoleList( PageForm pageForm, String userId) throws AuthorizeException {
        return BaseJsonVo.success(sysUserInterface.getMallUserRoleList(pageForm.getCurrentPage(), pageForm.getPageSize(), userId));
    }

    @RequestMapping(value = "/saveUserRole")
    @ResponseBody
    public BaseJsonVo saveUserRole(@RequestBody HashMap map) throws AuthorizeException {
        if(map.get("userId")==null){
            return BaseJsonVo.paramError("参数错误");
        }
        String userId = map.get("userId").toString();
        if(map.get("roleIds")!=null){
            List<Map> ls  = (List<Map>)map.get("roleIds");
            if(ls!=null&&ls.size()>0){
                ls.forEach(o->{
                    MallUserRoleEntity mallUserRoleEntity = new MallUserRoleEntity();
                    // roleId is cast straight to Integer, so it must arrive as a JSON integer that
                    // the converter maps to Integer; a string value throws ClassCastException.
                    mallUserRoleEntity.setRoleId((Integer) o.get("roleId"));
                    mallUserRoleEntity.setUserId(userId);
                    sysUserInterface.saveUserRole(mallUserRoleEntity);
                });
            }
        }

        // Success is returned even when roleIds is missing or empty, in which case nothing is
        // saved.
        return BaseJsonVo.success("");
    }

    @RequestMapping(value = "/deleteUserRole")
    @ResponseBody
    public BaseJsonVo deleteUserRole(int id) {
        sysUserInterface.deleteUserRole(id);
        return BaseJsonVo.success("");
    }

    @RequestMapping(value = "/getMainDataUsers")
    @ResponseBody
    public BaseJsonVo getMainDataUsers(String userName, String userNick) {
        // userName carries a class id and userNick a comma-separated list of user ids, as the
        // messages ask. For example, "12" and "a,b" pass users a and b with class 12 to
        // importData. A non-numeric class id makes Integer.valueOf throw NumberFormatException.
        if(StringUtils.isEmpty(userName))return BaseJsonVo.error("请在用户登录名的地方输入一组classId，逗号隔开");
        if(StringUtils.isEmpty(userNick))return BaseJsonVo.error("请在用户昵称的地方输入一组用户ID，逗号隔开");
        String[] userIds = userNick.split(",");
        orgPermittedUsersService.importData(Integer.valueOf(userName),userIds);
        return BaseJsonVo.success(null);
    }

    @RequestMapping("/getUserListForDorpbox")
    @ResponseBody
    public BaseJsonVo getUserListForDorpbox(String classId, Integer type) throws AuthorizeException {
        MallUserEntity user = getUser();
        // A null type defaults to 0 before the list is fetched for the caller's id.
        type = type==null?0:type;
        return sysUserInterface.getBaseUserList(type,user.getUserId());
    }

    @RequestMapping("/getDeparts")
    @ResponseBody
    public BaseJsonVo getDeparts() throws AuthorizeException {
        return BaseJsonVo.success(sysUserInterface.getDeparts());
    }

    @RequestMapping("/getDepartsCascader")
    @ResponseBody
    public BaseJsonVo getDepartsCascader() throws AuthorizeException {
        List<Map<String,Object>> departs = sysUserInterface.getDeparts();

        // Top-level departments are those whose parentId is "0".
        List<Map<String,Object>> departsReturn = getSubDepts(departs,"0");

        return BaseJsonVo.success(departsReturn);
    }

    /**
     * Builds one level of the tree: each department whose parentId, as a string, equals parentId
     * becomes a node with value=id and label=name, and the method recurses on that id to find its
     * children. The children key is added only when subdepartments exist, so leaves have no such
     * key. For example, {id 1, parentId 0} and {id 2, parentId 1} give [{value 1, children [{value
     * 2}]}]. A null parentId throws NullPointerException at toString, and every level rescans the
     * whole list.
     */
    private List<Map<String,Object>> getSubDepts(List<Map<String,Object>> departs,String parentId){
        List<Map<String,Object>> departsReturn = new ArrayList<>();
        for(Map<String,Object> o : departs.stream().filter(c->c.get("parentId").toString().equals(parentId)).collect(Collectors.toList())){
            Map<String,Object> dept =new HashedMap();
            dept.put("value",o.get("id"));
            dept.put("label",o.get("name"));
            List<Map<String,Object>> sub = getSubDepts(departs,o.get("id").toString());
            if(sub.size()>0){
                dept.put("children",sub);
            }
            departsReturn.add(dept);
        }
        return departsReturn;
    }

    /**
     * 获取当前用户
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getLoginUser")
    @ResponseBody
    public BaseJsonVo<MallUserEntity> getLoginUser() throws AuthorizeException {
        return BaseJsonVo.success(getUser());
    }
}
