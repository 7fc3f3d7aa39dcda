package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductSalesEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: a product's area sales saved with the user's name (the user itself is not
 * stored), deleted by product, and the bought numbers checked against and added to the sold numbers.
 */
public class MallProductSalesInterfaceStandIn {

    private final BackendStore store;

    public MallProductSalesInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void saveProductInfo(MallProductSalesEntity mallProductSalesEntity, MallUserEntity user) {
        MallProductSalesEntity sales = new MallProductSalesEntity();
        BeanUtils.copyProperties(mallProductSalesEntity, sales);
        if (user != null) {
            sales.setCreateUserName(user.getUserName());
        }
        store.save(sales);
    }

    public void deleteProductSalesByProId(MallProductSalesEntity mallProductSalesEntity) {
        if (mallProductSalesEntity.getProId() != null && !mallProductSalesEntity.getProId().isEmpty()) {
            store.delete(MallProductSalesEntity.class, Where.of("proId", mallProductSalesEntity.getProId(), "cityId", mallProductSalesEntity.getCityId()));
        }
    }

    /** 已售数加上购买数超过最大可售数时失败 */
    public BaseJsonVo checkSalesNum(Map<String, Integer> producSalesNummap, Integer cityId) {
        for (Map.Entry<String, Integer> bought : producSalesNummap.entrySet()) {
            MallProductSalesEntity sales = find(bought.getKey(), cityId);
            if (sales != null && sales.getMaxSalesNum() != null && sold(sales) + bought.getValue() > sales.getMaxSalesNum()) {
                return BaseJsonVo.error(sales.getProName() + "超过最大可售数" + sales.getMaxSalesNum());
            }
        }
        return BaseJsonVo.success("");
    }

    public BaseJsonVo updateProductSalesNumByProId(Map<String, Integer> producSalesNummap, Integer cityId) {
        int count = 0;
        for (Map.Entry<String, Integer> bought : producSalesNummap.entrySet()) {
            MallProductSalesEntity sales = find(bought.getKey(), cityId);
            if (sales != null) {
                sales.setSalesNum(sold(sales) + bought.getValue());
                store.save(sales);
                count++;
            }
        }
        return BaseJsonVo.success(count);
    }

    private MallProductSalesEntity find(String proId, Integer cityId) {
        return Where.first(store.find(MallProductSalesEntity.class, Where.of("proId", proId, "cityId", cityId)));
    }

    private static int sold(MallProductSalesEntity sales) {
        return sales.getSalesNum() == null ? 0 : sales.getSalesNum();
    }
}
