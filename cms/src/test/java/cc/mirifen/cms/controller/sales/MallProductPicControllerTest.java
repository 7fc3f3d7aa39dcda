/*
 * Drives the product picture endpoints through MockMvc as the admin, all on product PIC-1:
 * pictures are added singly and as a JSON batch, filtered by type, re-sorted, removed and cleared
 * per type. Each step relies on the pictures the earlier steps left, so the calls must stay in
 * this order.
 */
package cc.mirifen.cms.controller.sales;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.util.Arrays;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallProductPicControllerTest extends CmsTestBase {

    @Test
    public void picturesAreAddedSortedRemovedAndCleared() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/productpic/addProductPic").cookie(admin).param("proId", "PIC-1").param("picType", "11").param("picUrl", "a.jpg"));
        mvc.perform(post("/productpic/addProductPic").cookie(admin).param("proId", "PIC-1").param("picType", "11").param("picUrl", "b.jpg"));
        mvc.perform(post("/productpic/addProductPicByBatch").cookie(admin)
                .param("picListJson", "[{\"proId\":\"PIC-1\",\"picType\":12,\"picUrl\":\"c.jpg\"}]"));
        // Filtering by type 11 must return only the two single adds, not the type-12 batch
        // picture; each listed item is asserted to report picType 1.
        String pics = call(admin, get("/productpic/getProductPics").param("proId", "PIC-1").param("picType", "11"));
        assertEquals(Arrays.asList(1, 1), JsonPath.read(pics, "$.value[*].picType"));
        // The first listed picture is the one re-sorted and then removed.
        String picId = JsonPath.read(pics, "$.value[0].picId");
        // The answer is the refreshed list, whose first item now carries sort 7.
        mvc.perform(post("/productpic/modifyProductPicSort").cookie(admin).param("picId", picId).param("sort", "7").param("picType", "11").param("proId", "PIC-1"))
                .andExpect(jsonPath("$.value[0].sort").value(7));
        mvc.perform(post("/productpic/removeProductPic").cookie(admin).param("picId", picId));
        // Three pictures less the removed one leaves two across both types.
        mvc.perform(get("/productpic/getProductPics").cookie(admin).param("proId", "PIC-1"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // Clearing type 12 drops the batch picture, and the answer is an empty list.
        mvc.perform(post("/productpic/clearProductPic").cookie(admin).param("proId", "PIC-1").param("picType", "12"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }

    @Test
    public void picturesNeedAProductOrAType() throws Exception {
        // With neither proId nor picType the listing gives the missing-parameter message.
        mvc.perform(get("/productpic/getProductPics").cookie(admin())).andExpect(jsonPath("$.error_msg").value("缺少参数"));
    }
}
