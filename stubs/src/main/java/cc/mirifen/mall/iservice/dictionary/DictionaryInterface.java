package cc.mirifen.mall.iservice.dictionary;

import cc.mirifen.mall.entity.dictionary.DictionaryEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface DictionaryInterface {
    List<DictionaryEntity> getValidDictionaryList(int platformGroupId, int dictionaryTypeId);

    List<DictionaryEntity> getValidDictionaryList(Integer platformGroupId, int dictionaryType);

    DictionaryEntity getSingle(DictionaryEntity search);

    void saveDictionary(Integer platformGroupId, Integer dictionaryTypeId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort);

    void updateDictionary(Integer dictionaryId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort);

    void deleteDictionary(Integer dictionaryId, Integer platformGroupId);
}
