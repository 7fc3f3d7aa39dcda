package cc.mirifen.mall.entity.bill;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's bill result view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MallBillResultVo extends MallBillResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
