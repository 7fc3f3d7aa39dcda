package cc.mirifen.mall.entity.item;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's index item view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IndexItemVo extends IndexItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
