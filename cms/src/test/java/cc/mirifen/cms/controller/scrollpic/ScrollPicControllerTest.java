/*
 * Checks the /scrollpic endpoints, all through GET. A carousel is saved, its status is changed by
 * resending its scrollId, and it is listed with display names for its status, platform and type
 * codes. Two picture details are then added and filtered by enabled, and the carousel type list is
 * read last.
 */
package cc.mirifen.cms.controller.scrollpic;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ScrollPicControllerTest extends CmsTestBase {

    @Test
    public void savesListsWithNamesAndChangesPicturesAndTheirDetails() throws Exception {
        Cookie admin = admin();
        // platformId 2, picType 3 and, after the update, status 0 are shown as names in the list,
        // so changing their code-to-name mapping breaks those assertions.
        Integer scrollId = JsonPath.read(call(admin, get("/scrollpic/updateOrSaveScrollPic").param("scrollName", "轮播测试").param("platformId", "2")
                .param("picType", "3").param("status", "1")), "$.value.scrollId");
        mvc.perform(get("/scrollpic/updateOrSaveScrollPic").cookie(admin).param("scrollId", "" + scrollId).param("status", "0"));
        mvc.perform(get("/scrollpic/getMallScrollPicList").cookie(admin).param("scrollName", "轮播测试"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].statusName").value("禁用"))
                .andExpect(jsonPath("$.value.list[0].platformIdName").value("小程序商城"))
                .andExpect(jsonPath("$.value.list[0].picTypeName").value("活动页轮播"));
        // The loop adds u1 with enabled 0 and u2 with enabled 1, so filtering on enabled 1 leaves
        // only u2.
        for (int i = 1; i <= 2; i++) {
            mvc.perform(get("/scrollpic/updateOrSaveScrollPicDetail").cookie(admin).param("scrollId", "" + scrollId).param("picUrl", "u" + i).param("enabled", "" + (i - 1)));
        }
        mvc.perform(get("/scrollpic/getMallScrollPicDetailList").cookie(admin).param("scrollId", "" + scrollId).param("enabled", "1"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].picUrl").value("u2"));
        // Only the name of the first entry in the type list is checked.
        mvc.perform(get("/scrollpic/getScrollPicType").cookie(admin)).andExpect(jsonPath("$.value[0].name").value("首页轮播"));
    }
}
