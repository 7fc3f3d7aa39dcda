/*
 * Seeds two evaluated orders, each with one product, straight into the store, then reads them back
 * through four evaluation endpoints. Each check matches a seeded field: customer, tid, order
 * number or product name.
 */
package cc.mirifen.cms.controller.mallevaluate;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.evaluate.EvaluateOrderEntity;
import cc.mirifen.mall.entity.evaluate.EvaluateOrderProductEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class EvaluateOrderControllerTest extends CmsTestBase {

    @Test
    public void evaluationsAreListedAndReadByOrder() throws Exception {
        // tid runs 8801 to 8802, giving orders EV-8801 and EV-8802, both for customer EV-C.
        for (long tid = 8801; tid <= 8802; tid++) {
            EvaluateOrderEntity order = new EvaluateOrderEntity();
            order.setTid(tid);
            order.setOrderNo("EV-" + tid);
            order.setCustomerId("EV-C");
            BackendStandIn.store().save(order);
            EvaluateOrderProductEntity product = new EvaluateOrderProductEntity();
            product.setOrderNo("EV-" + tid);
            product.setProductName("EV-酸奶");
            BackendStandIn.store().save(product);
        }
        mvc.perform(get("/evaluate/getEvaluateOrderListByPage").cookie(admin()).param("customerId", "EV-C")).andExpect(jsonPath("$.total").value(2));
        mvc.perform(get("/evaluate/getEvaluateOrderDetail").cookie(admin()).param("tid", "8802")).andExpect(jsonPath("$.orderNo").value("EV-8802"));
        // Each order has exactly one product row, so the list length is 1.
        mvc.perform(get("/evaluate/getEvaluateOrderProductList").cookie(admin()).param("orderNo", "EV-8801")).andExpect(jsonPath("$.length()").value(1));
        // Both products share a name, so the paged search by name totals 2.
        mvc.perform(get("/evaluate/getEvaluateOrderProductListByPage").cookie(admin()).param("productName", "EV-酸奶")).andExpect(jsonPath("$.total").value(2));
    }
}
