package cc.mirifen.framework.common.utils.cache;

import java.io.IOException;

import javax.annotation.PreDestroy;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the framework's memcached service (outside code), on the xmemcached client;
 * the servers come from the setting {@code memcached.servers}.
 */
@Component
public class MemcachedService {

    private final MemcachedClient client;

    public MemcachedService(@Value("${memcached.servers:127.0.0.1:11211}") String servers) throws IOException {
        client = new XMemcachedClientBuilder(AddrUtil.getAddresses(servers)).build();
    }

    public Object get(String key) {
        try {
            return client.get(key);
        } catch (Exception e) {
            throw new IllegalStateException("memcached get failed: " + key, e);
        }
    }

    public boolean set(String key, Object value) {
        try {
            return client.set(key, 0, value);
        } catch (Exception e) {
            throw new IllegalStateException("memcached set failed: " + key, e);
        }
    }

    public boolean delete(String key) {
        try {
            return client.delete(key);
        } catch (Exception e) {
            throw new IllegalStateException("memcached delete failed: " + key, e);
        }
    }

    @PreDestroy
    public void close() throws IOException {
        client.shutdown();
    }
}
