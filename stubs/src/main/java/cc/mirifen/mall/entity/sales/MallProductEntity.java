package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallProductEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String proId;
    private String proCode;
    private String proName;
    private String proNameSx;
    private String barCode;
    private String proType;
    private Integer transportType;
    private String proPrice;
    private String proPrice1;
    private String proPriceA;
    private String proPriceB;
    private String proPriceC;
    private String proPriceS;
    private Integer status;
    private Integer platformGroupId;
}
