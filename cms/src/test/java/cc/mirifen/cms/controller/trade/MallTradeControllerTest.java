/*
 * Saves order TR-1 for customer TR-C through BackendStandIn.store() before the call, so the cancel
 * endpoint has a matching order. The test then checks that the reply carries that order number.
 */
package cc.mirifen.cms.controller.trade;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MallTradeControllerTest extends CmsTestBase {

    @Test
    public void aCustomersOrderIsCancelled() throws Exception {
        MallOrderMainEntity order = new MallOrderMainEntity();
        order.setOrderMainNo("TR-1");
        order.setCustomerId("TR-C");
        BackendStandIn.store().save(order);
        // Both orderMainNo and customerId are sent, and both match the order saved above.
        mvc.perform(post("/tradeOrder/cancelCustomerOrder").cookie(admin()).param("orderMainNo", "TR-1").param("customerId", "TR-C"))
                .andExpect(jsonPath("$.value.orderMainNo").value("TR-1"));
    }
}
