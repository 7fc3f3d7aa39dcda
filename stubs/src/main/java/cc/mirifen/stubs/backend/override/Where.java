package cc.mirifen.stubs.backend.override;

import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: filters for the store, built from name/value pairs (empty values left out).
 */
final class Where {

    private Where() {
    }

    static Map<String, Object> of(Object... namesAndValues) {
        Map<String, Object> filters = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            if (value != null && !"".equals(value)) {
                filters.put((String) namesAndValues[i], value);
            }
        }
        return filters;
    }

    /** 按一个属性取第一个对象；值为空或没有时为 null */
    static <T> T one(BackendStore store, Class<T> type, String name, Object value) {
        return value == null || "".equals(value) ? null : first(store.find(type, of(name, value)));
    }

    /** 按给出的页码（从 1 起）和每页条数分页；未给出时不分页 */
    static <T> List<T> page(List<T> rows, Integer number, Integer size) {
        return number == null || size == null || size <= 0 ? rows : BackendStore.page(rows, number, size);
    }

    static <T> T first(List<T> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
