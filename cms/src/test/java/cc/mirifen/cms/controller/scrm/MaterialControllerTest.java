/*
 * Exercises the material endpoints under /scrmMaterial with MockMvc, using the admin cookie from
 * the base class. Text and link materials are saved, and their ids are pulled from the JSON with
 * JsonPath. Those ids feed later list, read, status, sort and delete requests, so the steps in
 * each test must run in the order written. Failures come back in error_msg and successes under
 * value, and the assertions check both shapes. Uploads, traces and sale-item media have their own
 * tests, and each filters its lists by its own code, such as mat7-t, tr7 or md7-milk.
 */
package cc.mirifen.cms.controller.scrm;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.common.dingding.DingdingUtils;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

public class MaterialControllerTest extends CmsTestBase {

    /**
     * Used only for its sent-message list, whose size must match before and after the first test.
     */
    @Autowired
    DingdingUtils dingdingUtils;

    /**
     * Posts the JSON body with the admin cookie through the inherited call helper, and returns its
     * String result so that JsonPath can read the new id from it.
     */
    private String save(Cookie admin, String url, String json) throws Exception {
        return call(admin, post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    @Test
    public void materialsOfEachKindAreSavedReadWithTheirDetailChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The size is taken before any request, so the final comparison counts only messages added
        // during this test.
        int sent = dingdingUtils.getSentMessages().size();
        // pushType 1 with checkStatus 0 is accepted, and the new row's id is read from value.id.
        Integer text = JsonPath.read(save(admin, "/scrmMaterial/saveTextMaterial",
                "{\"materialCode\":\"mat7-t\",\"materialType\":\"text\",\"pushType\":1,\"pushText\":\"你好\",\"pushTextPre\":\"你好呀\",\"checkStatus\":0}"), "$.value.id");
        Integer link = JsonPath.read(save(admin, "/scrmMaterial/saveLinkMaterial",
                "{\"materialCode\":\"mat7-l\",\"materialType\":\"link\",\"ossUrl\":\"file:/l.png\",\"linkUrl\":\"http://a/b\"}"), "$.value.id");
        // Filtering by materialCode mat7-t must give exactly one row. Its materialName carries
        // that code, and a freshly saved text material is expected to show status 2.
        mvc.perform(post("/scrmMaterial/materialPageList").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("materialCode", "mat7-t"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].materialName").value("mat7-t"))
                .andExpect(jsonPath("$.value.list[0].status").value(2));
        mvc.perform(post("/scrmMaterial/getMaterialWithType").cookie(admin).param("id", "" + text))
                .andExpect(jsonPath("$.value.pushText").value("你好"))
                .andExpect(jsonPath("$.value.pushTextPre").value("你好呀"));
        // The link material reads back with status 1 and cheker set to admin, although no check
        // field was sent. Its ossUrl comes back as linkImglUrl.
        mvc.perform(post("/scrmMaterial/getMaterialWithType").cookie(admin).param("id", "" + link))
                .andExpect(jsonPath("$.value.status").value(1))
                .andExpect(jsonPath("$.value.cheker").value("admin"))
                .andExpect(jsonPath("$.value.linkImglUrl").value("file:/l.png"));
        // changeStatus returns the updated material, so status 0 is checked on its own response
        // without a second read.
        mvc.perform(post("/scrmMaterial/changeStatus").cookie(admin).param("materialId", "" + text).param("status", "0"))
                .andExpect(jsonPath("$.value.status").value(0));
        // The sort param is stored as seq, which the read that follows confirms as 3. The sort
        // call's own response is not checked.
        mvc.perform(post("/scrmMaterial/saveMaterialSort").cookie(admin).param("materialId", "" + text).param("sort", "3"));
        mvc.perform(post("/scrmMaterial/getMaterialWithType").cookie(admin).param("id", "" + text)).andExpect(jsonPath("$.value.seq").value(3));
        // After the delete, getMaterialWithType for the same id answers with no value field rather
        // than an error.
        mvc.perform(post("/scrmMaterial/deleteMaterial").cookie(admin).param("id", "" + link));
        mvc.perform(post("/scrmMaterial/getMaterialWithType").cookie(admin).param("id", "" + link)).andExpect(jsonPath("$.value").doesNotExist());
        // Equal counts show that none of the saves, status changes or deletes above sent a message
        // through dingdingUtils.
        assertEquals(sent, dingdingUtils.getSentMessages().size());
    }

    /**
     * Every request here is a rejection or an edge case, and none of their ids are kept.
     */
    @Test
    public void textChecksOfVariablesAndAuditRightsAndMissingIds() throws Exception {
        Cookie admin = admin();
        // With pushType 2, a ${name} variable in pushTextPre is refused. The next request shows
        // that pushType 2 with no pushText and a plain pushTextPre succeeds.
        mvc.perform(post("/scrmMaterial/saveTextMaterial").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"pushType\":2,\"pushText\":\"a\",\"pushTextPre\":\"${name}\",\"checkStatus\":0}"))
                .andExpect(jsonPath("$.error_msg").value("自动推送 不能包含变量，请修改后再试"));
        mvc.perform(post("/scrmMaterial/saveTextMaterial").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"pushType\":2,\"pushTextPre\":\"b\",\"checkStatus\":0}"))
                .andExpect(jsonPath("$.success").value(true));
        // checkStatus 1 on a text material and checkStatus 2 on a media material both get the same
        // audit-rights message for this cookie, while checkStatus 0 passes.
        mvc.perform(post("/scrmMaterial/saveTextMaterial").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"pushType\":1,\"pushText\":\"a\",\"pushTextPre\":\"b\",\"checkStatus\":1}"))
                .andExpect(jsonPath("$.error_msg").value("没有审核权限"));
        mvc.perform(post("/scrmMaterial/saveMediaMaterial").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"checkStatus\":2}"))
                .andExpect(jsonPath("$.error_msg").value("没有审核权限"));
        // The admin's waiting-check list is expected to be an empty array.
        mvc.perform(post("/scrmMaterial/getWaittingCheckMaterials").cookie(admin)).andExpect(jsonPath("$.value.length()").value(0));
        // A missing id gives a separate message for each endpoint. An unknown material id on
        // changeStatus gives a not-found message rather than an empty value.
        mvc.perform(post("/scrmMaterial/getMaterialWithType").cookie(admin)).andExpect(jsonPath("$.error_msg").value("Id为空"));
        mvc.perform(post("/scrmMaterial/saveMaterialSort").cookie(admin)).andExpect(jsonPath("$.error_msg").value("素材Id为空"));
        mvc.perform(post("/scrmMaterial/changeStatus").cookie(admin).param("materialId", "9999").param("status", "1"))
                .andExpect(jsonPath("$.error_msg").value("素材不存在"));
    }

    @Test
    public void uploadedFileGetsAUrlAndTracesAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // A two-byte PNG is sent as the multipart part named file. mediaType echoes the param, and
        // ossUrl must end with the original file name.
        mvc.perform(fileUpload("/scrmMaterial/uploadMedia").file(new MockMultipartFile("file", "pic7.png", "image/png", new byte[]{1, 2}))
                        .param("mediaType", "image").cookie(admin))
                .andExpect(jsonPath("$.value.mediaType").value("image"))
                .andExpect(jsonPath("$.value.ossUrl").value(org.hamcrest.Matchers.endsWith("pic7.png")));
        // Both traces share materialId 707 and tag tr7, and the tag is the only filter used to
        // list them back.
        mvc.perform(post("/scrmMaterial/saveMaterialTrace").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"materialId\":707,\"content\":\"c1\",\"tag\":\"tr7\"},{\"materialId\":707,\"content\":\"c2\",\"tag\":\"tr7\"}]"));
        String traces = call(admin, post("/scrmMaterial/getMaterialTraceList").param("tag", "tr7"));
        // The first listed trace is deleted, and the single row left must be c2. This relies on
        // the list returning c1 before c2.
        mvc.perform(post("/scrmMaterial/deleteMaterialTrace").cookie(admin).param("traceId", "" + JsonPath.read(traces, "$.value[0].traceId")));
        mvc.perform(post("/scrmMaterial/getMaterialTraceList").cookie(admin).param("tag", "tr7"))
                .andExpect(jsonPath("$.value.length()").value(1)).andExpect(jsonPath("$.value[0].content").value("c2"));
        // An empty array is refused with an empty-data message instead of saving nothing.
        mvc.perform(post("/scrmMaterial/saveMaterialTrace").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("[]"))
                .andExpect(jsonPath("$.error_msg").value("保存数据为空"));
    }

    @Test
    public void mediaItemsAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // saveMedia takes form params rather than JSON and returns value.mediaId. The item is then
        // found by itemName, with createUserid read back as the string 1.
        Integer id = JsonPath.read(call(admin, post("/scrmMaterial/saveMedia").param("mediaName", "md7").param("mediaType", "1").param("itemName", "md7-milk")), "$.value.mediaId");
        mvc.perform(post("/scrmMaterial/getSaleItemList").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("itemName", "md7-milk"))
                .andExpect(jsonPath("$.value.list[0].createUserid").value("1"));
        // After deleteMedia, the same itemName filter must count 0 rows.
        mvc.perform(post("/scrmMaterial/deleteMedia").cookie(admin).param("mediaId", "" + id));
        mvc.perform(post("/scrmMaterial/getSaleItemList").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("itemName", "md7-milk"))
                .andExpect(jsonPath("$.value.total").value(0));
    }
}
