package cc.mirifen.mall.entity.trade;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallPlatformPayTypeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer platformId;
    private Integer payTypeSubId;
    private String payKey;
    private String appid;
    private String body;
    private String mchId;
    private String tradeType;
    private String domain;
    private String appName;
    private String publicKey;
    private String requestDomain;
    private String charset;
    private String signType;
    private String returnUrl;
    private String notifyUrl;
    private String sellerEmail;
    private String dataFormat;
    private String timeout;
    private String refundCertFile;
}
