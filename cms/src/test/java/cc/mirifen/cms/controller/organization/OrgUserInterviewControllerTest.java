/*
 * Uploads one file, checks that it is kept on disk under the returned path, and checks that a call
 * with no file is refused.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

import com.jayway.jsonpath.JsonPath;

import java.io.File;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class OrgUserInterviewControllerTest extends CmsTestBase {

    @Test
    public void uploadedFilesAreKeptAndTheirPathsAnswered() throws Exception {
        Cookie admin = admin();
        // The multipart part name "file" is what the endpoint reads; call returns the body as a
        // string.
        String answer = call(admin, fileUpload("/orgUserInterview/getFilePath")
                .file(new MockMultipartFile("file", "interview.txt", "text/plain", "访谈".getBytes("UTF-8"))));
        String path = JsonPath.read(answer, "$.value[0]");
        // The kept file's name ends with "_interview.txt", so a prefix is added in front of the
        // original name, and the path must point to a real file.
        assertTrue(path.endsWith("_interview.txt") && new File(path).isFile());
        // A plain POST with no multipart file gets the select-a-file message.
        mvc.perform(post("/orgUserInterview/getFilePath").cookie(admin)).andExpect(jsonPath("$.error_msg").value("请选择文件"));
    }
}
