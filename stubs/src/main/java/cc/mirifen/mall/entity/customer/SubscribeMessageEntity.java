package cc.mirifen.mall.entity.customer;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): a customer's subscription to a
 * subscribe-message template, written by the mini program (not by the CMS); the id property comes first.
 */
@Data
public class SubscribeMessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String templateId;
    private String customerId;
    private String openId;
    private Integer status;
}
