package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallRegularProductEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a periodic-purchase product saved from its separate values.
 */
public class MallRegularInterfaceStandIn {

    private final BackendStore store;

    public MallRegularInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveOrUpdateRegularProduct(Integer regularProductId, String productId, String productName, Integer channelType, Integer platformGroupId) {
        MallRegularProductEntity product = new MallRegularProductEntity();
        product.setRegularProductId(regularProductId);
        product.setProductId(productId);
        product.setProductName(productName);
        product.setChannelType(channelType);
        product.setPlatformGroupId(platformGroupId);
        return BaseJsonVo.success(store.save(product));
    }
}
