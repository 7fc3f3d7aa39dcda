package cc.mirifen.mall.form.customer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import cc.mirifen.mall.entity.customer.CustomerAddressEntity;

/**
 * Stand-in for the mall service's address form (outside code): an address to save, kept as the customer's address.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AddressForm extends CustomerAddressEntity {
    private static final long serialVersionUID = 1L;


}
