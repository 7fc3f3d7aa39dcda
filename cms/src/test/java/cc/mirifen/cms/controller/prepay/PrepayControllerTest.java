/*
 * Covers prepay card batches, the cards in a batch, and the items and free products tied to a
 * batch. batch() creates a batch of card type 4 and returns its id. The first test fills a batch
 * with cards, exports it as a spreadsheet, disables a card and deletes the batch. The second test
 * marks a batch as sold by writing a card directly into the store, then checks the refusals that
 * follow. The third test adds and removes card items and a free product for batch 901.
 */
package cc.mirifen.cms.controller.prepay;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class PrepayControllerTest extends CmsTestBase {

    /**
     * Posts addBatch with only a title and cardType 4 and reads the new batchId from the reply;
     * because no batchId is sent, the call creates a batch instead of editing one.
     */
    private Integer batch(Cookie admin, String title) throws Exception {
        String saved = call(admin, post("/prepay/addBatch").param("title", title).param("cardType", "4"));
        return JsonPath.read(saved, "$.value.batchId");
    }

    @Test
    public void aBatchGetsCardsThatAreListedExportedAndDeleted() throws Exception {
        Cookie admin = admin();
        Integer batchId = batch(admin, "PP-年卡");
        batch(admin, "PP-季卡");
        mvc.perform(get("/prepay/cardBatches").cookie(admin).param("title", "PP-年卡"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].createBy").value("1"));
        // addCount 3 yields a cardCount of 3 on the returned batch.
        mvc.perform(post("/prepay/addBatchCards").cookie(admin).param("batchId", batchId.toString()).param("addCount", "3"))
                .andExpect(jsonPath("$.value.cardCount").value(3));
        // With status -1, the listing still counts all three new cards.
        String cards = call(admin, get("/prepay/viewCards").param("batchId", batchId.toString()).param("status", "-1"));
        assertEquals(3, (int) JsonPath.read(cards, "$.value.total"));
        String cardId = JsonPath.read(cards, "$.value.list[0].cardId");
        // The export reply is read as raw bytes, not as JSON.
        byte[] file = mvc.perform(get("/prepay/exportBatch").cookie(admin).param("batchId", batchId.toString()))
                .andReturn().getResponse().getContentAsByteArray();
        // EasyExcel reads sheet 0 into one map per row, keyed by column index; with its default of
        // one header row, the three data rows match the three cards.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(file)).sheet(0).doReadSync();
        assertEquals(3, rows.size());
        // Disabling a card returns that card with status -1.
        mvc.perform(get("/prepay/disabledCard").cookie(admin).param("cardId", cardId)).andExpect(jsonPath("$.value.status").value(-1));
        mvc.perform(post("/prepay/delBatch").cookie(admin).param("batchId", batchId.toString())).andExpect(jsonPath("$.success").value(true));
        // No status is sent here, and after delBatch the batch lists zero cards.
        mvc.perform(get("/prepay/viewCards").cookie(admin).param("batchId", batchId.toString())).andExpect(jsonPath("$.value.total").value(0));
    }

    @Test
    public void soldBatchesAndBadCountsAreRefused() throws Exception {
        Cookie admin = admin();
        Integer batchId = batch(admin, "PP-已售");
        // A card with status 1 in the batch marks it as sold; the card is saved directly to the
        // store, not through the API.
        PrepayCardEntity sold = new PrepayCardEntity();
        sold.setBatchId(batchId);
        sold.setStatus(1);
        BackendStandIn.store().save(sold);
        // Sending a batchId to addBatch is an edit, which a sold batch refuses; delBatch below is
        // refused in the same way.
        mvc.perform(post("/prepay/addBatch").cookie(admin).param("batchId", batchId.toString()).param("title", "改名"))
                .andExpect(jsonPath("$.error_msg").value("批次已经售卖，不能修改"));
        mvc.perform(post("/prepay/delBatch").cookie(admin).param("batchId", batchId.toString()))
                .andExpect(jsonPath("$.error_msg").value("批次已经售卖，不能删除"));
        // addCount 3 was accepted earlier, so this refusal comes from the missing batchId.
        mvc.perform(post("/prepay/addBatchCards").cookie(admin).param("addCount", "3"))
                .andExpect(jsonPath("$.error_msg").value("请选择批次"));
        // A count of 10001 is refused as an illegal amount, while 3 was accepted above.
        mvc.perform(post("/prepay/addBatchCards").cookie(admin).param("batchId", batchId.toString()).param("addCount", "10001"))
                .andExpect(jsonPath("$.error_msg").value("请输入合法的追加数量"));
        // cardType 5 without a cardBatchId is refused with its own message.
        mvc.perform(get("/prepay/getCardItemList").cookie(admin).param("cardType", "5"))
                .andExpect(jsonPath("$.error_msg").value("新奶卡配置请选择奶卡批次"));
    }

    @Test
    public void cardItemsAndFreesAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // Two items are saved for cardType 1 and batch 901; their replies are not checked, only
        // the listing below.
        mvc.perform(post("/prepay/saveCardItem").cookie(admin).param("cardType", "1").param("cardBatchId", "901").param("itemId", "PP-I1"));
        mvc.perform(post("/prepay/saveCardItem").cookie(admin).param("cardType", "1").param("cardBatchId", "901").param("itemId", "PP-I2"));
        String items = call(admin, get("/prepay/getCardItemList").param("cardType", "1").param("cardBatchId", "901"));
        // JsonPath returns the value array as a List, so size() counts the saved items.
        assertEquals(2, ((List<?>) JsonPath.read(items, "$.value")).size());
        Integer cardProductId = JsonPath.read(items, "$.value[0].cardProductId");
        // Deleting the first listed item leaves PP-I2 at index 0, which relies on PP-I1 being
        // listed first.
        mvc.perform(post("/prepay/deleteCardItem").cookie(admin).param("cardProductId", cardProductId.toString()));
        mvc.perform(get("/prepay/getCardItemList").cookie(admin).param("cardType", "1").param("cardBatchId", "901"))
                .andExpect(jsonPath("$.value[0].itemId").value("PP-I2"));
        // The cardFreeId from the reply addresses the free product in the next two calls.
        String free = call(admin, post("/prepay/saveCardFree").param("cardBatchId", "901").param("productId", "PP-F1"));
        Integer cardFreeId = JsonPath.read(free, "$.value.cardFreeId");
        // The single read is expected to name the operator in opeater as 系统管理员.
        mvc.perform(get("/prepay/getSinglePrepayCardFree").cookie(admin).param("cardFreeId", cardFreeId.toString()))
                .andExpect(jsonPath("$.value.opeater").value("系统管理员"));
        mvc.perform(post("/prepay/deletePrepayCardFree").cookie(admin).param("cardFreeId", cardFreeId.toString()))
                .andExpect(jsonPath("$.value").value(true));
    }
}
