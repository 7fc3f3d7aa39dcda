package cc.mirifen.mall.entity.sales;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the mall service's full-cut form (outside code): the entity plus the lists the screen posts.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MallFullcutEntityForm extends MallFullcutEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MallFullCutNumberVo> fullCutNumbersForm;
    private List<String> productIdsForm;
    private Integer isFreeFreight;
}
