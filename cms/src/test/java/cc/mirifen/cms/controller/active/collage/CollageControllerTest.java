/*
 * Uploads a collage banner as multipart and expects the stored name to end with the original file
 * name. It checks that a plain post without a file is refused and that the config list exposes
 * activeData as an array.
 */
package cc.mirifen.cms.controller.active.collage;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class CollageControllerTest extends CmsTestBase {

    @Test
    public void bannerIsStoredAndAMissingFileIsRefused() throws Exception {
        Cookie admin = admin();
        mvc.perform(fileUpload("/collageManage/uploadCollageConfigBanner").file(new MockMultipartFile("file", "collage-t.png", "image/png", new byte[]{1, 2}))
                .cookie(admin))
                .andExpect(jsonPath("$.value").value(Matchers.endsWith("collage-t.png")));
        // A plain post carries no file part, so the endpoint answers with its upload-an-image
        // error.
        mvc.perform(post("/collageManage/uploadCollageConfigBanner").cookie(admin))
                .andExpect(jsonPath("$.error_msg").value("请上传图片"));
        mvc.perform(post("/collageManage/getCollageConfigList").cookie(admin))
                .andExpect(jsonPath("$.value.activeData").isArray());
    }
}
