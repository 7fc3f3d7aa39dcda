package cc.mirifen.mall.entity.customer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CustomerFreeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String customerId;
    private String productId;
    private String productName;
    private Integer status;
    private String creater;
    private String qyWeixinUserid;
    private Date createTime;
}
