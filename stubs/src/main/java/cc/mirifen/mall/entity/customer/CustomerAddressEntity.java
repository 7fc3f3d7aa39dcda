package cc.mirifen.mall.entity.customer;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CustomerAddressEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer addressId;
    private String customerId;
    private String receiverName;
    private String receiverMobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private Integer isDefault;
}
