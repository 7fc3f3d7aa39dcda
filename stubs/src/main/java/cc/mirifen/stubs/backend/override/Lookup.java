package cc.mirifen.stubs.backend.override;

import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: small reads on the store shared by the override classes.
 */
final class Lookup {

    private Lookup() {
    }

    /** 过滤条件：属性名, 值, 属性名, 值 ...（空值不作条件） */
    static Map<String, Object> by(Object... nameValues) {
        Map<String, Object> filters = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                filters.put((String) nameValues[i], nameValues[i + 1]);
            }
        }
        return filters;
    }

    /** 按一个属性取第一个对象；值为空或没有时为 null */
    static <T> T one(BackendStore store, Class<T> type, String name, Object value) {
        if (value == null || "".equals(value)) {
            return null;
        }
        List<T> found = store.find(type, by(name, value));
        return found.isEmpty() ? null : found.get(0);
    }
}
