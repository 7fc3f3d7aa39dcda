/*
 * Checks the dictionary endpoints under /scrmOption. A dictionary is created from JSON, two
 * options are attached to it by its id as form params, and getDic returns it with display names
 * for its numeric key and type codes and its option list. Deleting an option twice shows that the
 * second attempt fails. An unknown dictionary id still yields an item that carries only the id.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class OptionControllerTest extends CmsTestBase {

    @Test
    public void dictionaryIsReadWithTypeNamesAndItsOptions() throws Exception {
        Cookie admin = admin();
        // dicKeyType 1 and dicType 2 are read back as dicKeyTypeName and dicTypeName, so changing
        // the code-to-name mapping breaks those assertions.
        Integer dic = JsonPath.read(call(admin, post("/scrmOption/saveDic").contentType(MediaType.APPLICATION_JSON)
                .content("{\"dicName\":\"opt7-sex\",\"dicKeyType\":1,\"dicType\":2}")), "$.value.id");
        call(admin, post("/scrmOption/saveDicDetail").param("dicId", "" + dic).param("optionKey", "1").param("optionValue", "男"));
        // Only the second option's id is kept, because it is the one read back and deleted.
        Integer second = JsonPath.read(call(admin, post("/scrmOption/saveDicDetail").param("dicId", "" + dic).param("optionKey", "2")
                .param("optionValue", "女")), "$.value.id");
        mvc.perform(post("/scrmOption/getDic").cookie(admin).param("id", "" + dic))
                .andExpect(jsonPath("$.value.dicName").value("opt7-sex"))
                .andExpect(jsonPath("$.value.dicKeyTypeName").value("数字"))
                .andExpect(jsonPath("$.value.dicTypeName").value("动态字典"))
                .andExpect(jsonPath("$.value.dicOptionList.length()").value(2));
        mvc.perform(post("/scrmOption/getDicDetail").cookie(admin).param("id", "" + second))
                .andExpect(jsonPath("$.value.optionValue").value("女"));
        mvc.perform(post("/scrmOption/deleteDetail").cookie(admin).param("id", "" + second))
                .andExpect(jsonPath("$.value").value("删除成功"));
        // Deleting the same id again gives the failure message. The option list then drops from 2
        // to 1.
        mvc.perform(post("/scrmOption/deleteDetail").cookie(admin).param("id", "" + second))
                .andExpect(jsonPath("$.error_msg").value("删除失败"));
        mvc.perform(post("/scrmOption/getDic").cookie(admin).param("id", "" + dic))
                .andExpect(jsonPath("$.value.dicOptionList.length()").value(1));
    }

    @Test
    public void unknownDictionaryAnswersAnEmptyItemWithTheId() throws Exception {
        // getDic on an unknown id still returns a value, holding the requested id 9999 and no
        // dicName, instead of an empty value.
        mvc.perform(post("/scrmOption/getDic").cookie(admin()).param("id", "9999"))
                .andExpect(jsonPath("$.value.id").value(9999))
                .andExpect(jsonPath("$.value.dicName").doesNotExist());
    }
}
