package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.sales.MallFullcutEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

/**
 * Part of the back-end stand-in: the online check hands the page back as it is (the stand-in keeps no online state).
 */
public class OnlineCheckInterfaceStandIn {

    public OnlineCheckInterfaceStandIn(BackendStore store) {
    }

    public PageInfo<MallFullcutEntity> check(PageInfo<MallFullcutEntity> pageInfo) {
        return pageInfo;
    }
}
