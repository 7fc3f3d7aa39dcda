/*
 * Serves the admin console's session and lookup endpoints under /comm. These cover Shiro login and
 * logout, the current user's nick and group name, the platform groups and platforms the user may
 * see, the user's menu, and address formatting and distance through LocationUtils. Methods that
 * throw AuthorizeException depend on getUser from BaseController to resolve the logged-in user.
 */
package cc.mirifen.cms.controller.sys;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.cache.RedisCacheUtil;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.platform.PlatFormGroupEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.user.SysUserInterface;
import cc.mirifen.utils.LocationUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/comm")
public class CommonController extends BaseController {

    @Autowired
    private SysUserInterface sysUserInterface;

    /**
     * Holds per-user login entries under the key "login_" plus the user name, and logout removes
     * that entry.
     */
    @Autowired
    private RedisCacheUtil redisCacheUtil;

    @RequestMapping("/platFormGroupList")
    @ResponseBody
    public List<PlatFormGroupEntity> getPlatFormGroupList() throws AuthorizeException {
        return getUserValidPlatFormGroupList();
    }


    @RequestMapping("/allPlatFormGroupList")
    @ResponseBody
    public List<PlatFormGroupEntity> getAllPlatFormGroupList() throws AuthorizeException {
        // A synthetic entry with id 0 named "全部" is put at the front whatever the user's own group
        // is. This changes the list that getUserValidPlatFormGroupList returned, so that list must
        // accept additions.
        List<PlatFormGroupEntity> ls = getUserValidPlatFormGroupList();
            PlatFormGroupEntity platFormGroupEntity = new PlatFormGroupEntity();
            platFormGroupEntity.setPlatformGroupId(0);
            platFormGroupEntity.setPlatformGroupName("全部");
            ls.add(0, platFormGroupEntity);
        return ls;
    }

    @RequestMapping("/allMyPlatFormGroupList")
    @ResponseBody
    public List<PlatFormGroupEntity> allMyPlatFormGroupList() throws AuthorizeException {
        List<PlatFormGroupEntity> ls = getUserValidPlatFormGroupList();
        // The id-0 "全部" entry is offered only to a user whose own platform group id is 0.
        if (getUser().getPlatformGroupId().equals(0)) {
            PlatFormGroupEntity platFormGroupEntity = new PlatFormGroupEntity();
            platFormGroupEntity.setPlatformGroupId(0);
            platFormGroupEntity.setPlatformGroupName("全部");
            ls.add(0, platFormGroupEntity);
        }
        return ls;
    }


    @RequestMapping("/platFormList")
    @ResponseBody
    public List<PlatFormEntity> gePlatFormList() throws AuthorizeException {
        return getUserPlatFormList();
    }


    @RequestMapping("/login")
    @ResponseBody
    public BaseJsonVo login(String userName, String passWord, HttpServletResponse response) {
        // subject.login checks the token through the configured Shiro realm. Each failure type
        // below maps to its own parameter-error message.
        UsernamePasswordToken token = new UsernamePasswordToken(userName, passWord);
        Subject subject = SecurityUtils.getSubject();
        try {
            subject.login(token);
        } catch (UnknownAccountException ex) {
            return BaseJsonVo.paramError("用户名不存在");
        } catch (IncorrectCredentialsException ex) {
            return BaseJsonVo.paramError("用户名密码不匹配");
        } catch (AuthenticationException e) {
            e.printStackTrace();
            log.error("其他的登录错误", e);
            return BaseJsonVo.paramError("其他的登录错误" + e.getMessage());
        }
        // A successful login replies with the same nick and group-name map that getUserDetail
        // returns.
        if (subject.isAuthenticated()) {
            MallUserEntity user = convertUserEntity(subject);

            Map map = new HashMap();
            map.put("userNick", user.getUserNick());
            map.put("groupName", getUserValidPlatFormGroupName(user.getPlatformGroupId()));
            return BaseJsonVo.success(map);
        } else {
            return BaseJsonVo.error("登录错误");
        }
    }

    @RequestMapping("/loginBySobot")
    @ResponseBody
    public BaseJsonVo loginBySobot(String userName, String sign) {
        // The user is looked up first, so an unknown name is answered before Shiro is called. The
        // sign value fills the password slot of the token, which leaves the check to the realm.
        MallUserEntity mallUserEntity=sysUserInterface.getSysUser4name(userName);
        if (mallUserEntity == null) return BaseJsonVo.paramError("用户名不存在");
        UsernamePasswordToken token = new UsernamePasswordToken(userName, sign);
        Subject subject = SecurityUtils.getSubject();
        try {
            subject.login(token);
        } catch (UnknownAccountException ex) {
            return BaseJsonVo.paramError("用户名不存在");
        } catch (IncorrectCredentialsException ex) {
            return BaseJsonVo.paramError("用户名密码不匹配");
        } catch (AuthenticationException e) {
            e.printStackTrace();
            log.error("其他的登录错误", e);
            return BaseJsonVo.paramError("其他的登录错误" + e.getMessage());
        }
        if (subject.isAuthenticated()) {
            MallUserEntity user = convertUserEntity(subject);

            Map map = new HashMap();
            map.put("userNick", user.getUserNick());
            map.put("groupName", getUserValidPlatFormGroupName(user.getPlatformGroupId()));
            return BaseJsonVo.success(map);
        } else {
            return BaseJsonVo.error("登录错误");
        }
    }

    @RequestMapping("/getUserDetail")
    @ResponseBody
    public BaseJsonVo getUserDetail() throws AuthorizeException {
        MallUserEntity user = getUser();
        Map map = new HashMap();
        map.put("userNick", user.getUserNick());
        map.put("groupName", getUserValidPlatFormGroupName(user.getPlatformGroupId()));
        return BaseJsonVo.success(map);
    }


    @RequestMapping("/logout")
    @ResponseBody
    public BaseJsonVo logout(HttpServletRequest request, HttpServletResponse response) {
        Subject subject = SecurityUtils.getSubject();
        // The cache entry is removed only for an authenticated subject, since the user name comes
        // from that subject. logout runs in every case.
        if (subject.isAuthenticated()) {
            MallUserEntity user = convertUserEntity(subject);
            redisCacheUtil.remove("login_" + user.getUserName());
        }
        subject.logout();
        return BaseJsonVo.success("");
    }

    @RequestMapping("/getSysUserMenu")
    @ResponseBody
    public BaseJsonVo getSysUserMenu() throws AuthorizeException {
        MallUserEntity user = getUser();
        return BaseJsonVo.success(sysUserInterface.getSysUserMenu(user.getUserId()));
    }

    /**
     * 获取规范的地址
     */
    @RequestMapping("/getLocationFormatterAddress")
    @ResponseBody
    public BaseJsonVo getLocationFormatterAddress(String city, String address,Integer choose) {
        // choose defaults to 2 when absent. Note that LocationUtils takes the address first and
        // the city second.
        if(choose==null)choose=2;
        return BaseJsonVo.success(LocationUtils.getLocationFormatterAddress(address,city,choose));
    }
    /**
     * 获取两个地址距离
     */
    @RequestMapping("/getDistance")
    @ResponseBody
    public BaseJsonVo getDistance(String address1, String address2) {
        // Both addresses are passed unchanged to LocationUtils, and its result is returned as the
        // value.
        return BaseJsonVo.success(LocationUtils.getDistance(address1,address2));
    }

}
