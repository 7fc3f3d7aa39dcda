package cc.mirifen.stubs.outside;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import weixin.popular.client.LocalHttpClient;

/**
 * Points weixin-popular at the outside-API stand-in: installs in {@link LocalHttpClient} an HTTP
 * client whose every request goes to http://127.0.0.1:port, keeping path and query (the https
 * addresses in the code stay as they are). weixin-popular 2.8.32 has no init taking a client,
 * so this sets its protected client field as a subclass.
 */
public class OutsideApiClient extends LocalHttpClient {

    public static synchronized void routeTo(int port) {
        final HttpRoute standIn = new HttpRoute(new HttpHost("127.0.0.1", port, "http"));
        CloseableHttpClient old = httpClient;
        httpClient = HttpClients.custom()
                .setRoutePlanner((target, request, context) -> standIn)
                .build();
        try {
            old.close();
        } catch (IOException e) {
            // the old client is dropped either way
        }
    }
}
