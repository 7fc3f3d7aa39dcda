package cc.mirifen.scrm.entity.option;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class OptionDictionaryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String dicName;
    private Integer dicKeyType;
    private Integer dicType;
    private Integer eventPropertyId;
}
