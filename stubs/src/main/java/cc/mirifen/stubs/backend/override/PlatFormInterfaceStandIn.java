package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.platform.PlatFormEntityVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Part of the back-end stand-in: the platform list, where platform group 0 means every group.
 */
public class PlatFormInterfaceStandIn {

    private final BackendStore store;

    public PlatFormInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public PageInfo<PlatFormEntityVo> getPlatFormList(int currentPage, int pageSize, Integer platformGroupId) {
        List<PlatFormEntityVo> platforms = store.find(PlatFormEntityVo.class,
                Where.of("platformGroupId", platformGroupId == null || platformGroupId == 0 ? null : platformGroupId));
        return new PageInfo<>(BackendStore.page(platforms, currentPage, pageSize));
    }
}
