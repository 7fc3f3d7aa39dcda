package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.ReunionProductEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;

/**
 * Part of the back-end stand-in: copying puts the products of one reunion activity into another.
 */
public class ReunionProductInterfaceStandIn {

    private final BackendStore store;

    public ReunionProductInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 复制来源活动的商品到本活动，返回复制的个数 */
    public BaseJsonVo copyProdcts(String bindCode, String copyFromBindCode) {
        List<ReunionProductEntity> products = store.find(ReunionProductEntity.class, Where.of("bindCode", copyFromBindCode));
        if (copyFromBindCode == null || copyFromBindCode.isEmpty() || products.isEmpty()) {
            return BaseJsonVo.error("要复制的活动没有商品");
        }
        for (ReunionProductEntity product : products) {
            product.setId(null);
            product.setBindCode(bindCode);
            store.save(product);
        }
        return BaseJsonVo.success(products.size());
    }
}
