package cc.mirifen.mall.entity.sales;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the mall service's view object (outside code): the entity plus the properties the CMS fills in.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MallFreeEntityVo extends MallFreeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String platformGroupName;
}
