package cc.mirifen.scrm.iservice.option;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.option.OptionDictionaryEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface OptionDictionaryInterface {

    BaseJsonVo<List<OptionDictionaryEntity>> buildDictionary(Integer eventPropertyId);

    BaseJsonVo save(OptionDictionaryEntity optionDictionaryEntity);

    OptionDictionaryEntity selectByPrimaryKey(Integer id, Long cacheTime);
}
