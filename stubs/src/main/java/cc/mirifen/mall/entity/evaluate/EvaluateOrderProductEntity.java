package cc.mirifen.mall.entity.evaluate;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class EvaluateOrderProductEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String orderNo;
    private String productName;
    private Integer score;
    private String content;
}
