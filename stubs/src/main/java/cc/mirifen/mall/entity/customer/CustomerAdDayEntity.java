package cc.mirifen.mall.entity.customer;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): how many days a platform keeps an ad cookie.
 */
@Data
public class CustomerAdDayEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer platformId;
    private Integer day;
}
