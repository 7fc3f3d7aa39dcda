package cc.mirifen.mall.form.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's form (outside code): the properties the CMS uses.
 */
@Data
public class ItemProductVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemId;
    private String itemName;
    private Integer itemType;
    private String itemTypeName;
}
