/*
 * Drives the cache endpoints through a write, read, delete and re-read cycle for cache types 1 and
 * 2. It also checks how an unknown type and an empty name are refused. Each call carries the admin
 * cookie from the test base.
 */
package cc.mirifen.cms.controller.cache;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class SystemControllerTest extends CmsTestBase {

    @Test
    public void bothCacheTypesKeepReadAndDeleteAValue() throws Exception {
        Cookie admin = admin();
        // Each type gets its own key, cms-test-1 or cms-test-2, so the two passes cannot see each
        // other's value.
        for (String type : new String[]{"1", "2"}) {
            String name = "cms-test-" + type;
            mvc.perform(post("/system/updateCache").cookie(admin).param("type", type).param("name", name).param("value", "v" + type))
                    .andExpect(jsonPath("$.success").value(true));
            mvc.perform(post("/system/getCache").cookie(admin).param("type", type).param("name", name))
                    .andExpect(jsonPath("$.value").value("\"v" + type + "\""));
            mvc.perform(post("/system/deleteCache").cookie(admin).param("type", type).param("name", name))
                    .andExpect(jsonPath("$.success").value(true));
            mvc.perform(post("/system/getCache").cookie(admin).param("type", type).param("name", name))
                    .andExpect(jsonPath("$.value").value("null"));
        }
    }

    @Test
    public void unknownTypeAndEmptyNameAreRefused() throws Exception {
        Cookie admin = admin();
        // Type 3 is outside the two handled types. Reading reports an invalid type while updating
        // reports a generic update failure, so the two endpoints refuse it with different
        // messages.
        mvc.perform(post("/system/getCache").cookie(admin).param("type", "3").param("name", "x"))
                .andExpect(jsonPath("$.error_msg").value("无效的类型"));
        mvc.perform(post("/system/updateCache").cookie(admin).param("type", "3").param("name", "x"))
                .andExpect(jsonPath("$.error_msg").value("更新失败"));
        mvc.perform(post("/system/deleteCache").cookie(admin).param("type", "1").param("name", ""))
                .andExpect(jsonPath("$.error_msg").value("无效的缓存名称"));
    }
}
