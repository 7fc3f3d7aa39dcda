package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.dictionary.DictionaryTypeEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a dictionary type saved from its separate values under the id
 * given (0: the next id).
 */
public class DictionaryTypeInterfaceStandIn {

    private final BackendStore store;

    public DictionaryTypeInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public DictionaryTypeEntity saveDictionaryType(int dictionaryTypeId, String typeName, String remark) {
        DictionaryTypeEntity type = new DictionaryTypeEntity();
        type.setDictionaryTypeId(dictionaryTypeId);
        type.setTypeName(typeName);
        type.setRemark(remark);
        return (DictionaryTypeEntity) store.save(type);
    }
}
