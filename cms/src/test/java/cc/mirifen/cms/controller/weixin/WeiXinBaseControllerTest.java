/*
 * Saves a WeChat base config for platform 51 with an access token, finds its id by appId in the
 * list, and reads it back. The reply has the appId and a keyword array but no accessToken. An
 * unknown id still answers success, only without a weixinBase.
 */
package cc.mirifen.cms.controller.weixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class WeiXinBaseControllerTest extends CmsTestBase {

    @Test
    public void saveDropsTokensAndReadsBack() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/weiXinBaseManage/saveWeiXinBase").cookie(admin).param("platformId", "51").param("appId", "app-51").param("accessToken", "kept?"))
                .andExpect(jsonPath("$.success").value(true));
        String list = call(admin, post("/weiXinBaseManage/getWeiXinBaseList"));
        // The list sits under weiXinBaseList.list rather than under value, and the filter yields a
        // list of matching ids.
        List<Integer> ids = JsonPath.read(list, "$.weiXinBaseList.list[?(@.appId == 'app-51')].weixinBaseId");
        Integer id = ids.get(0);
        mvc.perform(post("/weiXinBaseManage/getWeiXinBase").cookie(admin).param("weixinBaseId", String.valueOf(id)))
                .andExpect(jsonPath("$.value.weixinBase.appId").value("app-51"))
                .andExpect(jsonPath("$.value.weixinBase.accessToken").doesNotExist())
                .andExpect(jsonPath("$.value.keywordList").isArray());
        mvc.perform(post("/weiXinBaseManage/getWeiXinBase").cookie(admin).param("weixinBaseId", "987654"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.value.weixinBase").doesNotExist());
    }
}
