package cc.mirifen.framework.common.utils.cache;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the framework's Redis cache helper (outside code), on spring-data-redis: values are kept as strings.
 */
@Component
public class RedisCacheUtil {

    @Autowired
    private StringRedisTemplate redisTemplate;

    /** 保存，expireTime 秒后过期 */
    public void set(String key, Object value, long expireTime) {
        redisTemplate.opsForValue().set(key, String.valueOf(value), expireTime, TimeUnit.SECONDS);
    }

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void remove(String key) {
        redisTemplate.delete(key);
    }
}
