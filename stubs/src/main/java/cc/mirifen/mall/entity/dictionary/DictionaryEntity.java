package cc.mirifen.mall.entity.dictionary;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class DictionaryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dictionaryId;
    private Integer dictionaryTypeId;
    private String dictionaryName;
    private String dictionaryValue;
    private Short status;
    private String remark;
    private Integer sort;
    private Integer platformGroupId;
}
