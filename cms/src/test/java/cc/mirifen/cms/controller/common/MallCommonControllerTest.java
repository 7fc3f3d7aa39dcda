/*
 * Checks the common comment endpoint. A comment saved with a visitor cookie is stored under that
 * cookie's value and can be read back by its generated id. Saves missing a bind code or delivery
 * details, and reads missing an id, are refused.
 */
package cc.mirifen.cms.controller.common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallCommonControllerTest extends CmsTestBase {

    @Test
    public void savesACommentUnderTheVisitorCookieAndReadsItBack() throws Exception {
        Cookie admin = admin();
        // The value of mirifenUsercookie becomes the comment's oneId, as the read below checks.
        Cookie visitor = new Cookie("mirifenUsercookie", "visitor-1");
        // The request carries both the admin cookie and the visitor cookie; the returned id is the
        // key for the read that follows.
        Integer id = JsonPath.read(call(admin, get("/common/saveComment").cookie(visitor).param("bindCode", "6901").param("content", "好").param("saveType", "0")), "$.value.id");
        mvc.perform(get("/common/getCommentTest").cookie(admin).param("id", "" + id))
                .andExpect(jsonPath("$.value.oneId").value("visitor-1"))
                .andExpect(jsonPath("$.value.bindCode").value("6901"));
        // Only the success flag of the primary-key endpoint is checked.
        mvc.perform(get("/common/getTablePrimaryKey").cookie(admin)).andExpect(jsonPath("$.success").value(true));
    }

    @Test
    public void refusesMissingBindCodeAddressAndId() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/common/saveComment").cookie(admin).param("saveType", "0"))
                .andExpect(jsonPath("$.error_msg").value("绑定码用于区分商品（最好使用商品69码）不能为空"));
        // saveType 1 requires delivery details, and a name alone does not satisfy that check.
        mvc.perform(get("/common/saveComment").cookie(admin).param("bindCode", "6902").param("saveType", "1").param("name", "n"))
                .andExpect(jsonPath("$.error_msg").value("收货信息不能为空"));
        mvc.perform(get("/common/getCommentTest").cookie(admin)).andExpect(jsonPath("$.error_msg").value("id不能为空"));
    }
}
