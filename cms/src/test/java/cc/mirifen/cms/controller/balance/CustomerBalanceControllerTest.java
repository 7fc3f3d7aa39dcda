/*
 * Checks the customer balance endpoints as admin. Manual increases and reductions add up to the
 * total, show in the detail list, and cannot take the balance below zero. A balance charge saved
 * straight into the backend store together with its order can be refunded once. Each step relies
 * on the balance left by the steps before it.
 */
package cc.mirifen.cms.controller.balance;

import cc.mirifen.balance.dto.BalanceChangeDTO;
import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import java.math.BigDecimal;

import javax.servlet.http.Cookie;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class CustomerBalanceControllerTest extends CmsTestBase {

    @Test
    public void manualChangesMakeTheBalance() throws Exception {
        Cookie admin = admin();
        // No operator parameter is sent, yet the change records admin as its operator.
        mvc.perform(post("/customerBalance/increaseManual").cookie(admin).param("customerId", "CB-1").param("increaseAmount", "100").param("detailSubTypeDesc", "补偿"))
                .andExpect(jsonPath("$.value.operator").value("admin"));
        mvc.perform(post("/customerBalance/reduceManual").cookie(admin).param("customerId", "CB-1").param("reduceAmount", "30"));
        // 100 added minus 30 taken leaves 70.
        mvc.perform(post("/customerBalance/getTotalBalance").cookie(admin).param("customerId", "CB-1")).andExpect(jsonPath("$.value").value(70));
        // The reduction is the second detail entry and is stored as a negative change, -30.
        mvc.perform(post("/customerBalance/getUserBalanceDetail").cookie(admin).param("customerId", "CB-1"))
                .andExpect(jsonPath("$.value[1].storeBalanceChange").value(-30));
        // 71 exceeds the 70 left, so the reduction is refused with the insufficient-balance
        // message.
        mvc.perform(post("/customerBalance/reduceManual").cookie(admin).param("customerId", "CB-1").param("reduceAmount", "71"))
                .andExpect(jsonPath("$.error_msg").value("余额不足"));
    }

    @Test
    public void aChargeIsRefundedWithAPassedRefundBill() throws Exception {
        Cookie admin = admin();
        // The charge and its order are saved directly into the store so that refundCharge finds a
        // paid 200 charge under CB-ORDER.
        BalanceChangeDTO charge = new BalanceChangeDTO();
        charge.setCustomerId("CB-2");
        charge.setOrderMainNo("CB-ORDER");
        charge.setStoreBalanceChange(new BigDecimal("200"));
        BackendStandIn.store().save(charge);
        // The order links back through orderMainNo and carries the same 200 pay amount.
        MallOrderEntity order = new MallOrderEntity();
        order.setOrderNo("CB-ORDER-1");
        order.setOrderMainNo("CB-ORDER");
        order.setPayAmount(new BigDecimal("200"));
        BackendStandIn.store().save(order);
        // The refund bill comes back with status 1 and order type 1, and it returns the full 200.
        mvc.perform(post("/customerBalance/refundCharge").cookie(admin).param("customerId", "CB-2").param("orderMainNo", "CB-ORDER"))
                .andExpect(jsonPath("$.value.status").value(1))
                .andExpect(jsonPath("$.value.refundOrderType").value(1))
                .andExpect(jsonPath("$.value.factReturnAmount").value(200));
        // A second refund of the same charge finds nothing left to refund.
        mvc.perform(post("/customerBalance/refundCharge").cookie(admin).param("customerId", "CB-2").param("orderMainNo", "CB-ORDER"))
                .andExpect(jsonPath("$.error_msg").value("没有可退的充值"));
    }
}
