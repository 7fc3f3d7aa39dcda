package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.weixin.WeiXinBaseVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * Part of the back-end stand-in: the WeChat account list, each account with the name of its
 * platform, paged by the Pageable's page number (counted from 1, as the CMS's PageHelper pages) and size.
 */
public class WeiXinBaseInterfaceStandIn {

    private final BackendStore store;

    public WeiXinBaseInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 公众号列表，带平台名称 */
    public List<WeiXinBaseVo> getWeiXinBaseList(Pageable pageable) {
        List<WeiXinBaseVo> rows = store.find(WeiXinBaseVo.class, Where.of());
        for (WeiXinBaseVo row : rows) {
            PlatFormEntity platform = Where.one(store, PlatFormEntity.class, "platformId", row.getPlatformId());
            row.setPlatformName(platform == null ? null : platform.getPlatformName());
        }
        return pageable == null ? rows : Where.page(rows, pageable.getPageNumber(), pageable.getPageSize());
    }
}
