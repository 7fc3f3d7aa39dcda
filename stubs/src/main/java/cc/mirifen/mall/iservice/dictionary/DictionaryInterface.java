package cc.mirifen.mall.iservice.dictionary;

import cc.mirifen.mall.entity.dictionary.DictionaryEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DictionaryInterface {

    List<DictionaryEntity> getValidDictionaryList(Integer platformGroupId, int dictionaryType);
}
