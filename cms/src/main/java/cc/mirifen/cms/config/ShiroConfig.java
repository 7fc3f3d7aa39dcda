/*
 * Sets up Shiro for the web app: MyShiroRealm checks logins through the matcher built here,
 * RedisSessionDao stores sessions behind a web session manager, and the security manager joins
 * both. The filter bean builds an ordered URL chain in which the login endpoints are open, each
 * URL from ResourceRepository needs a login plus any one of its roles, and everything else needs a
 * login. The two filters defined here send 401 or 403 in place of a redirect.
 */
package cc.mirifen.cms.config;

import cc.mirifen.cms.Repository.shiro.MyShiroRealm;
import cc.mirifen.cms.Repository.shiro.RedisSessionDao;
import cc.mirifen.cms.Repository.sys.ResourceRepository;
import cc.mirifen.cms.vo.sys.MallRoleResouceVo;
import cc.mirifen.framework.common.utils.sign.MD5;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.filter.authc.AuthenticationFilter;
import org.apache.shiro.web.filter.authz.AuthorizationFilter;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.apache.shiro.web.session.mgt.DefaultWebSessionManager;
import org.apache.shiro.web.util.WebUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro：MyShiroRealm 认证，会话存放在 Redis（RedisSessionDao）。
 * 登录地址开放；ResourceRepository 列出的每个地址交给与它关联的角色（有其中任一角色即可）；其余地址需登录。
 */
@Configuration
public class ShiroConfig {

    /**
     * Salt given to MD5.sign when comparing a submitted password; changing it stops every stored
     * signed password from matching.
     */
    static final String SALT = "SALT_PLACEHOLDER";

    @Bean
    public MyShiroRealm myShiroRealm() {
        MyShiroRealm realm = new MyShiroRealm();
        realm.setCredentialsMatcher(credentialsMatcher());
        return realm;
    }

    /** /comm/login 送来明文密码（签名后与库中相同即可），/comm/loginBySobot 送来库中的值本身 */
    private static CredentialsMatcher credentialsMatcher() {
        return (AuthenticationToken token, AuthenticationInfo info) -> {
            Object stored = info.getCredentials();
            // A missing stored or submitted credential fails the login instead of being compared.
            if (stored == null || token.getCredentials() == null) {
                return false;
            }
            // The cast assumes the token carries a char array, as a UsernamePasswordToken does;
            // any other token type throws ClassCastException here.
            String given = new String((char[]) token.getCredentials());
            return stored.equals(given) || stored.equals(MD5.sign(SALT, given));
        };
    }

    @Bean
    public DefaultWebSessionManager sessionManager(RedisSessionDao redisSessionDao) {
        DefaultWebSessionManager sessionManager = new DefaultWebSessionManager();
        sessionManager.setSessionDAO(redisSessionDao);
        return sessionManager;
    }

    @Bean
    public SecurityManager securityManager(MyShiroRealm myShiroRealm, DefaultWebSessionManager sessionManager) {
        DefaultWebSecurityManager securityManager = new DefaultWebSecurityManager(myShiroRealm);
        securityManager.setSessionManager(sessionManager);
        return securityManager;
    }

    @Bean
    public ShiroFilterFactoryBean shiroFilter(SecurityManager securityManager, ResourceRepository resourceRepository) {
        ShiroFilterFactoryBean shiroFilter = new ShiroFilterFactoryBean();
        shiroFilter.setSecurityManager(securityManager);
        Map<String, Filter> filters = new LinkedHashMap<>();
        filters.put("login", new LoginRequiredFilter());
        filters.put("anyRole", new AnyRoleFilter());
        shiroFilter.setFilters(filters);

        Map<String, String> chain = new LinkedHashMap<>();
        chain.put("/comm/login", "anon");
        chain.put("/comm/loginBySobot", "anon");
        chain.put("/comm/logout", "anon");
        // Resource rows are read once, when this bean is built; nothing here reloads them.
        for (MallRoleResouceVo resource : resourceRepository.getRoleResource()) {
            // roleIds goes inside the brackets as is and Shiro splits it on commas: "1,3" gives
            // "login,anyRole[1,3]" and AnyRoleFilter receives {"1","3"}. A URL listed twice keeps
            // its first position but takes the last row's roles.
            chain.put(resource.getResourceUrl(), "login,anyRole[" + resource.getRoleIds() + "]");
        }
        chain.put("/**", "login");
        shiroFilter.setFilterChainDefinitionMap(chain);
        return shiroFilter;
    }

    /** 未登录（记住我不算）时回答 401，不跳转 */
    static class LoginRequiredFilter extends AuthenticationFilter {
        /**
         * AuthenticationFilter lets only authenticated subjects through; for the rest this sends
         * 401 and returns false, which stops the chain so the controller never runs.
         */
        @Override
        protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
            WebUtils.toHttp(response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
            return false;
        }
    }

    /** 拥有所列角色中的任一个即可访问，否则回答 403 */
    static class AnyRoleFilter extends AuthorizationFilter {
        @Override
        protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
            Subject subject = getSubject(request, response);
            String[] roles = (String[]) mappedValue;
            if (roles == null || roles.length == 0) {
                return true;
            }
            for (String role : roles) {
                // Each role is trimmed, so "1, 3" still matches role "3"; the first role the
                // subject holds allows access.
                if (subject.hasRole(role.trim())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
            // This runs after "login" has passed, so a refusal here means a missing role: reply
            // 403 and stop the chain.
            WebUtils.toHttp(response).sendError(HttpServletResponse.SC_FORBIDDEN);
            return false;
        }
    }
}
