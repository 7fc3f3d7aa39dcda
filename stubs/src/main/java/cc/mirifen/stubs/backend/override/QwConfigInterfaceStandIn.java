package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinBaseEntity;
import cc.mirifen.mall.service.weixin.WeiXinBaseAccessToken;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.client.methods.RequestBuilder;

import weixin.popular.client.LocalHttpClient;

/**
 * Part of the back-end stand-in: the JS-SDK config of a page url for the stored WeChat Work account
 * (the first saved account): its corp id, the timestamp, the nonce (a new one when none is given)
 * and the signature WeChat Work defines, sha1 of jsapi_ticket, noncestr, timestamp and the url
 * without its fragment. The ticket is the account's stored one, else asked from get_jsapi_ticket.
 */
public class QwConfigInterfaceStandIn {

    private final BackendStore store;

    public QwConfigInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<Map<String, Object>> getWeiXinPermissionsValidationConfig(String url, String type, long timestamp, String nonceStr) {
        if (url == null || url.isEmpty()) {
            return BaseJsonVo.paramError("url 为空");
        }
        WeiXinBaseEntity account = Where.first(store.find(WeiXinBaseEntity.class, Where.of()));
        String ticket = account == null ? null : account.getJsapiTicket() != null ? account.getJsapiTicket() : ticket(WeiXinBaseAccessToken.accessToken(account));
        if (ticket == null) {
            return BaseJsonVo.error("没有企业微信账号或取不到 jsapi_ticket");
        }
        String nonce = nonceStr == null || nonceStr.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : nonceStr;
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("appId", account.getAppId());
        config.put("timestamp", timestamp);
        config.put("nonceStr", nonce);
        config.put("signature", DigestUtils.sha1Hex("jsapi_ticket=" + ticket + "&noncestr=" + nonce + "&timestamp=" + timestamp + "&url=" + url.split("#")[0]));
        return BaseJsonVo.success(config);
    }

    /** 以 access_token 向企业微信取 jsapi_ticket；取不到时为 null */
    private static String ticket(String accessToken) {
        if (accessToken == null) {
            return null;
        }
        JSONObject answer = LocalHttpClient.executeJsonResult(RequestBuilder.get()
                .setUri("https://qyapi.weixin.qq.com/cgi-bin/get_jsapi_ticket").addParameter("access_token", accessToken).build(), JSONObject.class);
        return answer == null ? null : answer.getString("ticket");
    }
}
