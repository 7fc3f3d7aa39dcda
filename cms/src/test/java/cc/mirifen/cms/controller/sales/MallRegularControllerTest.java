/*
 * Tests periodic-purchase rules and their products, which only an account tied to a company group
 * may edit. companyUser has the admin create an account in platform group 2 and logs in as it; the
 * admin account itself is refused on both endpoints.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallRegularControllerTest extends CmsTestBase {

    /** 华东分公司（平台组 2）的账号 */
    private Cookie companyUser() throws Exception {
        // The admin creates the account, then login returns the cookie that the regular endpoints
        // accept.
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin()).param("userName", "regular_east").param("password", "east123").param("platformGroupId", "2"));
        return login("regular_east", "east123");
    }

    @Test
    public void regularsOfTheCompanyAreSavedListedAndChanged() throws Exception {
        Cookie east = companyUser();
        // The first save's answer carries the new regularId used for the edit.
        String saved = call(east, post("/regular/saveOrUpdateRegular").param("regularName", "每周鲜奶").param("regularType", "1"));
        mvc.perform(post("/regular/saveOrUpdateRegular").cookie(east).param("regularName", "每月酸奶").param("regularType", "2"));
        Integer regularId = JsonPath.read(saved, "$.value.regularId");
        // Sending regularId with only a new name edits the saved regular instead of adding a
        // third.
        mvc.perform(post("/regular/saveOrUpdateRegular").cookie(east).param("regularId", regularId.toString()).param("regularName", "每周鲜奶二"));
        // The renamed regular lists first; type 1 shows the weekly and type 2 the monthly delivery
        // name, and the group name comes from platform group 2.
        mvc.perform(get("/regular/getRegularList").cookie(east).param("currentPage", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].regularName").value("每周鲜奶二"))
                .andExpect(jsonPath("$.value.list[0].regularTypeName").value("按周配送"))
                .andExpect(jsonPath("$.value.list[1].regularTypeName").value("按月配送"))
                .andExpect(jsonPath("$.value.list[0].platformGroupName").value("华东分公司"));
        // The product is saved under the company account, and findAllProducts then lists just this
        // one.
        mvc.perform(post("/regular/saveOrUpdateRegularProduct").cookie(east).param("productId", "REG-1").param("productName", "周期鲜奶").param("channelType", "1"));
        mvc.perform(get("/regular/findAllProducts").cookie(east))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].productName").value("周期鲜奶"));
    }

    @Test
    public void anAccountOfAllCompaniesIsRefused() throws Exception {
        Cookie admin = admin();
        // The admin, tied to no single company, is refused with one message for regulars and
        // another for regular products.
        mvc.perform(post("/regular/saveOrUpdateRegular").cookie(admin).param("regularName", "总部周期购"))
                .andExpect(jsonPath("$.error_msg").value("请使用对应公司账户操作"));
        mvc.perform(post("/regular/saveOrUpdateRegularProduct").cookie(admin).param("productId", "REG-2"))
                .andExpect(jsonPath("$.error_msg").value("无权限修改，无所属分组"));
    }
}
