/*
 * Stores Shiro sessions in Redis as hex-encoded Java serialization, under keys prefixed
 * shiro_redis_session_, each living expireTime seconds. Creation and updates both go through
 * saveSession. Reads decode the hex back into a Session, and delete removes the key.
 * getActiveSessions reports no sessions, so entries leave Redis only through delete or key expiry.
 */
package cc.mirifen.cms.Repository.shiro;

import cc.mirifen.framework.common.utils.cache.RedisCacheUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.codec.binary.Hex;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.eis.AbstractSessionDAO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.SerializationUtils;

@Service
public class RedisSessionDao extends AbstractSessionDAO {

    /**
     * Measured in seconds. It is used as the Redis TTL and, multiplied by 1000, as the Shiro
     * session timeout in milliseconds.
     */
    private long expireTime = 2592000L; //30day
    @Autowired
    private RedisCacheUtil redisCacheUtil;

    public RedisSessionDao() {
    }

    public RedisSessionDao(long expireTime) {
        this.expireTime = expireTime;
    }

    public void update(Session session) throws UnknownSessionException {
        if (session == null || session.getId() == null) {
            return;
        }
        // Each update resets the Shiro timeout to match the Redis TTL, e.g. 2592000 s becomes
        // 2592000000 ms, so Shiro does not expire the session before its key is gone.
        session.setTimeout(expireTime * 1000);
        saveSession(session);
    }

    public void delete(Session session) {
        if (null == session) {
            return;
        }
        // Unlike update, this does not null-check the id, so the session must already have one.
        redisCacheUtil.remove(getKey(session.getId().toString()));
    }

    public Collection<Session> getActiveSessions() {
        return new ArrayList<>();
    }

    protected Serializable doCreate(Session session) {
        Serializable sessionId = this.generateSessionId(session);
        // The id must be assigned before saving, because saveSession silently skips sessions
        // without an id.
        this.assignSessionId(session, sessionId);
        saveSession(session);
        return sessionId;
    }

    private void saveSession(Session session) {
        if (session == null || session.getId() == null) {
            return;
        }
        byte[] value = SerializationUtils.serialize(session);
        // Hex turns the serialized bytes into a string for the cache and doubles the size: 100
        // bytes become 200 characters.
        String hexValue = Hex.encodeHexString(value);
        redisCacheUtil.set(getKey(session.getId().toString()), hexValue, expireTime);//将session按照sessionId存放进redis
    }


    private String getKey(String sessionId) {
        return "shiro_redis_session_" + sessionId;
    }

    protected Session doReadSession(Serializable sessionId) {
        if (sessionId == null) {
            return null;
        }
        String value = (String) redisCacheUtil.get(getKey(sessionId.toString()));
        if (value == null) {
            return null;
        }
        try {
            //反序列化
            byte[] bytes = Hex.decodeHex(value.toCharArray());
            Object obj = SerializationUtils.deserialize(bytes);
            // Any object under the key that is not a Session is treated as absent.
            return (obj instanceof Session) ? (Session) obj : null;
        } catch (Exception e) {
            System.out.println("反序列化sessionID: " + sessionId + " 异常" + e.getMessage());
            // A decoding failure is reported as a missing session, which Shiro treats as an
            // unknown session id.
            return null;
        }
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
