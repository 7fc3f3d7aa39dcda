/*
 * Base class for integration tests that boots the full application with MockMvc and gives helpers
 * for logged-in requests. login() posts the credentials, checks the JSON success flag and pulls
 * the session id out of the Set-Cookie headers. call() attaches that cookie to a request and
 * returns the response body as a string. Subclasses get a session from admin() or login() before
 * any call().
 */
package cc.mirifen.cms;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The application context as CmsApplication builds it (Shiro filter included), with the servers
 * beside it (MariaDB, Redis, memcached) and the back-end stand-in; the tables start afresh in a test database.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = CmsApplication.class, properties = {"stubs.outside-api.port=18191", "logging.level.root=WARN",
        "spring.datasource.url=jdbc:mariadb://localhost:3306/mirifen_mall_test?useUnicode=true&characterEncoding=utf8", "spring.datasource.schema=classpath:reset-tables.sql,classpath:schema.sql"})
@AutoConfigureMockMvc
public abstract class CmsTestBase {

    protected static final String ADMIN = "admin";
    protected static final String ADMIN_PASSWORD = "admin123";

    @Autowired
    protected MockMvc mvc;

    /** 登录，返回会话 cookie；登录失败时返回 null */
    protected Cookie login(String userName, String passWord) throws Exception {
        MockHttpServletResponse response = mvc.perform(post("/comm/login").param("userName", userName).param("passWord", passWord))
                .andReturn().getResponse();
        // Only a JSON boolean true counts as success. A string "true" or false makes login()
        // return null.
        if (!Boolean.TRUE.equals(JsonPath.read(response.getContentAsString(), "$.success"))) {
            return null;
        }
        for (String header : response.getHeaders("Set-Cookie")) {
            if (header.startsWith("JSESSIONID=")) {
                // The value runs from after "JSESSIONID=" up to the first ';'. For example,
                // "JSESSIONID=abc; Path=/" gives "abc". So the header must contain a ';'.
                return new Cookie("JSESSIONID", header.substring("JSESSIONID=".length(), header.indexOf(';')));
            }
        }
        // A successful login that sets no JSESSIONID cookie fails the test instead of returning
        // null.
        throw new AssertionError("no session cookie");
    }

    /** 以 cookie 的会话发出请求，返回 JSON 正文 */
    protected String call(Cookie session, MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.cookie(session)).andReturn().getResponse().getContentAsString();
    }

    protected Cookie admin() throws Exception {
        return login(ADMIN, ADMIN_PASSWORD);
    }
}
