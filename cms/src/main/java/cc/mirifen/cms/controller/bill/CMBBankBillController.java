/*
 * Bank statement reconciliation endpoints. downloadBill loads the default pay type and then
 * platform 1's pay settings for it, copies them into a PayInputEntity, has CMBBankBillService
 * download the statement and unzips the previous day's archive in the working directory. readCsv
 * parses statement files and checks payments and refunds only when rows were read. billResult runs
 * reconciliation and turns the service's code into a message, and the remaining endpoints page
 * bill results and query a refund.
 */
package cc.mirifen.cms.controller.bill;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.bill.MallBillResultVo;
import cc.mirifen.mall.entity.pay.PayInputEntity;
import cc.mirifen.mall.entity.trade.MallPayTypeEntity;
import cc.mirifen.mall.entity.trade.MallPlatformPayTypeEntity;
import cc.mirifen.mall.iservice.trade.MallPayTypeInterface;
import cc.mirifen.mall.iservice.trade.MallPlatformPayTypeInterface;
import cc.mirifen.mall.service.pay.bill.bankBill.CMBBankBillService;
import cc.mirifen.mall.service.pay.cmbRefundTestService;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("cmbBankBill")
public class CMBBankBillController extends BaseController {
    /**
     * Working directory with a trailing slash, read once at class load; downloadBill builds both
     * the archive path and the unzip target from it.
     */
    static String fileUrl = System.getProperty("user.dir") + "/";

    @Autowired
    private CMBBankBillService cmbBankBillService;

    @Autowired
    private MallPayTypeInterface payTypeInterface;

    @Autowired
    private MallPlatformPayTypeInterface mallPlatformPayTypeInterface;

    @Autowired
    private cmbRefundTestService cmbRefundTestService;

    @RequestMapping("getOrderBillInfo")
    public BaseJsonVo getOrderBillInfo(PageForm pageForm, MallBillResultVo mallBillResultVo) {
        // Page number and size come from PageForm and are passed straight through with the filter.
        return BaseJsonVo.success(cmbBankBillService.getOrderBillInfo(pageForm.getCurrentPage(), pageForm.getPageSize(), mallBillResultVo));
    }

    @RequestMapping("downloadBill")
    public BaseJsonVo downloadBill() {
        String billType = "M01";
        BaseJsonVo result = new BaseJsonVo();
        // Stays 0 when there is no default pay type, and that 0 is still used in the platform
        // lookup below.
        int payTypeSubId = 0;
        MallPayTypeEntity mallPayTypeEntity = payTypeInterface.getDefaultPayType();
        if (mallPayTypeEntity != null) {
            payTypeSubId = mallPayTypeEntity.getPaytypeId();
        }
        // Platform id 1 is fixed; when no settings row is found, nothing is downloaded and the
        // empty BaseJsonVo created above is returned.
        MallPlatformPayTypeEntity platformPayTypeEntity = mallPlatformPayTypeInterface.getEntityByPlatIdAndPayTypeSubId(1, payTypeSubId);
        PayInputEntity payInputEntity = new PayInputEntity();
        if (platformPayTypeEntity != null) {
            payInputEntity.setPayKey(platformPayTypeEntity.getPayKey());
            payInputEntity.setAppId(platformPayTypeEntity.getAppid());
            payInputEntity.setBody(platformPayTypeEntity.getBody());
            payInputEntity.setMchId(platformPayTypeEntity.getMchId());
            payInputEntity.setTradeType(platformPayTypeEntity.getTradeType());
            payInputEntity.setDomain(platformPayTypeEntity.getDomain());
            payInputEntity.setAppName(platformPayTypeEntity.getAppName());
            payInputEntity.setPublicKey(platformPayTypeEntity.getPublicKey());
            payInputEntity.setRequestDomain(platformPayTypeEntity.getRequestDomain());
            payInputEntity.setCharset(platformPayTypeEntity.getCharset());
            payInputEntity.setSignType(platformPayTypeEntity.getSignType());
            payInputEntity.setReturnUrl(platformPayTypeEntity.getReturnUrl());
            payInputEntity.setNotifyUrl(platformPayTypeEntity.getNotifyUrl());
            payInputEntity.setSellerEmail(platformPayTypeEntity.getSellerEmail());
            payInputEntity.setDataFormat(platformPayTypeEntity.getDataFormat());
            payInputEntity.setTimeOut(platformPayTypeEntity.getTimeout());
            payInputEntity.setRefundCertFile(platformPayTypeEntity.getRefundCertFile());
            result = cmbBankBillService.downloadBill(payInputEntity, billType);
            // A failed download is returned as is, so unzipping is tried only after a successful
            // one.
            if (result.isSuccess() == false) return result;

            // A new formatter on each call, since SimpleDateFormat is not thread-safe; the name
            // uses yesterday's date as yyyyMMdd, so any run looks for the previous day's archive.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date date = DateUtils.getAddDateByDay(new Date(), -1);
            String dateStr = format.format(date);
            String fileName = "招商对账单" + dateStr + ".zip";
            String pathName = fileUrl + fileName;
            File storeFile = new File(pathName);
            cmbBankBillService.unZip(storeFile, fileUrl, null);
        }

        return result;
    }

    @RequestMapping("readCsv")
    public BaseJsonVo readCsv() {
        BaseJsonVo result = new BaseJsonVo();
        // 解析csv文件
        int count = cmbBankBillService.readCsv(null);
        // 检测支付和退款对账结果
        if (count > 0) {
            cmbBankBillService.checkPayBillInfo(null);
            cmbBankBillService.checkRefundBillInfo(null);
        }
        return result;
    }

    @RequestMapping("billResult")
    public BaseJsonVo billResult(MallBillResultVo mallBillResultVo) {
        BaseJsonVo result = new BaseJsonVo();
        String billType = "M01";

        // A createTime in the filter switches the bill type from "M01" to "D01"; a null filter or
        // a null createTime keeps "M01".
        if (mallBillResultVo != null && mallBillResultVo.getCreateTime() != null) {
            billType = "D01";
        }

        int code = cmbBankBillService.billResult(billType, mallBillResultVo);
        // Code -1 is reported as the value "数据已存在", any other code of 0 or below as the error
        // "对账失败", and a positive code leaves the default result; for example 0 gives the error.
        if (code <= 0) {
            if (code == -1) {
                result.setValue("数据已存在");
            } else {
                result.setError("对账失败");
            }
        }
        return result;
    }


    @RequestMapping("cmbRefund")
    public BaseJsonVo cmbRefund(PayInputEntity inputEntity) {
        // A fixed key, charset, public key and MD5 sign type replace whatever the request bound,
        // so only the other request fields, such as the refund bill number, reach the query.
        inputEntity.setPayKey("YOUR_PAY_KEY");
        inputEntity.setRefundBillNo(inputEntity.getRefundBillNo());
        inputEntity.setCharset("UTF-8");
        inputEntity.setPublicKey("YOUR_SIGN_KEY");
        inputEntity.setSignType("MD5");
        BaseJsonVo jsonVo = new BaseJsonVo();
        jsonVo = cmbRefundTestService.refundQueryByCMB(inputEntity);
        // The whole service response is serialized with fastjson into the log line.
        log.info("============CMBBankBillController.cmbRefund=============jsonVo={}", JSON.toJSONString(jsonVo));
        return jsonVo;
    }
}
