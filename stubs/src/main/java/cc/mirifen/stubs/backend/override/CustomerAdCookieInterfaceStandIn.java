package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerAdDayEntity;
import cc.mirifen.mall.entity.customer.CustomerAdSourceEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;

/**
 * Part of the back-end stand-in: an ad data source is kept for its platform and group (listed by
 * group by the generic read); the ad-cookie days are kept once per platform.
 */
public class CustomerAdCookieInterfaceStandIn {

    private final BackendStore store;

    public CustomerAdCookieInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<Boolean> createDatasource(Integer platformId, int platformGroupId, String name, String description) {
        if (platformId == null || name == null || name.isEmpty()) {
            return BaseJsonVo.error("请选择平台并填写名称");
        }
        CustomerAdSourceEntity source = new CustomerAdSourceEntity();
        source.setPlatformId(platformId);
        source.setPlatformGroupId(platformGroupId);
        source.setName(name);
        source.setDescription(description);
        source.setCreateTime(new Date());
        store.save(source);
        return BaseJsonVo.success(true);
    }

    public BaseJsonVo saveAdDayTime(Integer platformId, Integer day) {
        if (platformId == null || day == null) {
            return BaseJsonVo.error("请选择平台并填写天数");
        }
        CustomerAdDayEntity adDay = new CustomerAdDayEntity();
        adDay.setPlatformId(platformId);
        adDay.setDay(day);
        return BaseJsonVo.success(store.save(adDay));
    }
}
