package cc.mirifen.mall.entity.deliver;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): a province; the id property comes first.
 */
@Data
public class MallProvinceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer provinceId;
    private String provinceName;
}
