/*
 * Tags the seeded coupon with id 2 as admin. The tag is then found on that coupon in a
 * name-filtered page and among the listed tag names. Tagging an id with no coupon gets the
 * not-found message.
 */
package cc.mirifen.cms.controller.taobao;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class CouponTagControllerTest extends CmsTestBase {

    @Test
    public void couponsAreTaggedAndTheTagsListed() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/tmallCouponTag/tagCoupon").cookie(admin).param("id", "2").param("tagName", "标签测一"))
                .andExpect(jsonPath("$.success").value(true));
        // This page reply has "list" at the top level, not under "value" as most replies here.
        mvc.perform(get("/tmallCouponTag/listCoupon").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("couponName", "天猫鲜奶9折"))
                .andExpect(jsonPath("$.list[0].tagName").value("标签测一"));
        mvc.perform(get("/tmallCouponTag/listTags").cookie(admin)).andExpect(jsonPath("$.value[?(@ == '标签测一')]").isNotEmpty());
        mvc.perform(post("/tmallCouponTag/tagCoupon").cookie(admin).param("id", "99999").param("tagName", "x"))
                .andExpect(jsonPath("$.error_msg").value("优惠券不存在"));
    }
}
