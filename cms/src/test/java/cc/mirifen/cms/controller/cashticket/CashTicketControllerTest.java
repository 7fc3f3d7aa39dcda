/*
 * Exercises the cash-ticket batch endpoints: a batch is created, listed by name, partly updated,
 * read back and deleted, and product rules are attached to a batch and then removed. Batch ids
 * come from the create response through JsonPath, and every later call keys on that id, so the
 * steps in each test must run in order. Refusals are checked through the error_msg field of the
 * response.
 */
package cc.mirifen.cms.controller.cashticket;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class CashTicketControllerTest extends CmsTestBase {

    @Test
    public void batchesAreAddedListedReadChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // A create without ticketBatchId returns the new batch, and its generated id drives the
        // rest of this test.
        String first = JsonPath.read(call(admin, post("/cash/updateOrAddCashticketBatch").param("ticketBatchName", "测试满减券")
                .param("discountMode", "1").param("amount", "10")), "$.value.ticketBatchId");
        // This second batch uses discount mode 2 with amount 0 and status 1. The list query below
        // filters by its name and expects exactly this one row.
        mvc.perform(post("/cash/updateOrAddCashticketBatch").cookie(admin).param("ticketBatchName", "测试折扣券").param("discountMode", "2").param("amount", "0").param("status", "1"));
        mvc.perform(post("/cash/getEnableCashticketList").cookie(admin).param("ticketBatchName", "测试折扣券"))
                .andExpect(jsonPath("$.value.total").value(1));
        // Passing the existing id with only amount set updates that batch. The read below shows
        // the name is unchanged, so fields that are not sent are kept.
        mvc.perform(post("/cash/updateOrAddCashticketBatch").cookie(admin).param("ticketBatchId", first).param("amount", "20"))
                .andExpect(jsonPath("$.value.createUserid").isNotEmpty());
        mvc.perform(post("/cash/getCashticketBatch").cookie(admin).param("ticketBatchId", first))
                .andExpect(jsonPath("$.value.amount").value(20))
                .andExpect(jsonPath("$.value.ticketBatchName").value("测试满减券"));
        mvc.perform(post("/cash/deleteCashticketBatch").cookie(admin).param("ticketBatchId", first))
                .andExpect(jsonPath("$.success").value(true));
        // Deleting the same id again is refused as an invalid batch, which shows the first delete
        // removed it.
        mvc.perform(post("/cash/deleteCashticketBatch").cookie(admin).param("ticketBatchId", first))
                .andExpect(jsonPath("$.error_msg").value("无效的优惠劵批次"));
    }

    @Test
    public void aZeroAmountFullReductionAndAnUnknownBatchAreRefused() throws Exception {
        Cookie admin = admin();
        // Mode 1 with amount 0 is refused with status 400, while mode 2 with amount 0 was accepted
        // above, so the zero check applies only to the full-reduction mode.
        mvc.perform(post("/cash/updateOrAddCashticketBatch").cookie(admin).param("ticketBatchName", "零元券").param("discountMode", "1").param("amount", "0"))
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.error_msg").value("满减券优惠券金额不允许为0"));
        // An id that matches no batch gets the same invalid-batch message as a repeated delete.
        mvc.perform(post("/cash/updateOrAddCashticketBatch").cookie(admin).param("ticketBatchId", "no-such"))
                .andExpect(jsonPath("$.error_msg").value("无效的优惠劵批次"));
    }

    @Test
    public void productRulesMarkTheBatchAndRefuseDuplicatesAndMissingInput() throws Exception {
        Cookie admin = admin();
        String batch = JsonPath.read(call(admin, post("/cash/updateOrAddCashticketBatch").param("ticketBatchName", "规则券")
                .param("discountMode", "2").param("amount", "1")), "$.value.ticketBatchId");
        // Rule type 2 with a JSON array of two products sets the batch's detailIds to their ids,
        // joined by a comma in list order.
        mvc.perform(post("/cash/saveCashRuleList").cookie(admin).param("ruleTypeId", "2").param("ticketBatchId", batch)
                .param("list", "[{\"id\":\"RULE-P1\",\"name\":\"商品一\"},{\"id\":\"RULE-P2\",\"name\":\"商品二\"}]"))
                .andExpect(jsonPath("$.value.detailIds").value("RULE-P1,RULE-P2"));
        // Saving product rules also sets the batch's useType to 2, matching the rule type that was
        // sent.
        mvc.perform(post("/cash/getCashticketBatch").cookie(admin).param("ticketBatchId", batch))
                .andExpect(jsonPath("$.value.useType").value(2));
        // A lookup by the second product finds this batch, so every id in the list is searchable,
        // not just the first.
        mvc.perform(post("/cash/getProductItemCashList").cookie(admin).param("itemId", "RULE-P2"))
                .andExpect(jsonPath("$.value[0].ticketBatchId").value(batch));
        // saveCashRuleList2 is given a single JSON object here. A product already on the batch is
        // refused, and its name appears in the message.
        mvc.perform(post("/cash/saveCashRuleList2").cookie(admin).param("ruleTypeId", "2").param("ticketBatchId", batch)
                .param("list", "{\"id\":\"RULE-P1\",\"name\":\"商品一\"}"))
                .andExpect(jsonPath("$.error_msg").value("商品一已存在!"));
        mvc.perform(post("/cash/saveCashRuleList2").cookie(admin).param("ruleTypeId", "2").param("ticketBatchId", batch).param("list", "[]"))
                .andExpect(jsonPath("$.error_msg").value("请选择规则!"));
        // Removing RULE-P1 leaves detailIds as just RULE-P2, with no stray comma.
        mvc.perform(post("/cash/deleteProductCashRule").cookie(admin).param("itemId", "RULE-P1").param("ruleType", "2").param("ticketBatchId", batch))
                .andExpect(jsonPath("$.value.detailIds").value("RULE-P2"));
        // The three saveCashRuleNew calls each leave out one of ruleDetailId, ruleTypeId and
        // ticketBatchId, and each gets its own message.
        mvc.perform(post("/cash/saveCashRuleNew").cookie(admin).param("ruleTypeId", "1").param("ticketBatchId", batch))
                .andExpect(jsonPath("$.error_msg").value("请选择优惠券使用规则"));
        mvc.perform(post("/cash/saveCashRuleNew").cookie(admin).param("ruleDetailId", "1").param("ticketBatchId", batch))
                .andExpect(jsonPath("$.error_msg").value("请选择规则类型"));
        mvc.perform(post("/cash/saveCashRuleNew").cookie(admin).param("ruleDetailId", "1").param("ruleTypeId", "1"))
                .andExpect(jsonPath("$.error_msg").value("请选择优惠券"));
    }
}
