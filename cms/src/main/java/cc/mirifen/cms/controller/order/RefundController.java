/*
 * Serves the ERP back office's refund actions over HTTP: applying for a refund, approving, failing
 * or cancelling a refund bill, and listing refundable balances and refund details. Every endpoint
 * except getOrderRefundInfo first passes the caller's ticket to validateErpRight, which asks the
 * old ERP service to validate it and yields the user name as operator; a failed check is returned
 * unchanged. refundApply does most of the work. It rewrites the amount and pay-detail string for
 * prepaid milk card orders and redirects card-plan orders to their source order, then hands an
 * OrderRefundApplyVo to the refund service. The other endpoints only parse their input and
 * delegate to the refund services.
 */
package cc.mirifen.cms.controller.order;

import cc.mirifen.apiinvoke.mall.RefundPrepayCardPlanInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.cache.RedisService;
import cc.mirifen.common.enums.trade.OrderSourceEnum;
import cc.mirifen.common.enums.trade.RefundSourceEnum;
import cc.mirifen.framework.common.utils.http.HttpRequest;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.ApplyRefundPayDetailVo;
import cc.mirifen.mall.entity.trade.CheckRefundPayDetailVo;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.mall.entity.trade.MallRefundVo;
import cc.mirifen.mall.entity.trade.OrderRefundApplyVo;
import cc.mirifen.mall.iservice.pay.PayOrderInterface;
import cc.mirifen.mall.iservice.trade.MallOrderInterface;
import cc.mirifen.mall.iservice.trade.MallOrderMainInterface;
import cc.mirifen.mall.iservice.trade.MallOrderPayInterface;
import cc.mirifen.mall.iservice.trade.MallRefundInterface;
import cc.mirifen.mall.iservice.trade.MallRefundPayDetailInterface;
import cc.mirifen.mall.iservice.trade.OrderRefundInterface;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/refund")
public class RefundController extends BaseController {
    @Autowired
    private RedisService redisService;

    @Autowired
    private OrderRefundInterface refundInterface;
    @Autowired
    private MallOrderPayInterface mallOrderPayInterface;
    @Autowired
    private RefundPrepayCardPlanInvoke refundPrepayCardPlanInvoke;
    @Autowired
    private MallRefundInterface mallRefundInterface;
    @Autowired
    private MallOrderMainInterface mallOrderMainInterface;
    @Autowired
    private MallOrderInterface orderInterface;
    @Autowired
    private PayOrderInterface payOrderInterface;
    @Autowired
    private MallRefundPayDetailInterface mallRefundPayDetailInterface;

    /**
     * Base address of the old ERP service; validateErpRight appends "sysproduct/userValidate" to
     * it directly, so the configured value has to end with a path separator.
     */
    @Value("${mirifen.oldapi.domain}")
    private String oldErpDomain;

    /**
     * 新申请退款接口
     * @param orderNo 要退款的订单
     * @param reason 退款原因
     * @param returnAmount 退款总金额
     * @param tkStr 退款明细
     * @param ticket 登录会话
     */
    @RequestMapping(value = "/refundApply")
    public BaseJsonVo refundApply(int refundOrderType, String orderMainNo, String orderNo, String reason, BigDecimal returnAmount, String tkStr, String ticket,String prePayPlanNum,String pageInfo){
        // Builds and submits one refund bill. tkStr holds pay details as "payTypeId|amount"
        // segments joined by "@", e.g. "1|10.00@2|5.00". The milk page and card-order branches
        // below may replace returnAmount, tkStr, orderNo and orderMainNo before the ticket is
        // checked, and isMilkFlag, set by any of them, is passed to createRefundBill.
        log.info("=================<<start in refundApply>>===========refundOrderType={},orderMainNo={},orderNo={},returnAmount={},tkStr={},ticket={},prePayPlanNum={},pageInfo={}",refundOrderType,orderMainNo,orderNo,returnAmount,tkStr,ticket,prePayPlanNum,pageInfo);

        //判断是否奶卡订单
        boolean isMilkFlag = false;
        List<String> remarkList = new ArrayList<>();
        // Payment records of the main order as requested, fetched before any redirection below, so
        // the milk branch and the pay-type-3 expansion use this order's payments even when
        // orderMainNo is later swapped for a source order.
        List<MallOrderPayEntity> mallOrderPayList = mallOrderPayInterface.getList(orderMainNo);

        // Only the milk card page recomputes the refund amount on the server; the client's
        // returnAmount and tkStr are overwritten at the end of this block.
        if("milkPageInfo".equals(pageInfo)){
            isMilkFlag = true;

            boolean milkNumFlag = false;
            String[] prePayPlanNumStrList = null;

            // A missing plan list may arrive as null, the text "null" or an empty string; all
            // three mean the remaining periods of the card are refunded.
            if(prePayPlanNum != null && !prePayPlanNum.equals("null") && !"".equals(prePayPlanNum)){
                milkNumFlag = true;
                // E.g. "12,15" gives two plan numbers, and each must later parse as an integer.
                prePayPlanNumStrList = prePayPlanNum.split(",");
                log.info("======prePayPlanNumList======prePayPlanNumList={}",JSON.toJSONString(prePayPlanNumStrList));
                MallRefundVo mallRefundVo = new MallRefundVo();
                mallRefundVo.setOrderMainNo(orderMainNo);

                for(String prePayPlanNumStr : prePayPlanNumStrList){
                    remarkList.add(prePayPlanNumStr);
                }

                // Any refund already recorded for this main order against one of these plan
                // numbers blocks a new application.
                List<MallRefundEntity> mallRefundList = mallRefundInterface.getRefundInfo(orderMainNo,remarkList);

                if(mallRefundList != null && mallRefundList.size() > 0){
                    BaseJsonVo baseJsonVo = new BaseJsonVo();
                    baseJsonVo.setError("存在未处理的申请单");
                    return baseJsonVo;
                }
            }

            String paytypeId = "";
            BigDecimal amountSum = BigDecimal.ZERO;
            // Takes the pay type of the first payment record only; its amount is replaced by the
            // card figures below.
            if(mallOrderPayList != null && mallOrderPayList.size()>0){
                MallOrderPayEntity mallOrderPayEntity = mallOrderPayList.get(0);
                paytypeId = String.valueOf(mallOrderPayEntity.getPaytypeId());
                amountSum = mallOrderPayEntity.getPayamount();
            }

            //调地址，获取剩余期数，每期金额
            BaseJsonVo refundCardInfoJson = refundPrepayCardPlanInvoke.getCardInfo(orderMainNo);

            // A failed card lookup is returned to the caller as is, with no refund created.
            if(!refundCardInfoJson.isSuccess()){
                return refundCardInfoJson;
            }

            Map<String,Object> resultMap = (Map<String,Object> ) refundCardInfoJson.getValue();
            // remainCount must be an Integer in the map and perPrice a Double, or the casts throw
            // ClassCastException.
            int remainCount = (int)resultMap.get("remainCount");

            Double perPrice = (Double) resultMap.get("perPrice");
            // The double goes through its decimal text so the BigDecimal keeps e.g. 25.5 exactly
            // rather than the binary expansion new BigDecimal(double) would give; with remainCount
            // 4 the total is 102.0.
            amountSum = new BigDecimal(remainCount).multiply(new BigDecimal(perPrice.toString()));

            if(milkNumFlag){
                // When specific plans were named, the total is rebuilt from each plan's own amount
                // instead of the remaining-count product, e.g. plans worth 30 and 28.5 give 58.5.
                amountSum = BigDecimal.ZERO;
                for(String prePayPlanNumStr : prePayPlanNumStrList){
                    BaseJsonVo baseJsonVo = refundPrepayCardPlanInvoke.getOrderPlanDetail(Integer.valueOf(prePayPlanNumStr));
                    log.info("================baseJsonVo={}", JSON.toJSONString(baseJsonVo));

                    // One failed plan lookup aborts the whole application.
                    if(!baseJsonVo.isSuccess()){
                        return baseJsonVo;
                    }

                    BigDecimal amount = BigDecimal.ZERO;
                    amount = new BigDecimal(String.valueOf(baseJsonVo.getValue()));
                    amountSum = amountSum.add(amount);
                }
            }

            returnAmount = amountSum;
            // Produces a single detail segment such as "2|58.5", so the whole amount goes to the
            // first payment's pay type.
            tkStr  = paytypeId + "|" + amountSum;
        }

        // Looked up with the requested main order number; this entity stays tied to it and feeds
        // otherTkOrderNo below.
        MallOrderMainEntity mallOrderMainEntity = mallOrderMainInterface.selectByPrimaryKey(orderMainNo);

        if(mallOrderMainEntity != null){
            // A card-plan order is refunded against the order it was created from: orderNo and
            // orderMainNo become the source order's, and tkStr becomes one segment with the source
            // order's first pay type and the current returnAmount.
            if(OrderSourceEnum.CARDPLAN.getValue() == mallOrderMainEntity.getOrderSource()){ //是奶卡计划订单
                isMilkFlag = true;

                String sourceOrderNo = mallOrderMainEntity.getSourceOrderNo();

                MallOrderEntity mallOrderEntity = new MallOrderEntity();
                mallOrderEntity.setOrderMainNo(sourceOrderNo);
                mallOrderEntity = orderInterface.getmallOrder(mallOrderEntity);

                //根据订单号查询出paytypeid
                List<MallOrderPayEntity> mallOrderPayCardList = mallOrderPayInterface.getList(sourceOrderNo);

                String paytypeId = "";

                if(mallOrderPayCardList != null && mallOrderPayCardList.size()>0){
                    MallOrderPayEntity mallOrderPayEntity = mallOrderPayCardList.get(0);
                    paytypeId = String.valueOf(mallOrderPayEntity.getPaytypeId());
                }

                orderNo = mallOrderEntity.getOrderNo();
                orderMainNo = mallOrderEntity.getOrderMainNo();

                tkStr = paytypeId + "|" + returnAmount;

            }

            // Order sources in the inclusive numeric range from CARD_PREPAY_TMALL to
            // CARD_PREPAY_SHOP are also treated as milk card refunds, without changing any amount.
            if(mallOrderMainEntity.getOrderSource() >= OrderSourceEnum.CARD_PREPAY_TMALL.getValue() && mallOrderMainEntity.getOrderSource() <= OrderSourceEnum.CARD_PREPAY_SHOP.getValue()){
                isMilkFlag = true;
            }
        }

        String operater = "";
        // The ticket is only checked here, after the lookups above; on failure its error is
        // returned and nothing is created.
        BaseJsonVo baseJsonVo = validateErpRight(ticket);
        if(baseJsonVo.isSuccess()){
            operater = baseJsonVo.getValue().toString();
            List<ApplyRefundPayDetailVo> refundPayDetailVos = new ArrayList<>();
            ApplyRefundPayDetailVo refundPayDetailVo = null;

            OrderRefundApplyVo refundApplyVo = new OrderRefundApplyVo();

            // With no details the cash and balance amounts are set to zero and the detail list
            // stays empty.
            if (tkStr == null || tkStr.isEmpty()) {
                refundApplyVo.setCashAmount(new BigDecimal(0));
                refundApplyVo.setBalanceAmount(new BigDecimal(0));
            } else {
                for (String s : tkStr.split("@")) {
                    String[] pay = s.split("\\|");
                    // Any segment without a "|" rejects the whole request before anything is
                    // submitted.
                    if (pay.length < 2) return BaseJsonVo.error("退款明细参数不正确");
                    // For pay type 3 the amount in the segment is ignored and one detail per
                    // pay-type-3 payment of the order is added with its full paid amount, e.g.
                    // "3|5" with two such payments of 20 and 30 adds details of 20 and 30.
                    if ("3".equals(pay[0])){
                        if (mallOrderPayList != null && mallOrderPayList.size() > 0) {
                            mallOrderPayList = mallOrderPayList.stream().filter(c -> c.getPaytypeId() == 3).collect(Collectors.toList());
                           for(MallOrderPayEntity mallOrderPayEntity : mallOrderPayList) {
                               ApplyRefundPayDetailVo orderPayDetailVo = new ApplyRefundPayDetailVo();
                               orderPayDetailVo.setAmount(mallOrderPayEntity.getPayamount());
                               orderPayDetailVo.setPayTypeId(mallOrderPayEntity.getPaytypeId());
                               refundPayDetailVos.add(orderPayDetailVo);
                           }
                        }
                    }
                    else{
                        // Other pay types take the segment's amount as given; a non-numeric type
                        // or amount throws.
                        refundPayDetailVo = new ApplyRefundPayDetailVo();
                        refundPayDetailVo.setAmount(new BigDecimal(pay[1]));
                        refundPayDetailVo.setPayTypeId(Integer.parseInt(pay[0]));
                        refundPayDetailVos.add(refundPayDetailVo);
                    }
                }
            }

            // With no plan numbers, String.valueOf stores the text "null" as the remark.
            refundApplyVo.setRemark(String.valueOf(prePayPlanNum));
            refundApplyVo.setOrderMainNo(orderMainNo);
            refundApplyVo.setOrderNo(orderNo);
            refundApplyVo.setSourceEnum(RefundSourceEnum.erp);
            refundApplyVo.setRefundOrderType(refundOrderType);
            refundApplyVo.setReason(reason);
            refundApplyVo.setReturnAmount(returnAmount);
            refundApplyVo.setPayDetailVos(refundPayDetailVos);
            refundApplyVo.setIsRefundCoupon(2);
            refundApplyVo.setOperator(operater);
            // Carries the main order number originally requested, which for card-plan orders
            // differs from the orderMainNo set above; null when that order was not found.
            refundApplyVo.setOtherTkOrderNo(mallOrderMainEntity == null ? null : mallOrderMainEntity.getOrderMainNo());

            BaseJsonVo jsonVo = refundInterface.createRefundBill(refundApplyVo, isMilkFlag);
            // The service's value is cleared so callers see only the success flag and message.
            jsonVo.setValue("");
            return jsonVo;
        }
        return baseJsonVo;
    }

    /**
     * Calls the old ERP service with the ticket and reads its JSON reply: a "ticket" field equal
     * to "1" means valid, and the success value is the reply's "userName"; otherwise the error
     * carries the reply's "message".
     */
    private BaseJsonVo validateErpRight(String ticket) {
        String rtn = HttpRequest.get(oldErpDomain + "sysproduct/userValidate?ticket=" + ticket, "");
        Map map = JsonUtils.stringToMap(rtn);
        log.info(rtn);
        String operater = "";
        if (map.get("ticket").toString().equals("1")) {
            operater = map.get("userName").toString();
        } else {
            return BaseJsonVo.error("权限验证不通过:" + map.get("message"));
        }
        return BaseJsonVo.success(operater);
    }

    /**
     * 仅供erp退款管理使用
     * 审核通过订单退款申请
     * @param refundId 退款单号
     */
    @RequestMapping(value="/refundCheck")
    public BaseJsonVo refundCheck(int refundType, String refundId, String tkStr, String ticket) {
        // Approves a refund bill. tkStr lists "refundPayId|actualAmount" segments joined by "@",
        // e.g. "R1|10.5@R2|3" gives two details, each stamped with the operator from the ticket.
        String operater = "";
        BaseJsonVo baseJsonVo = validateErpRight(ticket);
        if(baseJsonVo.isSuccess()){
            operater = baseJsonVo.getValue().toString();
            List<CheckRefundPayDetailVo> payDetailVos = new ArrayList<>();
            CheckRefundPayDetailVo payDetailVo = null;
            for(String s : tkStr.split("@")){
                String[] pay = s.split("\\|");
                // A segment lacking "|" rejects the approval before the service is called.
                if(pay.length < 2) return BaseJsonVo.error("退款明细参数不正确");
                payDetailVo = new CheckRefundPayDetailVo();
                payDetailVo.setFactReturnAmount(new BigDecimal(pay[1]));
                payDetailVo.setRefundPayId(pay[0]);
                payDetailVo.setOperator(operater);
                payDetailVo.setIsRefundCoupon(2);
                payDetailVos.add(payDetailVo);
            }
            return refundInterface.passOrderRefund(refundId, operater, payDetailVos);
        }
        return baseJsonVo;
    }


    @RequestMapping(value="/refundFail")
    @ResponseBody
    public BaseJsonVo refundFail(String refundId, String reason, String ticket) {
        // Marks the refund bill failed with the given reason, only once the ticket checks out.
        String operater = "";
        BaseJsonVo baseJsonVo = validateErpRight(ticket);

        if(baseJsonVo.isSuccess()) {
            operater = baseJsonVo.getValue().toString();
            return refundInterface.failOrderRefund(refundId, reason);
        }

        return baseJsonVo;
    }

    @RequestMapping(value="/refundCancel")
    @ResponseBody
    public BaseJsonVo refundCancel(String refundId, String reason, String ticket) {
        // Cancels the refund bill with the given reason, only for a valid ticket.
        String operater = "";
        BaseJsonVo baseJsonVo = validateErpRight(ticket);

        if(baseJsonVo.isSuccess()){
            operater = baseJsonVo.getValue().toString();

            return refundInterface.cancelOrderRefund(refundId, reason);
        }

        return baseJsonVo;
    }

    /**
     * 获取可退列表
     */
    @RequestMapping(value = "/getPayBalanceList")
    public BaseJsonVo getPayBalanceList(String orderMainNo, String orderNo, String ticket) {
        // Returns the refund service's refundable balances for the order after the ticket check.
        String operater = "";
        BaseJsonVo baseJsonVo = validateErpRight(ticket);

        if(baseJsonVo.isSuccess()){
            operater = baseJsonVo.getValue().toString();

            return refundInterface.getPayBalanceList(orderMainNo, orderNo);
        }

        return baseJsonVo;
    }


    /**
     * 退款列表展开数据
     */
    @RequestMapping(value="/getOrderRefundInfo")
    public BaseJsonVo getOrderRefundInfo(String orderNo){
          // Unlike the other endpoints this one checks no ticket; the first argument to the detail
          // service is null, so only orderNo selects the records.
          return mallRefundPayDetailInterface.getOrderRefundInfo(null,orderNo);
    }
}
