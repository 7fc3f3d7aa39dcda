/*
 * Seeds customers, main orders and refunds straight into the store, then checks the order list
 * filters, order hiding and the monthly refund export. The list call is expected to join each
 * order to its customer's nick name and to map the order source to a display name. The export is
 * read back as an Excel sheet with EasyExcel.
 */
package cc.mirifen.cms.controller.order;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.stubs.backend.BackendStandIn;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class OrderControllerTest extends CmsTestBase {

    /**
     * Every seeded order has status 3 and source 1, and source 1 is expected to be shown as 商城.
     */
    private static void order(String orderMainNo, String customerId, String consigneeName, Date createTime) {
        MallOrderMainEntity order = new MallOrderMainEntity();
        order.setOrderMainNo(orderMainNo);
        order.setCustomerId(customerId);
        order.setConsigneeName(consigneeName);
        order.setStatus(3);
        order.setOrderSource(1);
        order.setCreateTime(createTime);
        BackendStandIn.store().save(order);
    }

    @Test
    public void ordersAreListedWithTheirNamesAndHidden() throws Exception {
        Cookie admin = admin();
        CustomerEntity customer = new CustomerEntity();
        customer.setCustomerId("OC-C1");
        customer.setOpenId("oc-open-1");
        customer.setNickName("小米");
        BackendStandIn.store().save(customer);
        order("OC-1", "OC-C1", "收货甲", new Date());
        order("OC-2", "OC-C1", "收货乙", new Date());
        // OC-3 is dated three days back, so it falls outside the default date range of the openId
        // query.
        order("OC-3", "OC-C1", "收货丙", new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000));
        // 未按单号或收货人查询时从当天开始：三天前的 OC-3 不在列
        mvc.perform(get("/order/getOrderList").cookie(admin).param("openId", "oc-open-1"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].nickName").value("小米"))
                .andExpect(jsonPath("$.value.list[0].orderSourceName").value("商城"));
        // Giving the consignee name widens the date range, so OC-3 is found.
        mvc.perform(get("/order/getOrderList").cookie(admin).param("consigneeName", "收货丙"))
                .andExpect(jsonPath("$.value.list[0].orderMainNo").value("OC-3"));
        // Hiding OC-1 drops it from the list, so the total falls from 2 to 1.
        mvc.perform(get("/order/hideOrder").cookie(admin).param("orderMainNo", "OC-1")).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/order/getOrderList").cookie(admin).param("openId", "oc-open-1"))
                .andExpect(jsonPath("$.value.total").value(1));
        // An unknown openId yields total 0, not an error.
        mvc.perform(get("/order/getOrderList").cookie(admin).param("openId", "oc-unknown"))
                .andExpect(jsonPath("$.value.total").value(0));
    }

    @Test
    public void passedRefundsOfTheMonthAreExported() throws Exception {
        BackendStore store = BackendStandIn.store();
        for (int i = 1; i <= 2; i++) {
            MallRefundEntity refund = new MallRefundEntity();
            refund.setOrderMainNo("OC-EXP-" + i);
            // "1" + i gives amounts 11 and 12, and status equals i, so OC-EXP-1 has status 1 and
            // OC-EXP-2 has status 2.
            refund.setFactReturnAmount(new BigDecimal("1" + i));
            refund.setStatus(i);
            refund.setCreateTime(new Date());
            store.save(refund);
        }
        // createTime is the current month as yyyy-MM, which covers the refunds just created.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        byte[] file = mvc.perform(get("/order/getExportData").cookie(admin()).param("createTime", month))
                .andReturn().getResponse().getContentAsByteArray();
        // EasyExcel maps each row from column index to cell text, and its default of one header
        // row skips the header.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(file)).sheet(0).doReadSync();
        // Column 1 holds the order main number; the status-1 refund must appear exactly once.
        long exported = rows.stream().filter(r -> "OC-EXP-1".equals(r.get(1))).count();
        assertEquals(1, exported);
        // The status-2 refund must be left out of the export.
        assertEquals(0, rows.stream().filter(r -> "OC-EXP-2".equals(r.get(1))).count());
    }
}
