/*
 * Saves two sales script texts, searches them by a substring, updates one by id and reads it back.
 * It then deletes that text and checks that the search finds nothing. The id from the first save
 * ties the steps together.
 */
package cc.mirifen.cms.controller.distribution;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class DistributionControllerTest extends CmsTestBase {

    @Test
    public void wordsAreSavedSearchedChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        Integer id = JsonPath.read(call(admin, post("/distribution/saveWords").param("userAllWords", "话术甲一")), "$.value.id");
        mvc.perform(post("/distribution/saveWords").cookie(admin).param("userAllWords", "话术乙一"))
                .andExpect(jsonPath("$.value.createUser").value("系统管理员"));
        // Searching by 甲 matches only the first text, so the search is a substring match on
        // userAllWords.
        mvc.perform(get("/distribution/getWordsList").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("userAllWords", "甲"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].id").value(id));
        // Sending an id with saveWords updates that text instead of adding another.
        mvc.perform(post("/distribution/saveWords").cookie(admin).param("id", id.toString()).param("userAllWords", "话术甲二"));
        mvc.perform(get("/distribution/getWordsEntity").cookie(admin).param("id", id.toString()))
                .andExpect(jsonPath("$.value.userAllWords").value("话术甲二"));
        mvc.perform(post("/distribution/deleteWords").cookie(admin).param("id", id.toString()));
        // After the delete, 话术甲 matches neither remaining text.
        mvc.perform(get("/distribution/getWordsList").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("userAllWords", "话术甲"))
                .andExpect(jsonPath("$.value.total").value(0));
    }
}
