/*
 * Exercises the promotion endpoints end to end: simple promotions from form fields, detailed ones
 * posted as JSON in promotionStr with one or several products, their validation, and price changes
 * of products and promotion items. Products come from /product/addProduct with price 10 and
 * transport type 2, which later assertions rely on. A one-product promotion is read back through
 * getPromotionProduct, while several products turn into a group that /group/getGroup can read. The
 * price mode is switched at the end and read back.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallPromotionControllerTest extends CmsTestBase {

    /**
     * Creates a product priced 10 with transport type 2 and returns its id, read at $.value of the
     * JSON text that call gives back.
     */
    private String product(Cookie admin, String name) throws Exception {
        return JsonPath.read(call(admin, post("/product/addProduct").param("proName", name).param("proPrice", "10").param("transportType", "2")), "$.value");
    }

    /**
     * Builds promotionStr by concatenation: the name goes in quotes without escaping, so it must
     * hold no quote or backslash, while price, limitCount and userLimitCount go in bare and must
     * be JSON numbers. products is a comma-separated list of item objects, or empty for none;
     * originPrice is fixed at 20.
     */
    private static String promotion(String name, String price, String limitCount, String userLimitCount, String products) {
        return "{\"promotionName\":\"" + name + "\",\"promotionPrice\":" + price + ",\"originPrice\":20,\"limitCount\":" + limitCount
                + ",\"userLimitCount\":" + userLimitCount + ",\"formProducts\":[" + products + "]}";
    }

    @Test
    public void promotionsAreAddedReadSwitchedAndDeleted() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/promotion/addPromotion").cookie(admin).param("promotionName", "春季促销").param("status", "1").param("limitCount", "50"))
                .andExpect(jsonPath("$.success").value(true));
        // addPromotion hands back no id here, so the id is found by listing on the unique name.
        String promotionId = JsonPath.read(call(admin, get("/promotion/promotionList").param("promotionName", "春季促销")), "$.list[0].promotionId");
        // limitCount comes back as the string "50", though it was sent as a plain field.
        mvc.perform(get("/promotion/getPromotion").cookie(admin).param("promotionId", promotionId))
                .andExpect(jsonPath("$.value.promotionName").value("春季促销"))
                .andExpect(jsonPath("$.value.limitCount").value("50"));
        // A promotion made without items has an empty formProducts in its detail.
        mvc.perform(get("/promotion/getPromotionDetail").cookie(admin).param("promotionId", promotionId))
                .andExpect(jsonPath("$.value.promotionName").value("春季促销"))
                .andExpect(jsonPath("$.value.formProducts.length()").value(0));
        // An unknown id yields the system error message.
        mvc.perform(get("/promotion/getPromotion").cookie(admin).param("promotionId", "no-such")).andExpect(jsonPath("$.error_msg").value("系统错误"));
        // The status 1 set at creation reads 0 after the switch.
        mvc.perform(post("/promotion/setOnlineOrOffLine").cookie(admin).param("promotionId", promotionId)).andExpect(jsonPath("$.value.status").value(0));
        mvc.perform(post("/promotion/delPromotion").cookie(admin).param("promotionId", promotionId)).andExpect(jsonPath("$.success").value(true));
        // A second delete of the same id reports failure.
        mvc.perform(post("/promotion/delPromotion").cookie(admin).param("promotionId", promotionId)).andExpect(jsonPath("$.success").value(false));
        mvc.perform(get("/promotion/promotionList").cookie(admin).param("promotionName", "春季促销")).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    public void aPromotionOfOneProductKeepsItsPriceAndFreeFreight() throws Exception {
        Cookie admin = admin();
        String proId = product(admin, "促销鲜奶");
        String one = "{\"proId\":\"" + proId + "\",\"proCount\":1,\"price\":10}";
        // The builder has no isFreeFreight field, so it is spliced in by replacing the opening of
        // the JSON.
        String json = promotion("单品特惠", "18", "100", "2", one).replace("{\"promotionName\"", "{\"isFreeFreight\":1,\"promotionName\"");
        String promotionId = JsonPath.read(call(admin, post("/promotion/addPromotionDetail").param("promotionStr", json)), "$.value");
        // The item's originPrice reads "10", the product's and item's price, not the
        // promotion-level 20.
        mvc.perform(get("/promotion/getPromotionDetail").cookie(admin).param("promotionId", promotionId))
                .andExpect(jsonPath("$.value.promotionName").value("单品特惠"))
                .andExpect(jsonPath("$.value.promotionPrice").value(18))
                .andExpect(jsonPath("$.value.formProducts[0].proId").value(proId))
                .andExpect(jsonPath("$.value.formProducts[0].originPrice").value("10"))
                .andExpect(jsonPath("$.value.isFreeFreight").value("1"));
        // The promotionProductId is needed so that the second post edits this promotion instead of
        // making another.
        String promotionProductId = JsonPath.read(call(admin, get("/promotion/getPromotionProduct").param("promotionId", promotionId)), "$.value.promotionProductId");
        // Sending both ids makes the post an edit, and the answer is the same promotionId.
        String edit = promotion("单品特惠", "16", "100", "2", one).replace("{\"promotionName\"",
                "{\"promotionId\":\"" + promotionId + "\",\"promotionProductId\":\"" + promotionProductId + "\",\"promotionName\"");
        mvc.perform(post("/promotion/addPromotionDetail").cookie(admin).param("promotionStr", edit)).andExpect(jsonPath("$.value").value(promotionId));
        // The edit sent no isFreeFreight, so it reads "0"; price 16 has replaced 18.
        mvc.perform(get("/promotion/getPromotionDetail").cookie(admin).param("promotionId", promotionId))
                .andExpect(jsonPath("$.value.promotionPrice").value(16))
                .andExpect(jsonPath("$.value.isFreeFreight").value("0"));
        // Transport type 2 matches that of the one product.
        mvc.perform(get("/promotion/getPromotionTransportType").cookie(admin).param("promotionId", promotionId)).andExpect(jsonPath("$.value").value(2));
    }

    @Test
    public void aPromotionOfSeveralProductsMakesAGroup() throws Exception {
        Cookie admin = admin();
        String products = "{\"proId\":\"" + product(admin, "双拼鲜奶") + "\",\"proCount\":1,\"price\":10},{\"proId\":\"" + product(admin, "双拼酸奶") + "\",\"proCount\":2,\"price\":5}";
        String promotionId = JsonPath.read(call(admin, post("/promotion/addPromotionDetail").param("promotionStr", promotion("双拼特惠", "15", "10", "1", products)).param("md5Str", "")), "$.value");
        // With several products, the promotion product's productId is a group id; it has
        // productType "2" and the group's unit is 套.
        String groupId = JsonPath.read(call(admin, get("/promotion/getPromotionProduct").param("promotionId", promotionId)), "$.value.productId");
        mvc.perform(get("/promotion/getPromotionProduct").cookie(admin).param("promotionId", promotionId)).andExpect(jsonPath("$.value.productType").value("2"));
        mvc.perform(get("/group/getGroup").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.value.groupUnit").value("套"));
        // Items keep the order sent, so index 1 is the product with proCount 2.
        mvc.perform(get("/promotion/getPromotionDetail").cookie(admin).param("promotionId", promotionId))
                .andExpect(jsonPath("$.value.formProducts.length()").value(2))
                .andExpect(jsonPath("$.value.formProducts[1].proCount").value(2));
    }

    @Test
    public void seckillsNeedLimitsAndEveryPromotionAProduct() throws Exception {
        Cookie admin = admin();
        String one = "{\"proId\":\"" + product(admin, "秒杀鲜奶") + "\",\"proCount\":1,\"price\":10}";
        // These two payloads differ only in limitCount and userLimitCount; a limitCount of 0 is
        // refused with the limit message.
        mvc.perform(post("/promotion/addPromotionDetail").cookie(admin).param("promotionStr", promotion("秒杀", "1", "0", "1", one)))
                .andExpect(jsonPath("$.error_msg").value("秒杀必须设置限量数"));
        // With limitCount 5 the limit passes, and userLimitCount 2 is refused for being above 1.
        mvc.perform(post("/promotion/addPromotionDetail").cookie(admin).param("promotionStr", promotion("秒杀", "1", "5", "2", one)))
                .andExpect(jsonPath("$.error_msg").value("秒杀必须设置每单限购量,并且不能大于1"));
        // Acceptable limits with an empty product list give the choose-a-product message.
        mvc.perform(post("/promotion/addPromotionDetail").cookie(admin).param("promotionStr", promotion("空促销", "8", "5", "2", "")))
                .andExpect(jsonPath("$.error_msg").value("请选择商品"));
        // JSON that cannot be parsed gives the generic exception message.
        mvc.perform(post("/promotion/addPromotionDetail").cookie(admin).param("promotionStr", "{bad")).andExpect(jsonPath("$.error_msg").value("异常"));
    }

    @Test
    public void pricesOfProductsAndPromotionsAreChangedAndListed() throws Exception {
        Cookie admin = admin();
        String proId = product(admin, "改价鲜奶");
        String one = "{\"proId\":\"" + proId + "\",\"proCount\":1,\"price\":10}";
        String promotionId = JsonPath.read(call(admin, post("/promotion/addPromotionDetail").param("promotionStr", promotion("改价特惠", "18", "10", "1", one))), "$.value");
        String promotionProductId = JsonPath.read(call(admin, get("/promotion/getPromotionProduct").param("promotionId", promotionId)), "$.value.promotionProductId");
        // PRO_TYPE 1 changes a product by its proId; the suffixed fields set its A, B, C and S
        // prices.
        mvc.perform(post("/promotion/modifyProPrice").cookie(admin).param("PRO_TYPE", "1").param("PRO_ID", proId).param("PRO_PRICE", "11")
                .param("PRO_PRICE_A", "10").param("PRO_PRICE_B", "9").param("PRO_PRICE_C", "8").param("PRO_PRICE_S", "7"));
        // PRO_TYPE 2 changes a promotion item and takes its promotionProductId, not the promotion
        // id.
        mvc.perform(post("/promotion/modifyProPrice").cookie(admin).param("PRO_TYPE", "2").param("PRO_ID", promotionProductId).param("PRO_PRICE", "17")
                .param("PRO_PRICE_A", "16").param("PRO_PRICE_B", "15").param("PRO_PRICE_C", "14").param("PRO_PRICE_S", "13"));
        // Any type other than 1 or 2 is refused.
        mvc.perform(post("/promotion/modifyProPrice").cookie(admin).param("PRO_TYPE", "3")).andExpect(jsonPath("$.error_msg").value("类型错误"));
        // Searching the shared name part finds both rows, the promotion item first; its S price
        // reads as the number 13 and the product's A price as the string "10".
        mvc.perform(get("/promotion/getPromotionAndProductPriceList").cookie(admin).param("searchName", "改价"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[0].PRO_TYPE").value(2))
                .andExpect(jsonPath("$.list[0].PRO_PRICE_S").value(13))
                .andExpect(jsonPath("$.list[1].PRO_ID").value(proId))
                .andExpect(jsonPath("$.list[1].PRO_PRICE_A").value("10"));
        // Sets the current price mode that getCurrentPriceMode then reads back.
        mvc.perform(post("/promotion/changePrice").cookie(admin).param("priceMode", "B"));
        mvc.perform(get("/promotion/getCurrentPriceMode").cookie(admin)).andExpect(jsonPath("$.value").value("B"));
    }
}
