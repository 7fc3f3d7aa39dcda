package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.platform.PlatFormEntityVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: the platform list, where platform group 0 means every group.
 */
public class PlatFormInterfaceStandIn {

    private final BackendStore store;

    public PlatFormInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public PageInfo<PlatFormEntityVo> getPlatFormList(int currentPage, int pageSize, Integer platformGroupId) {
        Map<String, Object> filters = new LinkedHashMap<>();
        if (platformGroupId != null && platformGroupId != 0) {
            filters.put("platformGroupId", platformGroupId);
        }
        List<PlatFormEntityVo> platforms = store.find(PlatFormEntityVo.class, filters);
        return new PageInfo<>(BackendStore.page(platforms, currentPage, pageSize));
    }
}
