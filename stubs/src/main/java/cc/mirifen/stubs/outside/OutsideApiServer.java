package cc.mirifen.stubs.outside;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the outside web APIs (WeChat marketing, YouShu, ...): one small HTTP server on a
 * local port that answers each route from what the request sent, and keeps every request it
 * received. Routes are looked up by path; a new outside API adds its routes in the constructor.
 */
public class OutsideApiServer {

    /** One route: computes the answer (JSON text) from the request. */
    public interface Route {
        String answer(Received request);
    }

    /** A request the server received. */
    public static class Received {
        private final String method;
        private final String path;
        private final String query;
        private final String body;

        public Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        public String getPath() {
            return path;
        }

        /** The query string as sent (not decoded), or null. */
        public String getQuery() {
            return query;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final List<Received> received = new CopyOnWriteArrayList<Received>();
    private HttpServer server;

    public OutsideApiServer() {
        new MarketingRoutes().addTo(this);
        new ErpRoutes().addTo(this);
        new QyWeixinRoutes().addTo(this);
        new OpenAiRoutes().addTo(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<Received>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Received request = new Received(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
            received.add(request);
            Route route = routes.get(path);
            int status = route == null ? 404 : 200;
            String answer = route == null ? "{\"errcode\":404,\"errmsg\":\"no route " + path + "\"}" : route.answer(request);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Parses a request body as strict JSON (double-quoted names and strings, no raw control
     * characters inside strings, nothing after the value); null when it is not valid JSON.
     */
    public static Object parseJson(String body) {
        boolean inString = false;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (inString && c == '\\') {
                i++;
            } else if (c == '"') {
                inString = !inString;
            } else if (inString && c < 0x20) {
                return null;
            }
        }
        try {
            return JSON.parse(body, Feature.AutoCloseSource.mask);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
