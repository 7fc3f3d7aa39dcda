package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.dictionary.DictionaryEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a dictionary entry saved or updated from its separate values.
 */
public class DictionaryInterfaceStandIn {

    private final BackendStore store;

    public DictionaryInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void saveDictionary(Integer platformGroupId, Integer dictionaryTypeId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort) {
        DictionaryEntity entity = entity(null, dictionaryName, dictionaryValue, status, remark, sort);
        entity.setPlatformGroupId(platformGroupId);
        entity.setDictionaryTypeId(dictionaryTypeId);
        store.save(entity);
    }

    public void updateDictionary(Integer dictionaryId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort) {
        store.save(entity(dictionaryId, dictionaryName, dictionaryValue, status, remark, sort));
    }

    private static DictionaryEntity entity(Integer dictionaryId, String dictionaryName, String dictionaryValue, Integer status, String remark, Integer sort) {
        DictionaryEntity entity = new DictionaryEntity();
        entity.setDictionaryId(dictionaryId);
        entity.setDictionaryName(dictionaryName);
        entity.setDictionaryValue(dictionaryValue);
        entity.setStatus(status == null ? null : status.shortValue());
        entity.setRemark(remark);
        entity.setSort(sort);
        return entity;
    }
}
