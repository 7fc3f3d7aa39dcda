package cc.mirifen.scrm.entity.option;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the scrm service's dictionary with its options (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OptionDictionaryItem extends OptionDictionaryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dicKeyTypeName;
    private String dicTypeName;
    private List<DictionaryDetailEntity> dicOptionList;
}
