package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.active.MallUrlAccessCountEntity;
import cc.mirifen.active.entity.active.MallUrlEntity;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the back-end stand-in: short links by key. A new link takes the key given (a random one
 * when empty) and answers it, or null when the key is taken; reading a link's long address counts
 * a visit of the day; the last count is that of the latest day with visits.
 */
public class ShortLinkInterfaceStandIn {

    private final BackendStore store;

    public ShortLinkInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public String getShorterUrl(String mallUrl, String urlKey, String urlName) {
        String key = urlKey == null || urlKey.isEmpty() ? UUID.randomUUID().toString().substring(0, 8) : urlKey;
        if (!byKey(key).isEmpty()) {
            return null;
        }
        MallUrlEntity url = new MallUrlEntity();
        url.setUrlKey(key);
        url.setMallUrl(mallUrl);
        url.setUrlName(urlName);
        url.setCreateTime(new Date());
        store.save(url);
        return key;
    }

    public String getMallUrl(String urlKey) {
        List<MallUrlEntity> found = byKey(urlKey);
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("urlKey", urlKey);
        filters.put("accessDate", DateUtils.date());
        List<MallUrlAccessCountEntity> today = store.find(MallUrlAccessCountEntity.class, filters);
        MallUrlAccessCountEntity count = today.isEmpty() ? new MallUrlAccessCountEntity() : today.get(0);
        count.setUrlKey(urlKey);
        count.setAccessDate(DateUtils.date());
        count.setAccessCount(count.getAccessCount() == null ? 1 : count.getAccessCount() + 1);
        store.save(count);
        return found.get(0).getMallUrl();
    }

    public Integer getShortLinkAccessLastCount(String urlKey) {
        List<MallUrlAccessCountEntity> counts = store.find(MallUrlAccessCountEntity.class, Collections.<String, Object>singletonMap("urlKey", urlKey));
        return counts.isEmpty() ? 0 : counts.get(counts.size() - 1).getAccessCount();
    }

    private List<MallUrlEntity> byKey(String urlKey) {
        return store.find(MallUrlEntity.class, Collections.<String, Object>singletonMap("urlKey", urlKey));
    }
}
