/*
 * Covers customer endpoints for customers saved directly into the backend store. Mobile, addresses
 * and VIP level are set through separate calls and then show up in the customer info and center
 * views. An account can be closed only once, and feedback messages accumulate per customer.
 */
package cc.mirifen.cms.controller.customer;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class CustomerControllerTest extends CmsTestBase {

    /**
     * Saves a customer with the given id and a nickname built from it straight into the store the
     * controllers read; for example, C-cust-1 gets the nickname 顾客C-cust-1.
     */
    private static void customer(String customerId) {
        CustomerEntity customer = new CustomerEntity();
        customer.setCustomerId(customerId);
        customer.setNickName("顾客" + customerId);
        BackendStandIn.store().save(customer);
    }

    @Test
    public void aCustomersMobileAddressesAndVipLevelAreKept() throws Exception {
        Cookie admin = admin();
        customer("C-cust-1");
        // saveMobile on an existing customer returns the value 1.
        mvc.perform(post("/customer/saveMobile").cookie(admin).param("customerId", "C-cust-1").param("mobile", "13900000001"))
                .andExpect(jsonPath("$.value").value(1));
        // Two addresses are added without checking either response. The list then has length 2, so
        // addresses add up rather than replace each other.
        mvc.perform(post("/customer/addAddress").cookie(admin).param("customerId", "C-cust-1").param("address", "地址一"));
        mvc.perform(post("/customer/addAddress").cookie(admin).param("customerId", "C-cust-1").param("address", "地址二"));
        mvc.perform(get("/customer/getCustomerAddressList").cookie(admin).param("customerId", "C-cust-1"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // The level is sent as text and is read back as the number 2 by both getCustomerInfo and
        // centerInfo.
        mvc.perform(post("/customer/updateVipLevel").cookie(admin).param("customerId", "C-cust-1").param("level", "2"));
        mvc.perform(get("/customer/getCustomerInfo").cookie(admin).param("customerId", "C-cust-1"))
                .andExpect(jsonPath("$.value.mobile").value("13900000001"))
                .andExpect(jsonPath("$.value.vipLevel").value(2));
        mvc.perform(get("/customer/centerInfo").cookie(admin).param("customerId", "C-cust-1")).andExpect(jsonPath("$.value.vipLevel").value(2));
        // An id with no saved customer makes centerInfo fail with its load-failure message.
        mvc.perform(get("/customer/centerInfo").cookie(admin).param("customerId", "C-none")).andExpect(jsonPath("$.error_msg").value("获取会员信息失败"));
    }

    @Test
    public void anAccountIsClosedOnce() throws Exception {
        Cookie admin = admin();
        customer("C-cust-2");
        mvc.perform(post("/customer/closeAccount").cookie(admin).param("customerId", "C-cust-2")).andExpect(jsonPath("$.success").value(true));
        // A second close reports that the user does not exist, so a closed customer is no longer
        // found.
        mvc.perform(post("/customer/closeAccount").cookie(admin).param("customerId", "C-cust-2")).andExpect(jsonPath("$.error_msg").value("用户不存在"));
    }

    @Test
    public void feedbackMessagesAreKeptByCustomer() throws Exception {
        Cookie admin = admin();
        // getMessage both stores a feedback entry and returns the customer's entries, so the
        // second call returns both.
        mvc.perform(post("/customer/getMessage").cookie(admin).param("customerId", "C-cust-3").param("content", "反馈一"));
        mvc.perform(post("/customer/getMessage").cookie(admin).param("customerId", "C-cust-3").param("content", "反馈二"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // A call without content is refused.
        mvc.perform(post("/customer/getMessage").cookie(admin).param("customerId", "C-cust-3"))
                .andExpect(jsonPath("$.error_msg").value("客户或反馈内容为空"));
    }
}
