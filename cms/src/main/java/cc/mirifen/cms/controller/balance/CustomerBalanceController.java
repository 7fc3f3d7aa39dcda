/*
 * Back-office endpoints for a customer's stored-value balance: reading the total and details,
 * manual increases and reductions recorded under the operator's user name, and refunding a balance
 * charge against an order. Balance reads and manual changes go through BalanceAccountInvoke. The
 * refund flow chains three service calls: the balance service refunds the charge, the refund
 * service creates a refund bill for the order, and then that bill is passed. Each step runs only
 * if the previous one succeeded, and the first failing response is returned unchanged. Every
 * endpoint except sendSms resolves the logged-in user via getUser first.
 */
package cc.mirifen.cms.controller.balance;

import cc.mirifen.apiinvoke.balance.BalanceAccountInvoke;
import cc.mirifen.balance.dto.BalanceChangeDTO;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.RefundSourceEnum;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.math.PriceUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.mall.entity.trade.OrderRefundApplyVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.accountBalance.AccountBalanceInterface;
import cc.mirifen.mall.iservice.sms.OrderSmsRecordInterface;
import cc.mirifen.mall.iservice.trade.MallOrderInterface;
import cc.mirifen.mall.iservice.trade.OrderRefundInterface;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/customerBalance")
public class CustomerBalanceController extends BaseController {
    @Autowired
    private BalanceAccountInvoke balanceAccountInvoke;

    @Autowired
    private AccountBalanceInterface accountBalanceService;

    @Autowired
    private OrderRefundInterface refundService;

    @Autowired
    private MallOrderInterface orderService;

    @Autowired
    private OrderSmsRecordInterface orderSmsRecordInterface;

    /**
     * Calls sendSms twice with the current time, once with 7 and once with 16. It returns success
     * with an empty string without inspecting either call.
     */
    @RequestMapping("/sendSms")
    public BaseJsonVo sendSms(String customerId) {
        orderSmsRecordInterface.sendSms(7, DateUtils.now());
        orderSmsRecordInterface.sendSms(16, DateUtils.now());
        return BaseJsonVo.success("");
    }

    /**
     * getUser runs before the lookup, so if it throws AuthorizeException no balance is read.
     */
    @RequestMapping("/getTotalBalance")
    public BaseJsonVo getTotalBalance(String customerId) throws AuthorizeException {
        MallUserEntity mallUserEntity = this.getUser();
        return balanceAccountInvoke.getUserBalance(customerId);
    }

    @RequestMapping("/getUserBalanceDetail")
    public BaseJsonVo getUserBalanceDetail(String customerId) throws AuthorizeException {
        MallUserEntity mallUserEntity = this.getUser();
        return balanceAccountInvoke.getUserBalanceDetail(customerId);
    }

    /**
     * The operator's user name is passed along as the author of the change. No check is made on
     * increaseAmount here, so its validation is left to BalanceAccountInvoke.
     */
    @RequestMapping("/increaseManual")
    public BaseJsonVo increaseManual(String customerId,
                                     BigDecimal increaseAmount, String detailSubTypeDesc) throws AuthorizeException {
        MallUserEntity mallUserEntity = this.getUser();
        return balanceAccountInvoke.increaseManual(customerId
                , increaseAmount
                , mallUserEntity.getUserName()
                , detailSubTypeDesc);
    }

    /**
     * This mirrors increaseManual, with the same operator attribution and no local check on
     * reduceAmount.
     */
    @RequestMapping("/reduceManual")
    public BaseJsonVo reduceManual(String customerId,
                                   BigDecimal reduceAmount, String detailSubTypeDesc) throws AuthorizeException {
        MallUserEntity mallUserEntity = this.getUser();
        return balanceAccountInvoke.reduceManual(customerId
                , reduceAmount
                , mallUserEntity.getUserName()
                , detailSubTypeDesc);
    }

    @RequestMapping("/refundCharge")
    public BaseJsonVo refundCharge(String customerId,
                                   String orderMainNo) throws AuthorizeException {

        // Logs the raw inputs before authorization, so they are recorded even when getUser then
        // fails.
        log.info("customerId:" + customerId);
        log.info("orderMainNo:" + orderMainNo);

        MallUserEntity mallUserEntity = this.getUser();

        // 退款
        BaseJsonVo<BalanceChangeDTO> refund = accountBalanceService.refundCharge(customerId, orderMainNo, mallUserEntity.getUserId());

        // 创建退货单
        if (refund.isSuccess()) {
            // Only the first order under the main order number supplies orderNo and the pay amount
            // used in the comparison. An empty list would make get(0) throw
            // IndexOutOfBoundsException.
            List<MallOrderEntity> orderList = orderService.getOrderList(orderMainNo);
            OrderRefundApplyVo refundApplyVo = new OrderRefundApplyVo();
            refundApplyVo.setOrderMainNo(orderMainNo);
            refundApplyVo.setOrderNo(orderList.get(0).getOrderNo());
            refundApplyVo.setSourceEnum(RefundSourceEnum.cms);
            // The refund type is 1 when the refunded balance equals the first order's pay amount
            // under compareTo, and 2 otherwise. compareTo ignores scale, so 50.0 against 50.00
            // gives 1, while 30 against 50 gives 2.
            refundApplyVo.setRefundOrderType(refund.getValue().getStoreBalanceChange().compareTo(orderList.get(0).getPayAmount()) == 0 ? 1 : 2);
            refundApplyVo.setReason("储值退款");
            refundApplyVo.setReturnAmount(refund.getValue().getStoreBalanceChange());
            // The refund is recorded as all cash equal to the balance change, with a zero balance
            // portion, no payment details and no coupon return.
            refundApplyVo.setPayDetailVos(null);
            refundApplyVo.setBalanceAmount(BigDecimal.ZERO);
            refundApplyVo.setCashAmount(PriceUtils.format(refund.getValue().getStoreBalanceChange()));
            refundApplyVo.setIsRefundCoupon(0);
            refundApplyVo.setOperator(mallUserEntity.getUserId());

            BaseJsonVo returnBaseJson = refundService.createRefundBill(refundApplyVo, false);
            // 通过退货单
            if (returnBaseJson.isSuccess()) {
                // On success the value is cast to MallRefundEntity to get the refundId. The result
                // of passOrderRefund then replaces the creation response, so the caller sees the
                // outcome of the approval step.
                MallRefundEntity refundEntity = (MallRefundEntity) returnBaseJson.getValue();
                returnBaseJson = refundService.passOrderRefund(refundEntity.getRefundId(), mallUserEntity.getUserId(), null);
            }
            return returnBaseJson;
        } else {
            // If the balance refund fails, no refund bill is created and the balance service's own
            // response is returned.
            return refund;
        }
    }
}
