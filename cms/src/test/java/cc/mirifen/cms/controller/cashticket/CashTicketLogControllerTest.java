/*
 * Builds a one-row Excel workbook in memory with EasyExcel, uploads it as a multipart file, and
 * checks that the row becomes a cash-ticket send log that can be listed by bind code. An upload of
 * zero bytes is refused.
 */
package cc.mirifen.cms.controller.cashticket;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import cc.mirifen.mall.entity.cashticket.CashticketSendImportVo;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class CashTicketLogControllerTest extends CmsTestBase {

    @Test
    public void uploadedRowsBecomeSendLogsAndAnEmptyFileIsRefused() throws Exception {
        Cookie admin = admin();
        CashticketSendImportVo row = new CashticketSendImportVo();
        row.setBindCode("LOG-T");
        row.setCustomerId("LOG-C1");
        row.setMessageStatus(1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // EasyExcel takes the header row from the fields of CashticketSendImportVo, so the file
        // has the layout that the import type describes.
        EasyExcel.write(out, CashticketSendImportVo.class).sheet("模板").doWrite(Arrays.asList(row));
        // The multipart part must be named file. No content type is given, so only the bytes and
        // the .xlsx name describe the upload.
        mvc.perform(fileUpload("/cashLog/upload").file(new MockMultipartFile("file", "send.xlsx", null, out.toByteArray())).cookie(admin))
                .andExpect(jsonPath("$.success").value(true));
        // Listing by the row's bind code must find exactly this one log, with the customer id
        // taken from the sheet.
        mvc.perform(post("/cashLog/getList").cookie(admin).param("bindCode", "LOG-T"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].customerId").value("LOG-C1"))
                .andExpect(jsonPath("$.value.list[0].status").value(0));
        // A zero-length part is refused with the empty-file message.
        mvc.perform(fileUpload("/cashLog/upload").file(new MockMultipartFile("file", "empty.xlsx", null, new byte[0])).cookie(admin))
                .andExpect(jsonPath("$.error_msg").value("文件为空"));
    }
}
