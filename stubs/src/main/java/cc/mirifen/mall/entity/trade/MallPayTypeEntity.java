package cc.mirifen.mall.entity.trade;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallPayTypeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer paytypeId;
    private String paytypeName;
}
