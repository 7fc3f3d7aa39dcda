package cc.mirifen.stubs.outside;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Starts the outside-API stand-in with the service, on the port of the setting
 * {@code stubs.outside-api.port} (default 18091, 0 = any free port), and points weixin-popular at it.
 */
@Component
public class OutsideApiStarter implements InitializingBean, DisposableBean {

    @Value("${stubs.outside-api.port:18091}")
    private int port;

    private final OutsideApiServer server = new OutsideApiServer();

    @Override
    public void afterPropertiesSet() throws Exception {
        server.start(port);
        OutsideApiClient.routeTo(server.port());
    }

    @Override
    public void destroy() {
        server.stop();
    }

    public OutsideApiServer getServer() {
        return server;
    }
}
