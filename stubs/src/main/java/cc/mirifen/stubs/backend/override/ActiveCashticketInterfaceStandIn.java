/*
 * Stores each coupon parsed from the JSON list with the bind code and answers with their count.
 */
package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.vo.ActiveCashticketVo;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Part of the back-end stand-in: the coupons of a bind code saved from a JSON array.
 */
public class ActiveCashticketInterfaceStandIn {

    private final BackendStore store;

    public ActiveCashticketInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveActiveCoupon(String list, String bindCode) {
        if (bindCode == null || bindCode.isEmpty() || list == null || list.isEmpty()) {
            return BaseJsonVo.error("请选择优惠券");
        }
        List<ActiveCashticketVo> coupons = JSON.parseArray(list, ActiveCashticketVo.class);
        for (ActiveCashticketVo coupon : coupons) {
            coupon.setBindCode(bindCode);
            store.save(coupon);
        }
        return BaseJsonVo.success(coupons.size());
    }
}
