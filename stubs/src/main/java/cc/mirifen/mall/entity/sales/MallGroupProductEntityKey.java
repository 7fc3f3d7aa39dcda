package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's group product key (outside code).
 */
@Data
public class MallGroupProductEntityKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String proId;
}
