package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class WeiXinKeywordContentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer keyworldId;
    private String content;
    private Integer contentType;
}
