package cc.mirifen.mall.entity.minischeme;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MiniSchemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer schemeId;
    private Integer platformId;
    private String schemeName;
    private Integer schemeType = 0; // 表的默认值：自定义链接
    private String miniPath;
    private String query;
    private String shortLink;
    private String openLink;
    private Integer linkType;
    private Integer activeType;
}
