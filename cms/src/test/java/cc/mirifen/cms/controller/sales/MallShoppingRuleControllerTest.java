/*
 * Saves shopping rules for two order sources, lists them filtered by source, edits one rule's
 * value, reads it and deletes it.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallShoppingRuleControllerTest extends CmsTestBase {

    @Test
    public void shoppingRulesAreSavedListedChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The first save's answer gives the shoppingRuleId used below.
        String saved = call(admin, post("/shoppingRule/saveShoppingRule").param("ruleName", "门店起送").param("orderSource", "12").param("ruleValue", "30"));
        mvc.perform(post("/shoppingRule/saveShoppingRule").cookie(admin).param("ruleName", "天猫起送").param("orderSource", "11").param("ruleValue", "20"));
        Integer ruleId = JsonPath.read(saved, "$.value.shoppingRuleId");
        // orderSource lists the order-source options, the first named 商城, while ruleListVos holds
        // only the rule of source 12.
        mvc.perform(get("/shoppingRule/getShoppingRuleList").cookie(admin).param("orderSource", "12"))
                .andExpect(jsonPath("$.orderSource[0].name").value("商城"))
                .andExpect(jsonPath("$.ruleListVos.length()").value(1))
                .andExpect(jsonPath("$.ruleListVos[0].ruleName").value("门店起送"));
        // An edit carrying just the id and a new value keeps the other fields, as the name read
        // back shows.
        mvc.perform(post("/shoppingRule/saveShoppingRule").cookie(admin).param("shoppingRuleId", ruleId.toString()).param("ruleValue", "50"));
        // This endpoint returns the rule at the top level, without a value wrapper.
        mvc.perform(get("/shoppingRule/getShoppingRule").cookie(admin).param("shoppingRuleId", ruleId.toString()))
                .andExpect(jsonPath("$.ruleValue").value(50))
                .andExpect(jsonPath("$.ruleName").value("门店起送"));
        mvc.perform(post("/shoppingRule/deleteShoppingRule").cookie(admin).param("shoppingRuleId", ruleId.toString()))
                .andExpect(jsonPath("$.success").value(true));
        // After deletion, source 12 has no rules left.
        mvc.perform(get("/shoppingRule/getShoppingRuleList").cookie(admin).param("orderSource", "12"))
                .andExpect(jsonPath("$.ruleListVos.length()").value(0));
    }
}
