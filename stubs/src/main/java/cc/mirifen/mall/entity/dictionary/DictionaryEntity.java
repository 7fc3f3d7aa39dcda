package cc.mirifen.mall.entity.dictionary;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).

 */
@Data
public class DictionaryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dictionaryId;
    private Integer platformGroupId;
    private Integer dictionaryTypeId;
    private String dictionaryKey;
    private String dictionaryName;
    private Integer dictionaryType;
    private String dictionaryValue;
    private Short status;
    private String remark;
    private Integer sort;
}
