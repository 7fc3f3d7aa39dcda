package cc.mirifen.mall.entity.customer;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's customer detail (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerDetailVo extends CustomerEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
