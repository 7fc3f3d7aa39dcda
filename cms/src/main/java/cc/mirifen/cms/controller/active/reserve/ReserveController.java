/*
 * Reservation management under /reserveManage, delegating to ReserveInterface and MarketMessage.
 * The export endpoint streams reserved customers as an Excel sheet, and on any failure it resets
 * the response and writes a JSON failure body instead. The other endpoints list reservations, send
 * reservation messages or previews under a chosen template action id, and send reservation
 * coupons, some after checking the logged-in user.
 */
package cc.mirifen.cms.controller.active.reserve;

import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.active.entity.active.ActiveReserveQueryVo;
import cc.mirifen.active.entity.active.ReserveCustomerDo;
import cc.mirifen.active.iservice.reserve.ReserveInterface;
import cc.mirifen.active.service.message.MarketMessage;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @描述 预约管理
 */
@RestController
@RequestMapping("/reserveManage")
public class ReserveController extends BaseController {

    @Autowired
    private ReserveInterface reserveService ;
    @Autowired
    MarketMessage marketMessage;

    @RequestMapping("/exportCustomer")
    public void exportCustomer(String proId, Integer status, String type, HttpServletResponse response) throws IOException {
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // 这里URLEncoder.encode可以防止中文乱码 当然和easyexcel没有关系
            String fileName = URLEncoder.encode("预约用户", "UTF-8");
            // The URL-encoded name goes unquoted into the attachment header, and the .xlsx suffix
            // is added after encoding.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // 这里需要设置不关闭流
            EasyExcel.write(response.getOutputStream(), ReserveCustomerDo.class).autoCloseStream(Boolean.FALSE).sheet("预约用户")
                    .doWrite(reserveService.exportCustomer(proId, status, type));
        } catch (Exception e) {
            // 重置response
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "failure");
            // The exception message is appended as is; an exception with no message yields the
            // text "null" after the prefix.
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }

    @RequestMapping("/getReserveList")
    public BaseJsonVo getReserveList(ActiveReserveQueryVo activeReserveQueryVo) {
        return BaseJsonVo.success(reserveService.reserveList(activeReserveQueryVo));
    }

    @RequestMapping("/sendReserveMessage")
    public BaseJsonVo sendReserveMessage(String bindCode, String type) {
        String actionId = "预约提醒模板";
        // Objects.equals is null-safe: only type "1" picks "reserveArrived", while null or any
        // other value keeps the default template id.
        if (Objects.equals(type, "1")) {
            actionId = "reserveArrived";
        }
        return marketMessage.sendReserveMessage(bindCode, type, actionId);
    }

    @RequestMapping("/testSendReserveMessage")
    public BaseJsonVo testSendReserveMessage() {
        ActivePropertyEntity activePropertyEntity = new ActivePropertyEntity();
        // Test endpoints: each passes the current time and a fixed number to MarketMessage and
        // returns its result unchanged.
        return marketMessage.sendMessage(DateUtils.now(), 28);
    }

    @RequestMapping("/testSendSMSMessage")
    public BaseJsonVo testSendSMSMessage() {
        return marketMessage.sendMessage(DateUtils.now(), 32);
    }

    @RequestMapping("/testSendNewUserGiftSMSMessage")
    public BaseJsonVo testSendNewUserGiftSMSMessage(String operationId) {
        return marketMessage.sendNewUserGiftSMSMessage(operationId);
    }

    @RequestMapping("/sendPreview")
    public BaseJsonVo sendPreview(String openId, String actionId) throws AuthorizeException {
        // The returned user is ignored; an AuthorizeException from it ends the request before any
        // preview is sent.
        this.getUser();
        // A null or empty actionId falls back to the default reservation template id.
        return marketMessage.sendPreview(openId, 1000, StringUtils.isNotEmpty(actionId) ? actionId : "预约提醒模板");
    }

    @RequestMapping("/sendReserveCoupon")
    public BaseJsonVo sendReserveCoupon(String bindCode) throws AuthorizeException {
        this.getUser();
        return reserveService.sendReserveCoupon(bindCode);
    }

    @RequestMapping("/sendCoupon")
    BaseJsonVo sendReserveCoupon(String bindCode, String type, String proId) throws AuthorizeException {
        this.getUser();
        return reserveService.sendReserveCoupon(bindCode, type, proId);

    }
}
