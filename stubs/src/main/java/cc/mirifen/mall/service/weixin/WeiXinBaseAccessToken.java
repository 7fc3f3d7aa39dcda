package cc.mirifen.mall.service.weixin;

import cc.mirifen.mall.entity.weixin.WeiXinBaseEntity;
import cc.mirifen.mall.iservice.weixin.WeiXinBaseInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import weixin.popular.bean.token.Token;
import weixin.popular.client.LocalHttpClient;

/**
 * Stand-in for the mall service's access-token holder (outside code): a platform's stored token,
 * else one asked from WeChat Work's gettoken with the platform's appId and appSecret (corpid, corpsecret).
 */
@Service
public class WeiXinBaseAccessToken {

    @Autowired
    private WeiXinBaseInterface weiXinBaseInterface;

    /** 平台的 access_token；平台没有公众号配置或取不到时为 null */
    public String getAccessTokenValueByPlatformId(int platformId) {
        return accessToken(weiXinBaseInterface.getWeiXinBaseByPlatformId(platformId));
    }

    /** 公众号配置的 access_token：已存的，否则向企业微信 gettoken 取；没有配置或取不到时为 null */
    public static String accessToken(WeiXinBaseEntity base) {
        if (base == null) {
            return null;
        }
        if (base.getAccessToken() != null && !base.getAccessToken().isEmpty()) {
            return base.getAccessToken();
        }
        HttpUriRequest request = RequestBuilder.get()
                .setUri("https://qyapi.weixin.qq.com/cgi-bin/gettoken")
                .addParameter("corpid", base.getAppId())
                .addParameter("corpsecret", base.getAppSecret())
                .build();
        Token token = LocalHttpClient.executeJsonResult(request, Token.class);
        return token == null ? null : token.getAccess_token();
    }
}
