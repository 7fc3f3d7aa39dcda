/*
 * Runs the dictionary endpoints for type id 9101. The type is saved and listed, two entries are
 * saved, listed and read by key, one is renamed and then deleted, and the remaining entry is
 * listed. The entry id comes from getDictionary, so the rename and the delete depend on the saves
 * before them. A second test checks the refusals for a missing remark, type, key, sort and entry
 * id.
 */
package cc.mirifen.cms.controller.dictionary;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class DictionaryControllerTest extends CmsTestBase {

    @Test
    public void savesListsReadsChangesAndDeletesEntriesOfAType() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/dictionary/saveDictionaryType").cookie(admin).param("dictionaryTypeId", "9101").param("typeName", "测试类型").param("remark", "r"))
                .andExpect(jsonPath("$.value.dictionaryTypeId").value(9101));
        mvc.perform(get("/dictionary/getDictionaryTypeList").cookie(admin))
                .andExpect(jsonPath("$[?(@.dictionaryTypeId == 9101)].typeName").value("9101:测试类型"));
        // Entries dk1 and dk2 get sort values 1 and 2 and status 1.
        for (int i = 1; i <= 2; i++) {
            mvc.perform(get("/dictionary/updateOrSaveDictionary").cookie(admin).param("dictionaryTypeId", "9101")
                    .param("dictionaryKey", "dk" + i).param("dictionaryName", "名称" + i).param("sort", "" + i).param("status", "1"))
                    .andExpect(jsonPath("$.value").value("保存成功"));
        }
        // No platform group is sent with these saves, and the first entry's group name reads 全部公司.
        mvc.perform(get("/dictionary/getValidDictionaryList").cookie(admin).param("dictionaryTypeId", "9101"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].platformGroupName").value("全部公司"));
        Integer id = JsonPath.read(call(admin, get("/dictionary/getDictionary").param("dictionaryTypeId", "9101").param("dictionaryKey", "dk2")), "$.value.dictionaryId");
        // This update leaves out status, and the read below shows status 0, so a missing status is
        // saved as 0 rather than kept.
        mvc.perform(get("/dictionary/updateOrSaveDictionary").cookie(admin).param("dictionaryId", "" + id).param("dictionaryTypeId", "9101")
                .param("dictionaryKey", "dk2").param("dictionaryName", "改名").param("sort", "5"));
        mvc.perform(get("/dictionary/getDictionary").cookie(admin).param("dictionaryTypeId", "9101").param("dictionaryKey", "dk2"))
                .andExpect(jsonPath("$.value.dictionaryName").value("改名"))
                .andExpect(jsonPath("$.value.status").value(0));
        mvc.perform(get("/dictionary/deleteDictionary").cookie(admin).param("dictionaryId", "" + id)).andExpect(jsonPath("$.success").value(true));
        // The lower-case path getvaliddictionarylist returns a bare array instead of a paged
        // object. After dk2 is deleted, only dk1 is left.
        mvc.perform(get("/dictionary/getvaliddictionarylist").cookie(admin).param("dictionaryTypeId", "9101"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].dictionaryKey").value("dk1"));
    }

    @Test
    public void refusesMissingTypeKeyNameSortAndEntry() throws Exception {
        Cookie admin = admin();
        // Type 9102 sent without a remark is refused, so a remark is required when saving a type.
        mvc.perform(get("/dictionary/saveDictionaryType").cookie(admin).param("dictionaryTypeId", "9102").param("typeName", "t"))
                .andExpect(jsonPath("$.error_msg").value("请输入类型备注"));
        mvc.perform(get("/dictionary/getValidDictionaryList").cookie(admin)).andExpect(jsonPath("$.error_msg").value("请选择分组类型"));
        // The two updateOrSaveDictionary calls each leave out one field, key and then sort, and
        // get a separate message for each.
        mvc.perform(get("/dictionary/updateOrSaveDictionary").cookie(admin).param("dictionaryTypeId", "9102").param("dictionaryName", "n").param("sort", "1"))
                .andExpect(jsonPath("$.error_msg").value("请输入key"));
        mvc.perform(get("/dictionary/updateOrSaveDictionary").cookie(admin).param("dictionaryTypeId", "9102").param("dictionaryKey", "k").param("dictionaryName", "n"))
                .andExpect(jsonPath("$.error_msg").value("请输入排序"));
        mvc.perform(get("/dictionary/deleteDictionary").cookie(admin)).andExpect(jsonPath("$.error_msg").value("请选择配置"));
    }
}
