package cc.mirifen.mall.entity.pay;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the pay service's request bean (outside code).
 */
@Data
public class PayInputEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refundBillNo;
    private String payKey;
    private String appId;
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
    private String timeOut;
    private String refundCertFile;
}
