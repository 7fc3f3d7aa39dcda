/*
 * Seeds two failed-refund records under one main order, then lists them, changes the request count
 * of one and deletes the other. The second test checks that an empty count or refund id is
 * refused.
 */
package cc.mirifen.cms.controller.order;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.trade.MallRefundFailRecordEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class RefundFailRecordControllerTest extends CmsTestBase {

    @Test
    public void failedRefundsAreListedChangedAndDeleted() throws Exception {
        // Both records share RFR-ORDER and start with reqNum "1", which is a string.
        for (String id : new String[]{"RFR-1", "RFR-2"}) {
            MallRefundFailRecordEntity record = new MallRefundFailRecordEntity();
            record.setRefundPayId(id);
            record.setOrderMainNo("RFR-ORDER");
            record.setReqNum("1");
            BackendStandIn.store().save(record);
        }
        mvc.perform(get("/refundFailRecord/getOrderRefundFailRecordList").cookie(admin()).param("orderMainNo", "RFR-ORDER"))
                .andExpect(jsonPath("$.value.total").value(2));
        // The changed record is returned with its new reqNum.
        mvc.perform(get("/refundFailRecord/modifyRefundNum").cookie(admin()).param("refundPayId", "RFR-1").param("reqNum", "3"))
                .andExpect(jsonPath("$.value.reqNum").value("3"));
        mvc.perform(get("/refundFailRecord/deleteRefundInfo").cookie(admin()).param("refundPayId", "RFR-2"));
        // After deleting RFR-2, only RFR-1 remains, and it keeps its changed reqNum of "3".
        mvc.perform(get("/refundFailRecord/getOrderRefundFailRecordList").cookie(admin()).param("orderMainNo", "RFR-ORDER"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].reqNum").value("3"));
    }

    @Test
    public void emptyCountOrIdIsRefused() throws Exception {
        mvc.perform(get("/refundFailRecord/modifyRefundNum").cookie(admin()).param("refundPayId", "RFR-1"))
                .andExpect(jsonPath("$.error_msg").value("次数不能为空"));
        // With reqNum given but no refundPayId, the missing id is reported.
        mvc.perform(get("/refundFailRecord/modifyRefundNum").cookie(admin()).param("reqNum", "2"))
                .andExpect(jsonPath("$.error_msg").value("退款单号不能为空"));
        mvc.perform(get("/refundFailRecord/deleteRefundInfo").cookie(admin()))
                .andExpect(jsonPath("$.error_msg").value("退款单号不能为空"));
    }
}
