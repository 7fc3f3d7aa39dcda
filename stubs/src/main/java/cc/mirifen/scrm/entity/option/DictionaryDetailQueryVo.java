package cc.mirifen.scrm.entity.option;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class DictionaryDetailQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dicId;
    private String optionKey;
    private String optionValue;
}
