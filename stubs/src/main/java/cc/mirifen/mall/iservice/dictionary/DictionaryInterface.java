package cc.mirifen.mall.iservice.dictionary;

import cc.mirifen.mall.entity.dictionary.DictionaryEntity;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface DictionaryInterface {

    DictionaryEntity getSingle(DictionaryEntity search);

    void saveDictionary(Integer platformGroupId, Integer dictionaryTypeId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort);

    void updateDictionary(Integer dictionaryId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort);

    void deleteDictionary(Integer dictionaryId, Integer platformGroupId);
}
