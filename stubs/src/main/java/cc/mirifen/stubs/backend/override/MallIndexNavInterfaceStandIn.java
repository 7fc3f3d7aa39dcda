package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.item.IndexNavEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;
import java.util.function.Consumer;

/**
 * Part of the back-end stand-in: the nav tree (the group's platforms with their stored navs below
 * them), and the show-nav and show-icon flags set on all navs of a platform.
 */
public class MallIndexNavInterfaceStandIn {

    private final BackendStore store;

    public MallIndexNavInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<MallTreeVo> getIndexNavTree(Integer platformGroupId) {
        return MallBuildPageInterfaceStandIn.platformTree(store, platformGroupId, IndexNavEntity.class, "indexNavId", "navName");
    }

    public BaseJsonVo showNav(int platformId, Integer showNav) {
        return setOnNavs(platformId, nav -> nav.setShowNav(showNav));
    }

    public BaseJsonVo showNavIcon(int platformId, Integer showNavIcon) {
        return setOnNavs(platformId, nav -> nav.setShowNavIcon(showNavIcon));
    }

    /** 在平台的每个导航上设置，返回设置的个数；平台没有导航时为错误 */
    private BaseJsonVo setOnNavs(int platformId, Consumer<IndexNavEntity> flag) {
        List<IndexNavEntity> navs = store.find(IndexNavEntity.class, Where.of("platformId", platformId));
        if (navs.isEmpty()) {
            return BaseJsonVo.error("平台没有导航");
        }
        for (IndexNavEntity nav : navs) {
            flag.accept(nav);
            store.save(nav);
        }
        return BaseJsonVo.success(navs.size());
    }
}
