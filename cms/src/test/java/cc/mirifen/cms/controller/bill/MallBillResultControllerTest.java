/*
 * Checks that a bill result saved straight into the backend store is found by trade number through
 * the bank-bill endpoint and can then be deleted exactly once through the bill-result endpoint.
 */
package cc.mirifen.cms.controller.bill;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.bill.MallBillResultEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MallBillResultControllerTest extends CmsTestBase {

    @Test
    public void aBillResultIsListedAndDeletedByTradeNo() throws Exception {
        MallBillResultEntity bill = new MallBillResultEntity();
        bill.setTradeNo("BR-T1");
        BackendStandIn.store().save(bill);
        // The listing and the deletion go through different controller paths, so a total of 1
        // shows both read the same stored row.
        mvc.perform(get("/cmbBankBill/getOrderBillInfo").cookie(admin()).param("tradeNo", "BR-T1")).andExpect(jsonPath("$.value.total").value(1));
        mvc.perform(get("/billResult/deleteByTradeNo").cookie(admin()).param("tradeNo", "BR-T1")).andExpect(jsonPath("$.success").value(true));
        // A second delete of the same trade number must fail, which proves the first one removed
        // the row.
        mvc.perform(get("/billResult/deleteByTradeNo").cookie(admin()).param("tradeNo", "BR-T1")).andExpect(jsonPath("$.error_msg").value("删除失败"));
    }
}
