package cc.mirifen.mall.entity.deliver;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): an area (district) of a city; the id property comes first.
 */
@Data
public class MallAreaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer areaId;
    private String areaName;
    private Integer cityId;
}
