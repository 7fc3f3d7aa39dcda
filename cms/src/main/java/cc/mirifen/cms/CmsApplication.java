/*
 * Starts the CMS service as a Spring Boot application that registers with Eureka discovery and
 * enables circuit breaking and Feign clients. Component scanning and Feign client lookup both
 * cover everything under cc.mirifen, not just this module. The service can run standalone through
 * main, or as a WAR in an external servlet container, where configure registers the same source
 * class.
 */
package cc.mirifen.cms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.embedded.ConfigurableEmbeddedServletContainer;
import org.springframework.boot.context.embedded.EmbeddedServletContainerCustomizer;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.cloud.client.circuitbreaker.EnableCircuitBreaker;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@EnableDiscoveryClient
@EnableCircuitBreaker
@EnableEurekaClient
@EnableFeignClients(basePackages = "cc.mirifen")
@ComponentScan(basePackages = "cc.mirifen")
public class CmsApplication  extends SpringBootServletInitializer implements EmbeddedServletContainerCustomizer {

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(CmsApplication.class);
	}

	public static void main(String[] args) throws Exception {
		SpringApplication.run(CmsApplication.class, args);
	}

	/**
	 * Left empty, so the embedded container keeps its default settings.
	 */
	@Override
	public void customize(ConfigurableEmbeddedServletContainer configurableEmbeddedServletContainer) {

	}

}
