package cc.mirifen.mall.entity.weixin;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeiXinKeywordVo extends WeiXinKeywordEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mediaTitle;
}
