package cc.mirifen.mall.entity.minischeme;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's query form (outside code): the properties the CMS sets.
 */
@Data
public class MiniSchemeQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer platformId;
    private String schemeName;
    private Integer schemeType;
    private String miniPath;
    private String shortLink;
    private String openLink;
}
