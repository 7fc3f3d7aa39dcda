package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.object.BeanUtils;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: filters for the store, built from name/value pairs or a query object's
 * properties (empty values left out); SQL LIKE patterns; a page of rows.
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

    /** 查询对象的非空属性 */
    static Map<String, Object> props(Object query) {
        Map<String, Object> filters = BeanUtils.beanToMap(query);
        filters.values().removeIf(value -> value == null || "".equals(value));
        return filters;
    }

    /** value 是否符合 SQL LIKE 的样式（'%' 为任意文字）；样式为空时都符合 */
    static boolean like(String value, String pattern) {
        if (pattern == null) {
            return true;
        }
        StringBuilder regex = new StringBuilder("(?s)");
        for (String part : pattern.split("%", -1)) {
            regex.append(java.util.regex.Pattern.quote(part)).append(".*");
        }
        return value != null && value.matches(regex.substring(0, regex.length() - 2));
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
