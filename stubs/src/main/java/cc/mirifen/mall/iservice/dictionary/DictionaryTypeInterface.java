package cc.mirifen.mall.iservice.dictionary;

import cc.mirifen.mall.entity.dictionary.DictionaryTypeEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DictionaryTypeInterface {

    List<DictionaryTypeEntity> getDictionaryTypeList();

    DictionaryTypeEntity saveDictionaryType(int dictionaryTypeId, String typeName, String remark);
}
