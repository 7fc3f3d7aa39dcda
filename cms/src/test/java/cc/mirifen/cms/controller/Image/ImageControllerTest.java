/*
 * Exercises the image endpoints as admin. The first test saves an image type, finds it again by
 * its typePath in the type list, and uses that id as typeId for a two-file upload. It then lists
 * the images, filters them by name and deletes one. The second test checks the validation messages
 * for a duplicate or non-letter typePath, a missing typeName, an upload without typeId or file,
 * and a delete without imageId. The first test depends on step order, because the type id and the
 * image id are read from earlier responses.
 */
package cc.mirifen.cms.controller.Image;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;

import org.springframework.mock.web.MockMultipartFile;

public class ImageControllerTest extends CmsTestBase {

    @Test
    public void savesATypeThenUploadsListsAndDeletesImages() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/image/saveImageType").cookie(admin).param("typeName", "横幅").param("typePath", "hengfuTest"))
                .andExpect(jsonPath("$.success").value(true));
        // The JsonPath filter yields a list because several types could share the path, so the
        // first match supplies the id.
        List<Integer> typeIds = JsonPath.read(call(admin, get("/image/getImageTypeList")), "$[?(@.typePath == 'hengfuTest')].imageTypeId");
        Integer typeId = typeIds.get(0);
        // Both parts use the form field name file, so one request uploads both images under the
        // same typeId and imageName.
        mvc.perform(fileUpload("/image/saveImage").file(new MockMultipartFile("file", "a.png", "image/png", new byte[]{1, 2}))
                .file(new MockMultipartFile("file", "b.png", "image/png", new byte[]{3})).cookie(admin)
                .param("typeId", "" + typeId).param("imageName", "图"))
                .andExpect(jsonPath("$.success").value(true));
        String list = call(admin, get("/image/getImageList").param("typeId", "" + typeId));
        // Filtering by 图_b.png matches exactly one row, which shows a stored name is the given
        // imageName, an underscore and the original file name; userId 1 is expected for the admin
        // cookie.
        mvc.perform(get("/image/getImageList").cookie(admin).param("typeId", "" + typeId).param("imageName", "图_b.png"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].userId").value("1"));
        // The id comes from the unfiltered list captured earlier. After it is deleted, one image
        // remains and it is 图_b.png, so list[0] of that capture was the a.png row.
        Integer imageId = JsonPath.read(list, "$.value.list[0].imageId");
        mvc.perform(get("/image/deleteImage").cookie(admin).param("imageId", "" + imageId)).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/image/getImageList").cookie(admin).param("typeId", "" + typeId))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].imageName").value("图_b.png"));
    }

    @Test
    public void refusesBadTypePathsAndIncompleteUploads() throws Exception {
        Cookie admin = admin();
        // This first save creates dupPath, so the second save, under a different name, hits the
        // duplicate-path check; its own result is not asserted.
        mvc.perform(get("/image/saveImageType").cookie(admin).param("typeName", "x").param("typePath", "dupPath"));
        mvc.perform(get("/image/saveImageType").cookie(admin).param("typeName", "y").param("typePath", "dupPath"))
                .andExpect(jsonPath("$.error_msg").value("路径重复，请重新输入"));
        // path1 contains a digit, so it fails the letters-only rule for paths.
        mvc.perform(get("/image/saveImageType").cookie(admin).param("typeName", "y").param("typePath", "path1"))
                .andExpect(jsonPath("$.error_msg").value("路径必须是全字母，建议名称的全拼"));
        // With no typeName the name check fires even though abc would be an acceptable path.
        mvc.perform(get("/image/saveImageType").cookie(admin).param("typePath", "abc")).andExpect(jsonPath("$.error_msg").value("请输入名称"));
        mvc.perform(get("/image/saveImage").cookie(admin).param("imageName", "n")).andExpect(jsonPath("$.error_msg").value("请选择分类,然后重新上传"));
        // typeId is present but there is no file part, so the upload is rejected for the missing
        // image.
        mvc.perform(get("/image/saveImage").cookie(admin).param("typeId", "1").param("imageName", "n")).andExpect(jsonPath("$.error_msg").value("请上传图片"));
        mvc.perform(get("/image/deleteImage").cookie(admin)).andExpect(jsonPath("$.error_msg").value("请选择要删除的图片"));
    }
}
