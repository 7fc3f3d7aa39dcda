/*
 * Checks two sync endpoints as admin. A multipart upload under the part name "file" is handed to
 * the import and reports success, and a refund sync for an order number with no data answers an
 * empty value list.
 */
package cc.mirifen.cms.controller.sync;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MallAarrrControllerTest extends CmsTestBase {

    @Test
    public void aFileIsHandedToTheImportAndRefundsAreSynced() throws Exception {
        mvc.perform(fileUpload("/mallAarrr/importAaRrrData").file(new MockMultipartFile("file", "a.xlsx", null, new byte[]{1, 2})).cookie(admin()))
                .andExpect(jsonPath("$.success").value(true));
        // The order number SY-none is chosen so that the refund list comes back with length zero.
        mvc.perform(get("/refundSyncCsmsApi/refundSyncCsms").cookie(admin()).param("orderMainNo", "SY-none"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }
}
