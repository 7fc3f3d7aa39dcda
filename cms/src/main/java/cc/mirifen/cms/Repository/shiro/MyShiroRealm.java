/*
 * Shiro realm that authenticates CMS users by username and gives them role names built from their
 * role ids. Authentication looks the user up through SysUserInterface. It stores the user,
 * converted to a map, as the principal and hands Shiro the stored password with a fixed salt.
 * Shiro's credentials matcher then does the actual password comparison. Authorization later reads
 * that same map principal back into a MallUserEntity, so both methods rely on ObjectConvert
 * converting the entity to a map and back without loss.
 */
package cc.mirifen.cms.Repository.shiro;

import cc.mirifen.framework.common.utils.object.ObjectConvert;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.user.SysUserInterface;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.util.ByteSource;
import org.springframework.beans.factory.annotation.Autowired;

public class MyShiroRealm extends AuthorizingRealm {
    @Autowired
    SysUserInterface sysUserInterface;

    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principalCollection) {
        //1.从PrincipalCollection 中获取登录用户的信息
        Map<String, String> map = (Map<String, String>) super.getAvailablePrincipal(principalCollection);
        MallUserEntity user = (MallUserEntity) ObjectConvert.mapConvertToObject(map, MallUserEntity.class);
        //2.添加角色
        if (user != null) {
            SimpleAuthorizationInfo simpleAuthorizationInfo = new SimpleAuthorizationInfo();
            List<Integer> userRoleList = sysUserInterface.getSysUserRoleList(user.getUserId());
            // Role ids become strings, e.g. [3, 3, 7] becomes the set {"3","7"}, so role checks
            // must pass the numeric id as text.
            simpleAuthorizationInfo.setRoles(userRoleList.stream().map(value -> value+"").distinct().collect(Collectors.toSet()));
            sysUserInterface.getSysUserResourceList(user.getUserId());
            return simpleAuthorizationInfo;
        }
        // A null result gives the subject no roles from this realm.
        return null;
    }



    //用于认证登录，认证流程走完后如果没有抛出异常则证明认证通过，否则认证失败
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) throws AuthenticationException {
        UsernamePasswordToken userToken = (UsernamePasswordToken) authenticationToken;
        // Every login is marked remember-me, whatever the client requested.
        userToken.setRememberMe(true);
        MallUserEntity user = sysUserInterface.getSysUser4name(userToken.getUsername());
        // Only users with status 1 may log in; an unknown name and a user with another status both
        // raise the same UnknownAccountException, so callers cannot tell them apart.
        if (user != null && user.getStatus() == 1) {
            Map<String, String> map = ObjectConvert.objectConvertToMap(user);
            // The map becomes the principal seen later by doGetAuthorizationInfo and by
            // BaseController.convertUserEntity.
            return new SimpleAuthenticationInfo(map, user.getPassword(),
                    ByteSource.Util.bytes("mirifen"), getName());
        } else {
            throw new UnknownAccountException("无效用户");
        }

    }
}
