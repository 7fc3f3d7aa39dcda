package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.dictionary.DictionaryEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a dictionary entry saved or updated from its separate values
 * (key, name, sort, remark, status, in the order the dictionary screen passes them).
 */
public class DictionaryInterfaceStandIn {

    private final BackendStore store;

    public DictionaryInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void saveDictionary(Integer platformGroupId, Integer dictionaryTypeId, String dictionaryKey, String dictionaryName, Integer sort, String remark, Integer status) {
        DictionaryEntity entity = entity(null, dictionaryKey, dictionaryName, sort, remark, status);
        entity.setPlatformGroupId(platformGroupId);
        entity.setDictionaryTypeId(dictionaryTypeId);
        store.save(entity);
    }

    public void updateDictionary(Integer dictionaryId, String dictionaryKey, String dictionaryName, Integer sort, String remark, Integer status) {
        store.update(entity(dictionaryId, dictionaryKey, dictionaryName, sort, remark, status));
    }

    private static DictionaryEntity entity(Integer dictionaryId, String dictionaryKey, String dictionaryName, Integer sort, String remark, Integer status) {
        DictionaryEntity entity = new DictionaryEntity();
        entity.setDictionaryId(dictionaryId);
        entity.setDictionaryKey(dictionaryKey);
        entity.setDictionaryName(dictionaryName);
        entity.setStatus(status == null ? null : status.shortValue());
        entity.setRemark(remark);
        entity.setSort(sort);
        return entity;
    }
}
