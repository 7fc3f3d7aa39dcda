package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallProductSalesEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer salesId;
    private String proId;
    private String proName;
    private Integer cityId;
    private Integer maxSalesNum;
    private Integer salesNum;
    private String createUserName;
}
