package cc.mirifen.common.cache;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the common library's Redis service (outside code), on spring-data-redis.
 */
@Component
public class RedisService {

    @Autowired
    private StringRedisTemplate redisTemplate;

    public boolean save(String key, String value) {
        redisTemplate.opsForValue().set(key, value);
        return true;
    }

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public boolean delete(String key) {
        boolean present = Boolean.TRUE.equals(redisTemplate.hasKey(key));
        redisTemplate.delete(key);
        return present;
    }

    /** 发布消息到频道 */
    public void convertAndSend(String channel, String message) {
        redisTemplate.convertAndSend(channel, message);
    }
}
