/*
 * Walks a refund through apply, check and fail on the refund controller, with an ERP ticket on
 * every call. paidOrder seeds a main order and a payment of 50 first. The refund id for later
 * steps comes from getOrderRefundInfo. The second test checks the ticket and the tkStr format,
 * where each detail is "id|amount" and details are joined by "@".
 */
package cc.mirifen.cms.controller.order;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import com.jayway.jsonpath.JsonPath;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class RefundControllerTest extends CmsTestBase {

    /**
     * The payment of 50 with pay type 1 is what getPayBalanceList returns at the end.
     */
    private static void paidOrder(String orderMainNo) {
        MallOrderMainEntity order = new MallOrderMainEntity();
        order.setOrderMainNo(orderMainNo);
        order.setOrderSource(1);
        BackendStandIn.store().save(order);
        MallOrderPayEntity pay = new MallOrderPayEntity();
        pay.setOrderMainNo(orderMainNo);
        pay.setPaytypeId(1);
        pay.setPayamount(new BigDecimal("50"));
        BackendStandIn.store().save(pay);
    }

    @Test
    public void aRefundIsAppliedForCheckedAndThenClosed() throws Exception {
        paidOrder("RF-1");
        // tkStr "1|20" pairs detail 1 with amount 20, which matches returnAmount 20.
        mvc.perform(get("/refund/refundApply").cookie(admin()).param("refundOrderType", "1").param("orderMainNo", "RF-1").param("orderNo", "RF-1-1")
                        .param("reason", "坏了").param("returnAmount", "20").param("tkStr", "1|20").param("ticket", "ops:t1"))
                .andExpect(jsonPath("$.success").value(true));
        String info = mvc.perform(get("/refund/getOrderRefundInfo").cookie(admin()).param("orderNo", "RF-1-1")).andReturn().getResponse().getContentAsString();
        // The refund id is taken from the first refund found for sub-order RF-1-1.
        List<String> ids = JsonPath.read(info, "$.value[*].refundId");
        String refundId = ids.get(0);
        // Details p1|15 and p2|3 add up to a factReturnAmount of 15 + 3 = 18, and operator matches
        // the part of the ticket before the colon.
        mvc.perform(get("/refund/refundCheck").cookie(admin()).param("refundType", "1").param("refundId", refundId).param("tkStr", "p1|15@p2|3").param("ticket", "ops:t1"))
                .andExpect(jsonPath("$.value.factReturnAmount").value(18))
                .andExpect(jsonPath("$.value.operator").value("ops"));
        // Once checked, the refund can no longer be failed and is reported as missing or already
        // handled.
        mvc.perform(get("/refund/refundFail").cookie(admin()).param("refundId", refundId).param("reason", "x").param("ticket", "ops:t1"))
                .andExpect(jsonPath("$.error_msg").value("退款单不存在或已处理"));
        mvc.perform(get("/refund/getPayBalanceList").cookie(admin()).param("orderMainNo", "RF-1").param("ticket", "ops:t1"))
                .andExpect(jsonPath("$.value[0].payamount").value(50));
    }

    @Test
    public void theErpTicketAndTheRefundDetailsAreChecked() throws Exception {
        paidOrder("RF-2");
        // Ticket "nobody" is refused before the refund id "x" is looked up.
        mvc.perform(get("/refund/refundCancel").cookie(admin()).param("refundId", "x").param("ticket", "nobody"))
                .andExpect(jsonPath("$.error_msg").value("权限验证不通过:ticket无效"));
        // "1" has no "|amount" part, so the detail string is refused.
        mvc.perform(get("/refund/refundApply").cookie(admin()).param("refundOrderType", "1").param("orderMainNo", "RF-2")
                        .param("returnAmount", "5").param("tkStr", "1").param("ticket", "ops:t1"))
                .andExpect(jsonPath("$.error_msg").value("退款明细参数不正确"));
        // For an unknown main order only HTTP 200 is checked, not the body.
        mvc.perform(get("/refund/refundApply").cookie(admin()).param("refundOrderType", "1").param("orderMainNo", "RF-NONE")
                        .param("returnAmount", "5").param("tkStr", "1|5").param("ticket", "ops:t1"))
                .andExpect(status().isOk());
        // refundCheck applies the same detail rule: "p1" without an amount is refused.
        mvc.perform(get("/refund/refundCheck").cookie(admin()).param("refundType", "1").param("refundId", "x").param("tkStr", "p1").param("ticket", "ops:t1"))
                .andExpect(jsonPath("$.error_msg").value("退款明细参数不正确"));
    }
}
