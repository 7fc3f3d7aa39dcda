/*
 * Runs moment tasks through /moment. Two tasks tagged with createFrom mom7 are added from JSON,
 * and the list is paged at one task per page. The first task is then published, cancelled and read
 * back, and publishing an unknown id is refused.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class ScrmMomentControllerTest extends CmsTestBase {

    @Test
    public void momentTasksAreAddedListedPublishedAndCancelled() throws Exception {
        Cookie admin = admin();
        Integer id = JsonPath.read(call(admin, post("/moment/addMoment").contentType(MediaType.APPLICATION_JSON)
                .content("{\"taskName\":\"mom7-a\",\"createFrom\":\"mom7\"}")), "$.value.id");
        call(admin, post("/moment/addMoment").contentType(MediaType.APPLICATION_JSON).content("{\"taskName\":\"mom7-b\",\"createFrom\":\"mom7\"}"));
        // With pageSize 1, page 2 holds the second of the two rows. Finding mom7-b there means the
        // list returns mom7-a before mom7-b.
        mvc.perform(post("/moment/momentList").cookie(admin).param("createFrom", "mom7").param("currentPage", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].taskName").value("mom7-b"));
        // Publish answers status 1 and cancel answers status 2, both on the returned task itself.
        // The task name is unchanged afterwards.
        mvc.perform(post("/moment/publishMomentJob").cookie(admin).param("id", "" + id)).andExpect(jsonPath("$.value.status").value(1));
        mvc.perform(post("/moment/cancelMomentTask").cookie(admin).param("id", "" + id)).andExpect(jsonPath("$.value.status").value(2));
        mvc.perform(post("/moment/getMoment").cookie(admin).param("id", "" + id)).andExpect(jsonPath("$.value.taskName").value("mom7-a"));
        mvc.perform(post("/moment/publishMomentJob").cookie(admin).param("id", "9999")).andExpect(jsonPath("$.error_msg").value("朋友圈任务不存在"));
    }
}
