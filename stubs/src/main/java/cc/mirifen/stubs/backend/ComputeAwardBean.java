package cc.mirifen.stubs.backend;

import cc.mirifen.scrm.iservice.echelon.ComputeAward;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Part of the back-end stand-in: the scrm service's ComputeAward is named unlike the other service
 * interfaces, so the scan does not find it; it is served by the same generic stand-in.
 */
@Configuration
public class ComputeAwardBean {

    @Bean
    public ComputeAward computeAward() {
        return BackendStandIn.proxy(ComputeAward.class);
    }
}
