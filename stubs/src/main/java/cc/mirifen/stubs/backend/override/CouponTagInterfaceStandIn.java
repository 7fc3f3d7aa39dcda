package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.taobao.CouponTagEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Part of the back-end stand-in: the Tmall coupons' tags (the distinct tag names in use), and a tag given to a coupon.
 */
public class CouponTagInterfaceStandIn {

    private final BackendStore store;

    public CouponTagInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo listTags() {
        Set<String> tags = new LinkedHashSet<>();
        for (CouponTagEntity coupon : store.find(CouponTagEntity.class, new HashMap<>())) {
            if (coupon.getTagName() != null && !coupon.getTagName().isEmpty()) {
                tags.add(coupon.getTagName());
            }
        }
        return BaseJsonVo.success(tags);
    }

    public BaseJsonVo tagCoupon(Integer id, String tagName) {
        CouponTagEntity coupon = Where.one(store, CouponTagEntity.class, "id", id);
        if (coupon == null) {
            return BaseJsonVo.error("优惠券不存在");
        }
        coupon.setTagName(tagName);
        return BaseJsonVo.success(store.save(coupon));
    }
}
