package cc.mirifen.mall.entity.customer;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class CustomerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String customerId;
    private String openId;
    private String nickName;
    private String headImageUrl;
    private String mobile;

    private Integer vipLevel;
    private Integer platformGroupId;
}
