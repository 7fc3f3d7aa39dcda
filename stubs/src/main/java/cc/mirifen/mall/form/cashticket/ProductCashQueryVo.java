package cc.mirifen.mall.form.cashticket;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's form (outside code): the properties the CMS uses.
 */
@Data
public class ProductCashQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemId;
    private Integer itemType;
    private Integer platformGroupId;
}
