package cc.mirifen.mall.entity.scrollpic;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's view object (outside code): the entity with the names the CMS fills in.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MallScrollPicVo extends MallScrollPicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String statusName;
    private String platformIdName;
    private String picTypeName;
    private String dateFormat;
}
