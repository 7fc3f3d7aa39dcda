/*
 * Handles a refund pushed from EDB. It validates and normalizes four amount strings, then loads
 * the order and its main order, switching to the source order for card-plan orders. It picks a
 * refund type from the paid total and earlier refunds, creates a refund bill and at once passes
 * it. Whatever the outcome, the finally block logs the call. It counts earlier failed refundSync
 * records for the original order number, and once there are at least five and this call failed
 * too, it writes a fail record instead of another sync record.
 */
package cc.mirifen.cms.controller.edb;

import cc.mirifen.common.enums.trade.OrderFailsEnum;
import cc.mirifen.common.enums.trade.OrderSourceEnum;
import cc.mirifen.common.enums.trade.RefundSourceEnum;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.math.PriceUtils;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.mall.entity.trade.MallOrderFailsEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.mall.entity.trade.MallOrderSyncInfoEntity;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.mall.entity.trade.OrderRefundApplyVo;
import cc.mirifen.mall.iservice.pay.PayOrderInterface;
import cc.mirifen.mall.iservice.trade.MallOrderInterface;
import cc.mirifen.mall.iservice.trade.MallOrderMainInterface;
import cc.mirifen.mall.iservice.trade.MallOrderPayInterface;
import cc.mirifen.mall.iservice.trade.MallOrderSyncInfoInterface;
import cc.mirifen.mall.iservice.trade.MallRefundInterface;
import cc.mirifen.mall.iservice.trade.MallRefundPayDetailInterface;
import cc.mirifen.mall.iservice.trade.OrderRefundInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/edb")
public class EdbController {
    private static final Logger log = LoggerFactory.getLogger(EdbController.class);

    @Autowired
    private MallOrderSyncInfoInterface orderSyncInfoService;

    @Autowired
    private OrderRefundInterface orderRefundInterface;

    @Autowired
    private MallOrderInterface orderInterface;

    @Autowired
    private MallOrderMainInterface mallOrderMainInterface;

    @Autowired
    private MallOrderPayInterface mallOrderPayInterface;

    @Autowired
    private PayOrderInterface payOrderInterface;

    @Autowired
    private MallRefundPayDetailInterface mallRefundPayDetailInterface;

    @Autowired
    private MallRefundInterface mallRefundInterface;

    /**
     * Parameters arrive as request strings that may be empty or end in 元. The result is the refund
     * service's response, a validation error, or a rewritten response after repeated failures.
     */
    @RequestMapping("/order/refundSync")
    public BaseJsonVo refundSync(String orderNo, String return_amount, String wechat_refund, String alipay_refund, String balance_refund) {
        //保留原始订单号，orderNo 在后面可能被改成来源订单号
        String finalOrderNo = orderNo;
        log.info("订单["+finalOrderNo+"]"+"被重定向到此cms中");
        // Starts null and is set before each return inside the try and in the catch, so the
        // finally block can read its success flag.
        BaseJsonVo returnBaseJson = null;
        //存参数
        Map<String, Object> paramsMap = new HashMap<>();
        // The raw values are stored before defaulting and 元 stripping, so the sync record keeps
        // what was actually received.
        paramsMap.put("orderNo",finalOrderNo);
        paramsMap.put("return_amount",return_amount);
        paramsMap.put("wechat_refund",wechat_refund);
        paramsMap.put("alipay_refund",alipay_refund);
        paramsMap.put("balance_refund",balance_refund);
        try {
            log.info("**********进入同意退款接口********orderNo={},return_amount={},wechat_refund={},alipay_refund={},balance_refund={}",finalOrderNo,return_amount,wechat_refund,alipay_refund,balance_refund);
            //1. 校验接口参数
            if (StringUtils.isEmpty(finalOrderNo)) {
                returnBaseJson = BaseJsonVo.error("缺少参数：订单号");
                return returnBaseJson;
            }
            // Missing amounts default to "0", so only the order number is required; the all-zero
            // check below rejects calls with no amount at all.
            if (StringUtils.isEmpty(return_amount)) {
                return_amount = "0";
            }
            if (StringUtils.isEmpty(wechat_refund)) {
                wechat_refund = "0";
            }
            if (StringUtils.isEmpty(alipay_refund)) {
                alipay_refund = "0";
            }
            if (StringUtils.isEmpty(balance_refund)) {
                balance_refund = "0";
            }

            // Strips the 元 suffix so PriceUtils.format gets a bare number, e.g. "12.50元" becomes
            // "12.50".
            if (return_amount.contains("元")) {
                return_amount = return_amount.replace("元", "");
            }
            if (wechat_refund.contains("元")) {
                wechat_refund = wechat_refund.replace("元", "");
            }
            if (alipay_refund.contains("元")) {
                alipay_refund = alipay_refund.replace("元", "");
            }
            if (balance_refund.contains("元")) {
                balance_refund = balance_refund.replace("元", "");
            }

            BigDecimal returnAmount = PriceUtils.format(return_amount);
            BigDecimal wechatAmount = PriceUtils.format(wechat_refund);
            BigDecimal alipayAmount = PriceUtils.format(alipay_refund);
            BigDecimal balanceAmount = PriceUtils.format(balance_refund);
            if (returnAmount.compareTo(BigDecimal.ZERO) == 0 && wechatAmount.compareTo(BigDecimal.ZERO) == 0
                    && alipayAmount.compareTo(BigDecimal.ZERO) == 0 && balanceAmount.compareTo(BigDecimal.ZERO) == 0) {
                returnBaseJson = BaseJsonVo.error("退款金额不能全部为0");
                return returnBaseJson;
            }
            //如果微信、支付宝和余额之和不为0，则使用三者之和
            if (PriceUtils.format(wechatAmount.add(alipayAmount).add(balanceAmount)).compareTo(BigDecimal.ZERO) > 0) {
                returnAmount = PriceUtils.format(wechatAmount.add(alipayAmount).add(balanceAmount));
            }

            int returnOrderType = 1;//1：退款，2：退货退款

            MallOrderEntity orderEntity = orderInterface.getmallOrder(finalOrderNo);
            if (orderEntity == null) {
                returnBaseJson = BaseJsonVo.error("订单不存在OrderNo:" + finalOrderNo);
                return returnBaseJson;
            }
            // Both lookups must succeed, and either miss returns the same not-found error with the
            // original number.
            MallOrderMainEntity mallOrderMainEntity = mallOrderMainInterface.selectByPrimaryKey(orderEntity.getOrderMainNo());
            if (mallOrderMainEntity == null) {
                returnBaseJson = BaseJsonVo.error("订单不存在OrderNo:" + finalOrderNo);
                return returnBaseJson;
            }

            boolean isMilkFlag = false;//默认不是牛奶订单
            // For card-plan orders the refund targets the order whose main number is this main
            // order's source order number. orderNo and orderEntity are replaced, while
            // finalOrderNo and mallOrderMainEntity still refer to the incoming order. isMilkFlag
            // is passed on to createRefundBill.
            if(OrderSourceEnum.CARDPLAN.getValue() == mallOrderMainEntity.getOrderSource() ) {//卡计划订单改用来源订单
                isMilkFlag = true;
                String sourceOrderNo = mallOrderMainEntity.getSourceOrderNo();
                MallOrderEntity mallOrderEntity = new MallOrderEntity();
                mallOrderEntity.setOrderMainNo(sourceOrderNo);
                mallOrderEntity = orderInterface.getmallOrder(mallOrderEntity);
                orderNo = mallOrderEntity.getOrderNo();
                orderEntity = mallOrderEntity;
            }

            //是否多次退款验证
            BigDecimal factReturnAmountSum = new BigDecimal(0);
            BigDecimal payAmountSum = new BigDecimal(0);
            // Both totals are read for orderEntity's main number, which is the source order's
            // after the card-plan switch; a null result counts as zero.
            MallRefundEntity mallRefundEntity = orderRefundInterface.getReturnAmountSum(orderEntity.getOrderMainNo());
            MallOrderPayEntity mallOrderPayEntity = mallOrderPayInterface.getPayAmountSum(orderEntity.getOrderMainNo());
            if (mallRefundEntity != null) {
                //退款申请单，实退金额总和
                factReturnAmountSum = PriceUtils.format(mallRefundEntity.getFactReturnAmount());
            }
            if (mallOrderPayEntity != null) {
                //订单支付总和
                payAmountSum = PriceUtils.format(mallOrderPayEntity.getPayamount());
            }
            BigDecimal sumReturnAmount = PriceUtils.format(factReturnAmountSum.add(returnAmount));
            // Type 2 is chosen when earlier refunds plus this one stay below the paid total. If
            // 100 was paid and 30 already refunded, a refund of 50 gives 80, so type 2. A refund
            // of 70 reaches exactly 100 and keeps type 1 unless the status check applies.
            if (payAmountSum.compareTo(sumReturnAmount) > 0) {
                //从退款到退货
                returnOrderType = 2;
            }
            // An order status of 10 or higher forces type 2 whatever the amounts.
            if (orderEntity.getStatus() >= 10) {
                //退货到退款
                returnOrderType = 2;
            }

            //退款参数
            OrderRefundApplyVo refundApplyVo = new OrderRefundApplyVo();
            refundApplyVo.setOrderMainNo(orderEntity.getOrderMainNo());
            refundApplyVo.setOrderNo(orderNo);
            refundApplyVo.setSourceEnum(RefundSourceEnum.edb);
            refundApplyVo.setRefundOrderType(returnOrderType);
            refundApplyVo.setReason("EDB退款");
            refundApplyVo.setReturnAmount(returnAmount);
            refundApplyVo.setPayDetailVos(null);
            refundApplyVo.setBalanceAmount(balanceAmount);
            // Cash is the WeChat plus Alipay part, kept apart from balance; in the example above,
            // cash is 20 and balance 10.
            refundApplyVo.setCashAmount(PriceUtils.format(wechatAmount.add(alipayAmount)));
            refundApplyVo.setIsRefundCoupon(2);
            // The incoming order's main number is sent as the external reference, so for card-plan
            // orders it differs from the orderMainNo set above.
            refundApplyVo.setOtherTkOrderNo(mallOrderMainEntity.getOrderMainNo());
            refundApplyVo.setOperator("edb-system");
            //创建退款单
            returnBaseJson = orderRefundInterface.createRefundBill(refundApplyVo,isMilkFlag);
            // A pass step follows only a successful bill creation, and its result replaces the
            // creation result; a creation error is returned as is.
            if (returnBaseJson.isSuccess()) {
                MallRefundEntity refundEntity = (MallRefundEntity) returnBaseJson.getValue();
                returnBaseJson = orderRefundInterface.passOrderRefund(refundEntity.getRefundId(), "edb-system", null);
            }

        } catch (Exception e) {
            // The stack trace text becomes the error message so the finally block can store it,
            // and the exception is rethrown once finally has run.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw,true));
            returnBaseJson = BaseJsonVo.error(sw.toString());
            throw e;
        } finally {
            log.info("即将查询此订单的退款同步记录数:" + finalOrderNo);
            MallOrderSyncInfoEntity entity = new MallOrderSyncInfoEntity();
            entity.setApiName("refundSync");
            entity.setOrderNo(finalOrderNo);
            entity.setSuccess(0);
            // Counts earlier records for this API and original order number whose success flag is
            // 0, i.e. previous failed attempts.
            List<MallOrderSyncInfoEntity> list = orderSyncInfoService.getList(entity);
            log.info("查询此订单的退款同步记录数[" + finalOrderNo + "]为:" + list.size());

            // Once five failures are stored, a further failure goes to the fail table with its
            // error message and no sync record is written, so the count stops growing.
            if(list.size() >= 5 && !returnBaseJson.isSuccess()){
                log.info("准备插入fail表["+finalOrderNo+"]");
                MallOrderFailsEntity fail = new MallOrderFailsEntity();
                fail.setOrderNo(finalOrderNo);
                fail.setFailType(OrderFailsEnum.REFUND_ORDER.getValue());
                fail.setFailTitle("EDB同步订单失败");
                fail.setCreateTime(DateUtils.now());
                fail.setFailReason(returnBaseJson.getError_msg());
                BaseJsonVo vo = orderSyncInfoService.recordOrderFails(fail);
                log.info("插入fail表["+finalOrderNo+"]结果:"+vo.isSuccess());
                // The response gets status 200 and a repeated-failure message; this code sets no
                // other field.
                returnBaseJson.setStatus(200);
                returnBaseJson.setMessage("多次同步失败");
            }else{
                // Otherwise each attempt is stored with its raw parameters, the serialized
                // response and a success flag of 1 or 0; the 0 rows are what the count above
                // finds.
                log.info("准备插入sync表["+finalOrderNo+"]");
                entity.setApiParam(JsonUtils.toJson(paramsMap, false));
                entity.setDirection(1);
                entity.setCreateTime(DateUtils.now());
                entity.setSyncName("EDB");
                entity.setApiReturn(returnBaseJson != null ? JsonUtils.toJson(returnBaseJson, false) : null);
                entity.setWarnLevel(5);
                entity.setSuccess(returnBaseJson != null && returnBaseJson.isSuccess() ? 1 : 0);
                orderSyncInfoService.recordInfo(entity);
            }
        }
        // Reached only when the try did not throw; returns the service response, an error, or the
        // rewritten repeated-failure response.
        return returnBaseJson;
    }
}
