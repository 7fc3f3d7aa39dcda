/*
 * Exercises the media endpoints under platformId 91: two saves, a paged list, an options list, a
 * status change, a read and a delete, then an image upload checked against the stored file. The
 * list supplies the id the change, read and delete steps reuse, so those steps keep this order.
 */
package cc.mirifen.cms.controller.weixin;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class WeiXinMediaControllerTest extends CmsTestBase {

    @Test
    public void saveTwoListReadChangeDelete() throws Exception {
        Cookie admin = admin();
        call(admin, post("/mediaManage/saveMedia").param("title", "media-a").param("platformId", "91").param("status", "1"));
        call(admin, post("/mediaManage/saveMedia").param("title", "media-b").param("platformId", "91").param("status", "1"));
        // An empty digest must still match both rows; total and the first row's id are read from
        // the same body, so the id belongs to the list whose total was checked.
        String list = call(admin, post("/mediaManage/getMediaDataList").param("platformId", "91").param("digest", ""));
        Integer id = JsonPath.read(list, "$.value.list[0].id");
        assertEquals(2, (int) JsonPath.read(list, "$.value.total"));
        // Options with status 1 must keep save order, media-b at index 1, and give each entry a
        // non-empty mediaId although neither save sent one.
        mvc.perform(post("/mediaManage/getMediaforOptions").cookie(admin).param("status", "1").param("platformId", "91"))
                .andExpect(jsonPath("$.value[1].title").value("media-b"))
                .andExpect(jsonPath("$.value[1].mediaId").isNotEmpty());
        // The answer is a fixed message in data; the read after it checks the stored row really
        // holds status 0.
        mvc.perform(post("/mediaManage/updateMediaStatus").cookie(admin).param("id", String.valueOf(id)).param("status", "0"))
                .andExpect(jsonPath("$.data").value("修改成功"));
        mvc.perform(post("/mediaManage/getMedia").cookie(admin).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.data.status").value(0));
        mvc.perform(post("/mediaManage/deleteMedia").cookie(admin).param("id", String.valueOf(id))).andExpect(jsonPath("$.success").value(true));
        // Deleting the same id again must answer error_msg rather than success.
        mvc.perform(post("/mediaManage/deleteMedia").cookie(admin).param("id", String.valueOf(id))).andExpect(jsonPath("$.error_msg").value("删除失败"));
    }

    @Test
    public void uploadedImageIsStoredAndItsAddressAnswered() throws Exception {
        // The part is named image and the file name holds a space; since URI.create rejects a raw
        // space and Paths.get resolves through a file system provider, the answered msg must be a
        // URI such as a file: one with that space escaped or dropped.
        String answer = mvc.perform(fileUpload("/mediaManage/uploadImg").file(new MockMultipartFile("image", "a b.png", "image/png", "png-bytes".getBytes()))
                .cookie(admin())).andReturn().getResponse().getContentAsString();
        assertEquals(1, (int) JsonPath.read(answer, "$.status"));
        String url = JsonPath.read(answer, "$.msg");
        // Reading the file back at that address and comparing with the sent bytes proves the
        // upload was written in full.
        assertEquals("png-bytes", new String(Files.readAllBytes(Paths.get(URI.create(url)))));
    }
}
