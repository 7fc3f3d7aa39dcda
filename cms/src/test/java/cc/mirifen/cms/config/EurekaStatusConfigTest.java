/*
 * Drives the /eurekaChangeStatus endpoint as admin and checks that each accepted status string is
 * mirrored in the Eureka instance status held by ApplicationInfoManager, while an empty status
 * gets a prompt message instead.
 */
package cc.mirifen.cms.config;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import cc.mirifen.cms.CmsTestBase;

import com.netflix.appinfo.ApplicationInfoManager;
import com.netflix.appinfo.InstanceInfo.InstanceStatus;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class EurekaStatusConfigTest extends CmsTestBase {

    @Autowired
    private ApplicationInfoManager applicationInfoManager;

    @Test
    public void statusSwitchSetsTheInstanceStatus() throws Exception {
        // The lower-case status parameter has to map onto the enum constant, so out_of_service
        // becomes OUT_OF_SERVICE.
        mvc.perform(get("/eurekaChangeStatus").cookie(admin()).param("status", "out_of_service"))
                .andExpect(content().string("Cms Service:out_of_service!"));
        assertEquals(InstanceStatus.OUT_OF_SERVICE, applicationInfoManager.getInfo().getStatus());
        // Switching to up puts the instance back to UP before the empty-status step runs.
        mvc.perform(get("/eurekaChangeStatus").cookie(admin()).param("status", "up"));
        assertEquals(InstanceStatus.UP, applicationInfoManager.getInfo().getStatus());
        // An empty status is refused with a prompt naming down/up, and the instance status is not
        // asserted afterwards.
        mvc.perform(get("/eurekaChangeStatus").cookie(admin()).param("status", ""))
                .andExpect(content().string("Please Input：down/up"));
    }
}
