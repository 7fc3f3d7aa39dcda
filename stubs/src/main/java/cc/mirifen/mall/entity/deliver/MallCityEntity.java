package cc.mirifen.mall.entity.deliver;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): a delivery city of a province (the platform group,
 * transport type and long-period buys it serves, enabled when status is 1); the id property comes first.
 */
@Data
public class MallCityEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer cityId;
    private String cityName;
    private Integer provinceId;
    private Integer platformGroupId;
    private Integer transportType;
    private Integer isLongPeriodBuy;
    private Integer status;
}
