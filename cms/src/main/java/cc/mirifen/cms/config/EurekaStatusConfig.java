/*
 * Exposes an eurekaChangeStatus endpoint that switches this instance's Eureka registration
 * according to the status parameter. The value "down" (any case) shuts the Eureka client down.
 * Only if that shutdown throws does it fall back to marking the instance DOWN. Any other value is
 * converted to an InstanceStatus and set on the local instance info.
 */
package cc.mirifen.cms.config;

import com.netflix.appinfo.ApplicationInfoManager;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EurekaStatusConfig {

    @Autowired
    private ApplicationInfoManager applicationInfoManager;

    @Autowired
    private EurekaClient client;

    @RequestMapping("eurekaChangeStatus")
    public String change(@RequestParam("status") String status){
        if(status == null || status.isEmpty()) return "Please Input：down/up";
        if("down".equals(status.toLowerCase())) {
            try {
                client.shutdown();
            }catch (Exception ex){
                ex.printStackTrace();
                InstanceInfo.InstanceStatus instanceStatus = InstanceInfo.InstanceStatus.toEnum(status.toUpperCase());
                applicationInfoManager.getInfo().setStatus(instanceStatus);
            }
        }else {
            // toEnum maps unrecognized text to UNKNOWN, e.g. "up" becomes UP but "foo" becomes
            // UNKNOWN.
            InstanceInfo.InstanceStatus instanceStatus = InstanceInfo.InstanceStatus.toEnum(status.toUpperCase());
            applicationInfoManager.getInfo().setStatus(instanceStatus);
        }
        // Echoes the input as given, not the status that was actually applied.
        return "Cms Service:"+status+"!";
    }
}
