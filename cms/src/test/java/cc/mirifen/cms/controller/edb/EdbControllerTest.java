/*
 * Drives the refund sync endpoint /edb/order/refundSync through MockMvc with the admin cookie.
 * Orders are seeded into BackendStandIn.store(), and the MallOrderSyncInfoEntity rows the call
 * leaves are read back. A refund is expected to pass only after order() has saved both the main
 * order and its sub-order. Failures are counted per order number, and the sixth failure changes
 * the reply.
 */
package cc.mirifen.cms.controller.edb;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallOrderSyncInfoEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class EdbControllerTest extends CmsTestBase {

    /** 一张主订单（来源 1）和它的一张子订单（状态 3） */
    private static void order(String orderNo, String orderMainNo) {
        // The sub-order reaches its main order only through the shared orderMainNo, so both rows
        // must be saved.
        MallOrderMainEntity main = new MallOrderMainEntity();
        main.setOrderMainNo(orderMainNo);
        main.setOrderSource(1);
        BackendStandIn.store().save(main);
        MallOrderEntity order = new MallOrderEntity();
        order.setOrderNo(orderNo);
        order.setOrderMainNo(orderMainNo);
        order.setStatus(3);
        BackendStandIn.store().save(order);
    }

    @Test
    public void anEdbRefundIsCreatedPassedAndRecorded() throws Exception {
        order("EDB-1", "EDB-M1");
        // The two amounts are summed, with the unit suffix dropped: "12元" counts as 12 and "3" as
        // 3, so 12 + 3 = 15.
        mvc.perform(post("/edb/order/refundSync").cookie(admin()).param("orderNo", "EDB-1").param("wechat_refund", "12元").param("balance_refund", "3"))
                .andExpect(jsonPath("$.value.factReturnAmount").value(15))
                .andExpect(jsonPath("$.value.source").value("edb"));
        // The sync record is found by orderNo, and success 1 marks the attempt as done.
        MallOrderSyncInfoEntity done = BackendStandIn.store().find(MallOrderSyncInfoEntity.class, Collections.<String, Object>singletonMap("orderNo", "EDB-1")).get(0);
        assertEquals(Integer.valueOf(1), done.getSuccess());
    }

    @Test
    public void badRefundsAreRefusedAndFailWhenRepeated() throws Exception {
        mvc.perform(post("/edb/order/refundSync").cookie(admin())).andExpect(jsonPath("$.error_msg").value("缺少参数：订单号"));
        // A request whose every amount is zero is refused, even before the order is looked up.
        mvc.perform(post("/edb/order/refundSync").cookie(admin()).param("orderNo", "EDB-0").param("return_amount", "0元"))
                .andExpect(jsonPath("$.error_msg").value("退款金额不能全部为0"));
        // EDB-X is never seeded, so each of these five calls fails on the order lookup with the
        // plain not-found text.
        for (int i = 0; i < 5; i++) {
            mvc.perform(post("/edb/order/refundSync").cookie(admin()).param("orderNo", "EDB-X").param("return_amount", "1"))
                    .andExpect(jsonPath("$.error_msg").value("订单不存在OrderNo:EDB-X"));
        }
        // The sixth failure for the same order number reports repeated sync failure in message
        // instead.
        mvc.perform(post("/edb/order/refundSync").cookie(admin()).param("orderNo", "EDB-X").param("return_amount", "1"))
                .andExpect(jsonPath("$.message").value("多次同步失败"));
    }

    @Test
    public void aRefundThatSucceedsAfterFiveFailuresIsRecordedAsDone() throws Exception {
        // These five failures come before the order exists, and their replies are not checked.
        for (int i = 0; i < 5; i++) {
            mvc.perform(post("/edb/order/refundSync").cookie(admin()).param("orderNo", "EDB-5").param("return_amount", "1"));
        }
        order("EDB-5", "EDB-M5");
        // An attempt that finds the order still succeeds after five failures and carries no
        // message.
        mvc.perform(post("/edb/order/refundSync").cookie(admin()).param("orderNo", "EDB-5").param("return_amount", "1"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.message").doesNotExist());
        // Exactly one success row must belong to EDB-5.
        assertEquals(1, BackendStandIn.store().find(MallOrderSyncInfoEntity.class, Collections.<String, Object>singletonMap("success", 1)).stream()
                .filter(info -> "EDB-5".equals(info.getOrderNo())).count());
    }
}
