/*
 * Exposes three endpoints under /cashLog for bulk cash-ticket sending: downloading an Excel
 * template, uploading a filled-in sheet, and listing send-log records. The template and the upload
 * both use CashticketSendImportVo as the EasyExcel row model, so the columns that downLoad writes
 * are the same columns that upload reads back. Uploaded rows go to a CashSendLogUploadDataListener
 * built around the injected send-log service, and that service also answers the list query.
 */
package cc.mirifen.cms.controller.cashticket;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketSendImportVo;
import cc.mirifen.mall.entity.cashticket.CashticketSendQueryVo;
import cc.mirifen.mall.iservice.cashticket.CashticketSendLogInterface;
import cc.mirifen.mall.service.cashticket.CashSendLogUploadDataListener;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/cashLog")
public class CashTicketLogController {

    @Autowired
    private CashticketSendLogInterface cashticketSendLogInterface;


    @RequestMapping(value = "/downLoad")
    public void downLoad(HttpServletResponse response) throws IOException {
        try {
            // Content type, encoding and headers are set before any bytes are written. The file
            // name is URL-encoded so the non-ASCII name survives in the Content-disposition
            // header.
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("导入模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            List<CashticketSendImportVo> list = new ArrayList<>();
            // The template holds one sample row whose text fields carry instructions. The
            // customerId text tells the user to delete this row before importing.
            CashticketSendImportVo cashticketSendImportVo = new CashticketSendImportVo();
            cashticketSendImportVo.setBindCode("bindCode 优惠券挂活动上用活动bindCode,优惠券挂二维码上用二维码bindCode");
            cashticketSendImportVo.setCustomerId("提示:用户customerId, MessageStatus发送客服消息提醒填写1,不发送提醒写0 导入时把这一行删除");
            cashticketSendImportVo.setMessageStatus(0);
            list.add(cashticketSendImportVo);
            // autoCloseStream FALSE stops EasyExcel from closing the servlet output stream after
            // writing the sheet.
            EasyExcel.write(response.getOutputStream(), CashticketSendImportVo.class).
                    autoCloseStream(Boolean.FALSE).sheet("模板").doWrite(list);
        } catch (Exception e) {
            // reset clears the spreadsheet headers and any buffered output, so the JSON failure
            // body is what the client receives.
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }

    @RequestMapping(value = "/upload")
    public BaseJsonVo upload(@RequestParam("file") MultipartFile file) {
        try {
            // This is true both when no file was chosen and when the uploaded file has zero bytes.
            if (file.isEmpty()) {
                return BaseJsonVo.error("文件为空");
            }
            // doRead reads the first sheet before returning and calls the listener for each row.
            // The success message is sent only after reading has ended.
            EasyExcel.read(file.getInputStream(), CashticketSendImportVo.class, new CashSendLogUploadDataListener(cashticketSendLogInterface)).sheet().doRead();
            return BaseJsonVo.success("正在批量导入中，请稍等在列表中查看");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BaseJsonVo.error("导入失败");
    }

    @RequestMapping("/getList")
    public BaseJsonVo getList(CashticketSendQueryVo cashticketSendQueryVo) {

        // Spring binds the query VO from request parameters, and the service's list is wrapped in
        // a success result.
        return  BaseJsonVo.success(cashticketSendLogInterface.getCashLogList(cashticketSendQueryVo));
    }
}
