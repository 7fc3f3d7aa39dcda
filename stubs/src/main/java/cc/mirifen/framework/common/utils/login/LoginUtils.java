package cc.mirifen.framework.common.utils.login;

import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.object.ObjectConvert;

import java.util.Map;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the framework's login helper (outside code): answers the user that Shiro's subject
 * holds (the realm keeps the user as a map of its properties) and throws when nobody is logged in.
 */
@Component
public class LoginUtils {

    @SuppressWarnings("unchecked")
    public MallUserEntity getUser() throws AuthorizeException {
        Subject subject = SecurityUtils.getSubject();
        if (subject == null || !subject.isAuthenticated() || !(subject.getPrincipal() instanceof Map)) {
            throw new AuthorizeException("未登录");
        }
        return (MallUserEntity) ObjectConvert.mapConvertToObject((Map<String, String>) subject.getPrincipal(), MallUserEntity.class);
    }
}
