package cc.mirifen.framework.common.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the framework's HTTP helper (outside code): a GET through java.net, answering the body as UTF-8 text.
 */
public class HttpRequest {
    private static final int TIMEOUT_MILLIS = 10000;

    /** param 不为空时作为查询串拼到 url 后 */
    public static String get(String url, String param) {
        String target = url;
        if (param != null && !param.isEmpty()) {
            target = url + (url.contains("?") ? "&" : "?") + param;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in == null) {
                    return "";
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("GET " + target + " failed", e);
        }
    }
}
