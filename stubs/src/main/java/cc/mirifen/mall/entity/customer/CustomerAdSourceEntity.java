package cc.mirifen.mall.entity.customer;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): an ad data source of a platform.
 */
@Data
public class CustomerAdSourceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer platformId;
    private Integer platformGroupId;
    private String name;
    private String description;
    private Date createTime;
}
