/*
 * Covers the distributor endpoints: groups and their distributors, the checks for sales origins,
 * group deletion rules, share configs, offline shops, media staff and distributor items. Each test
 * creates its own rows and reads their generated ids from the save responses through JsonPath,
 * then uses those ids in later calls. Refusals are checked through error_msg, and several rows
 * record the administrator's name as their operator.
 */
package cc.mirifen.cms.controller.distribution;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class DistributorControllerTest extends CmsTestBase {

    @Test
    public void distributorsAreSavedWithTheirRelationListedAndRead() throws Exception {
        Cookie admin = admin();
        // The group id from the first save is the key both distributors join, which is how
        // getDistributorOption counts 2.
        Integer groupId = JsonPath.read(call(admin, post("/distributor/saveGroup").param("groupName", "分组测一")), "$.value.id");
        Integer id = JsonPath.read(call(admin, post("/distributor/saveDistributor").param("distributorName", "分销测一")
                .param("groupId", groupId.toString()).param("relationUserId", "C-dist-1")), "$.value.id");
        // No relationUserId is sent here; only the first distributor is read back with one.
        mvc.perform(post("/distributor/saveDistributor").cookie(admin).param("distributorName", "分销测二").param("groupId", groupId.toString()));
        mvc.perform(get("/distributor/getDistributorOption").cookie(admin).param("groupId", groupId.toString()))
                .andExpect(jsonPath("$.value.length()").value(2));
        mvc.perform(get("/distributor/getDistributor").cookie(admin).param("id", id.toString()))
                .andExpect(jsonPath("$.value.distributorName").value("分销测一"))
                .andExpect(jsonPath("$.value.relationUserId").value("C-dist-1"))
                .andExpect(jsonPath("$.value.operater").value("系统管理员"));
        // An id with no saved row is refused with the not-found message.
        mvc.perform(get("/distributor/getDistributor").cookie(admin).param("id", "9999"))
                .andExpect(jsonPath("$.error_msg").value("分销员不存在"));
    }

    @Test
    public void aSalesDistributorNeedsItsTypeAndClass() throws Exception {
        Cookie admin = admin();
        // When the Origin header names a sales host, a save needs distributorType and then a
        // business type. Without the header, the saves above needed neither.
        mvc.perform(post("/distributor/saveDistributor").cookie(admin).header("Origin", "http://sale.example").param("distributorName", "销售测"))
                .andExpect(jsonPath("$.error_msg").value("分销员类型不能为空"));
        mvc.perform(post("/distributor/saveDistributor").cookie(admin).header("Origin", "http://sale.example").param("distributorName", "销售测")
                .param("distributorType", "1")).andExpect(jsonPath("$.error_msg").value("分销员业务类型不能为空"));
    }

    @Test
    public void aGroupIsDeletedOnlyWhenEmpty() throws Exception {
        Cookie admin = admin();
        Integer full = JsonPath.read(call(admin, post("/distributor/saveGroup").param("groupName", "分组测满")), "$.value.id");
        mvc.perform(post("/distributor/saveDistributor").cookie(admin).param("distributorName", "分销测满").param("groupId", full.toString()));
        Integer empty = JsonPath.read(call(admin, post("/distributor/saveGroup").param("groupName", "分组测空")), "$.value.id");
        // A group that holds a distributor cannot be deleted.
        mvc.perform(post("/distributor/deleteGroup").cookie(admin).param("id", full.toString()))
                .andExpect(jsonPath("$.error_msg").value("分组下已经有分销员，不能删除"));
        mvc.perform(post("/distributor/deleteGroup").cookie(admin).param("id", empty.toString())).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/distributor/getGroup").cookie(admin).param("id", empty.toString())).andExpect(jsonPath("$.error_msg").value("分组不存在"));
        // Deleting a group that is already gone gives a different message from reading it, so each
        // endpoint reports a missing group in its own words.
        mvc.perform(post("/distributor/deleteGroup").cookie(admin).param("id", empty.toString())).andExpect(jsonPath("$.error_msg").value("分组名称不存在"));
    }

    @Test
    public void theDefaultShareIsKeptAndItsImageResolved() throws Exception {
        Cookie admin = admin();
        // The share image is sent as a relative path. The read below checks only the ending, so
        // the returned URL may be longer than the path that was sent.
        Integer plain = JsonPath.read(call(admin, post("/distributor/saveShare").param("title", "分享测一")
                .param("shareImageUrl", "share/a.png").param("defaultConfig", "0")), "$.value.id");
        Integer fixed = JsonPath.read(call(admin, post("/distributor/saveShare").param("title", "分享测二").param("defaultConfig", "1")), "$.value.id");
        mvc.perform(get("/distributor/getShare").cookie(admin).param("id", plain.toString()))
                .andExpect(jsonPath("$.value.shareImageUrl").value(org.hamcrest.Matchers.endsWith("share/a.png")));
        // defaultConfig 1 marks the default share, which cannot be deleted; the plain share can be
        // deleted, but only once.
        mvc.perform(post("/distributor/deleteShare").cookie(admin).param("id", fixed.toString()))
                .andExpect(jsonPath("$.error_msg").value("默认的分享不允许删除"));
        mvc.perform(post("/distributor/deleteShare").cookie(admin).param("id", plain.toString())).andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/distributor/deleteShare").cookie(admin).param("id", plain.toString())).andExpect(jsonPath("$.error_msg").value("分享不存在"));
    }

    @Test
    public void deletingAShopTogglesItsStatus() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/distributor/saveOffLineShop").cookie(admin).param("shopName", "门店测一").param("cityName", "测城").param("status", "1"));
        // The save does not return the shop id, so the test looks the shop up by name.
        Integer shopId = JsonPath.read(call(admin, get("/distributor/getOffLineShopList").param("shopName", "门店测一")), "$.value[0].shopId");
        // deleteOffLineShop flips the status between 1 and 0 instead of removing the shop: the
        // first call takes it from 1 to 0, and the second takes it back to 1.
        mvc.perform(post("/distributor/deleteOffLineShop").cookie(admin).param("shopId", shopId.toString()));
        mvc.perform(get("/distributor/getOffLineShopList").cookie(admin).param("shopName", "门店测一")).andExpect(jsonPath("$.value[0].status").value(0));
        mvc.perform(post("/distributor/deleteOffLineShop").cookie(admin).param("shopId", shopId.toString()));
        mvc.perform(get("/distributor/getOffLineShopList").cookie(admin).param("shopName", "门店测一")).andExpect(jsonPath("$.value[0].status").value(1));
    }

    @Test
    public void mediaStaffAreAddedInABatchAndGoWithTheirMedia() throws Exception {
        Cookie admin = admin();
        Integer mediaId = JsonPath.read(call(admin, post("/distributor/saveDistributionMedia").param("mediaName", "媒体测一")), "$.value.mediaId");
        // userIds is a comma-separated list, so ms1,ms2 yields two staff rows.
        mvc.perform(post("/distributor/saveBatchMediaStaff").cookie(admin).param("mediaId", mediaId.toString()).param("userIds", "ms1,ms2"))
                .andExpect(jsonPath("$.value.length()").value(2));
        mvc.perform(get("/distributor/getDistributionMediaStaffList").cookie(admin).param("mediaId", mediaId.toString()))
                .andExpect(jsonPath("$.value.length()").value(2));
        // Deleting the media also removes its staff, so the staff list drops to 0.
        mvc.perform(post("/distributor/deleteMedia").cookie(admin).param("mediaId", mediaId.toString()));
        mvc.perform(get("/distributor/getDistributionMediaStaffList").cookie(admin).param("mediaId", mediaId.toString()))
                .andExpect(jsonPath("$.value.length()").value(0));
    }

    @Test
    public void distributorItemsAreInitialisedAndSavedFromJson() throws Exception {
        Cookie admin = admin();
        // initDistributorItem creates the item row whose id the JSON update below addresses.
        Integer id = JsonPath.read(call(admin, post("/distributor/initDistributorItem").param("itemId", "item-dist-1").param("groupType", "1")), "$.value.id");
        // entities is a JSON array of partial rows keyed by id. The value 1 counts the rows saved,
        // and groupType changes from 1 to 3.
        mvc.perform(post("/distributor/saveDistributorItem").cookie(admin).param("entities", "[{\"id\":" + id + ",\"groupType\":3}]"))
                .andExpect(jsonPath("$.value").value(1));
        mvc.perform(get("/distributor/getSingleDistributorItem").cookie(admin).param("id", id.toString()))
                .andExpect(jsonPath("$.value.groupType").value(3))
                .andExpect(jsonPath("$.value.operater").value("系统管理员"));
        // An empty array returns a failure text in value rather than in error_msg.
        mvc.perform(post("/distributor/saveDistributorItem").cookie(admin).param("entities", "[]"))
                .andExpect(jsonPath("$.value").value("保存失败，参数entities为空"));
    }
}
