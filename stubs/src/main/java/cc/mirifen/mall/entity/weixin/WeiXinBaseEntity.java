package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class WeiXinBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer weixinBaseId;
    private Integer platformId;
    private String appId;
    private String appSecret;
    private String token;
    private String accessToken;
    private Date expired;
    private String jsapiTicket;
    private Date jsapiTicketExpired;
    private String oauth2AccessToken;
    private Date oauth2Expired;
    private String oauth2RefressAccessToken;
}
