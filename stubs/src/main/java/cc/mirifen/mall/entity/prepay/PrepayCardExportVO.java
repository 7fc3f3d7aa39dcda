package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's card export row (outside code): the card's columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrepayCardExportVO extends PrepayCardEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
