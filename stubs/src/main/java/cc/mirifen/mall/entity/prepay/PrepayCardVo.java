package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's prepaid card view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrepayCardVo extends PrepayCardEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
