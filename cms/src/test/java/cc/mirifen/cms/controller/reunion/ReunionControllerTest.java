/*
 * Tests the reunion endpoints as the admin user. It covers products bound to an activity code,
 * reunion sites, required-field checks, and importing recovered orders from an Excel upload. List
 * and entity reads confirm each save and delete. The import test reads the rows back from
 * BackendStandIn.store() to see what was persisted.
 */
package cc.mirifen.cms.controller.reunion;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.reunion.OrderCoveryImportVo;
import cc.mirifen.stubs.backend.BackendStandIn;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class ReunionControllerTest extends CmsTestBase {

    @Test
    public void productsAndSitesAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // Two products are bound to the same code RU-A, so the list read next holds both.
        mvc.perform(post("/reunion/saveProdcts").cookie(admin).param("bindCode", "RU-A").param("productId", "RU-P1"));
        mvc.perform(post("/reunion/saveProdcts").cookie(admin).param("bindCode", "RU-A").param("productId", "RU-P2"));
        String list = call(admin, get("/reunion/productList").param("bindCode", "RU-A"));
        // The test deletes list[0] and then expects RU-P2 to be the only product left, so the list
        // is taken to start with RU-P1, the first product saved.
        Integer id = JsonPath.read(list, "$.list[0].id");
        mvc.perform(post("/reunion/deleteProduct").cookie(admin).param("id", id.toString()));
        mvc.perform(get("/reunion/productList").cookie(admin).param("bindCode", "RU-A"))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.list[0].productId").value("RU-P2"));
        // The save response carries the new site under value, and its siteId is used for the
        // lookup and the delete.
        String site = call(admin, post("/reunion/saveReunionSite").param("siteName", "RU-站点"));
        Integer siteId = JsonPath.read(site, "$.value.siteId");
        mvc.perform(get("/reunion/getReunionSiteEntity").cookie(admin).param("siteId", siteId.toString())).andExpect(jsonPath("$.value.siteName").value("RU-站点"));
        mvc.perform(post("/reunion/deleteReunionSite").cookie(admin).param("siteId", siteId.toString()));
        // Searching by the deleted site's name returns total 0, so the delete removes the site
        // rather than hiding it from the entity lookup only.
        mvc.perform(get("/reunion/getReunionSiteList").cookie(admin).param("siteName", "RU-站点")).andExpect(jsonPath("$.value.total").value(0));
    }

    @Test
    public void missingFieldsAreRefused() throws Exception {
        Cookie admin = admin();
        // Each request below omits one required field, and each expects the message for that
        // field.
        mvc.perform(post("/reunion/saveProdcts").cookie(admin).param("productId", "RU-P9")).andExpect(jsonPath("$.error_msg").value("请选择活动"));
        mvc.perform(post("/reunion/saveProdcts").cookie(admin).param("bindCode", "RU-A")).andExpect(jsonPath("$.error_msg").value("请选择商品"));
        // copyProdcts without a source activity is refused even though a bindCode is given.
        mvc.perform(post("/reunion/copyProdcts").cookie(admin).param("bindCode", "RU-A")).andExpect(jsonPath("$.error_msg").value("请选择要复制哪个活动"));
        // With no siteId parameter at all, the lookup returns an error rather than an empty value.
        mvc.perform(get("/reunion/getReunionSiteEntity").cookie(admin)).andExpect(jsonPath("$.error_msg").value("siteId错误"));
        // Changing an order's arrival time needs a time as well as an orderId.
        mvc.perform(post("/reunion/modifyReunionOrderArriveTime").cookie(admin).param("orderId", "1")).andExpect(jsonPath("$.error_msg").value("请输入时间"));
    }

    @Test
    public void recoveredOrdersAreImportedFromAnExcelFile() throws Exception {
        Cookie admin = admin();
        // Two import rows are built whose way number is "W" plus the order number, for example
        // RU-O2 gives WRU-O2, so each stored row can be matched to the row that was sent.
        List<OrderCoveryImportVo> rows = new ArrayList<>();
        for (String no : new String[]{"RU-O1", "RU-O2"}) {
            OrderCoveryImportVo row = new OrderCoveryImportVo();
            row.setOrderNo(no);
            row.setWayNo("W" + no);
            rows.add(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // EasyExcel writes the rows as one sheet into memory, and those bytes become the multipart
        // part named "file" expected by the import endpoint.
        EasyExcel.write(out, OrderCoveryImportVo.class).sheet("s").doWrite(rows);
        mvc.perform(fileUpload("/reunion/importOrderRecoverProducts").file(new MockMultipartFile("file", "r.xlsx", null, out.toByteArray())).cookie(admin))
                .andExpect(jsonPath("$.success").value(true));
        // The rows are read straight from the store by orderNo, so the check does not depend on
        // any list endpoint.
        List<OrderCoveryImportVo> stored = BackendStandIn.store().find(OrderCoveryImportVo.class, Collections.<String, Object>singletonMap("orderNo", "RU-O2"));
        assertEquals("WRU-O2", stored.get(0).getWayNo());
        // A zero-byte upload is refused with the empty-file message instead of being imported as
        // zero rows.
        mvc.perform(fileUpload("/reunion/importOrderRecoverProducts").file(new MockMultipartFile("file", new byte[0])).cookie(admin))
                .andExpect(jsonPath("$.error_msg").value("文件为空"));
    }
}
