package cc.mirifen.stubs.backend.override;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the back-end stand-in: a one-property filter for the scrm overrides.
 */
final class OverrideFilters {

    private OverrideFilters() {
    }

    static Map<String, Object> of(String name, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put(name, value);
        return filters;
    }
}
