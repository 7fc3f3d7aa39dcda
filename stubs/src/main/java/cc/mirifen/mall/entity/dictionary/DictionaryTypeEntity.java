package cc.mirifen.mall.entity.dictionary;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class DictionaryTypeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dictionaryTypeId;
    private String typeName;
    private String remark;
}
