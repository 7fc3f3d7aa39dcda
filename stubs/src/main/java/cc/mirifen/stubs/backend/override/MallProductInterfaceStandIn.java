package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallGroupProductEntity;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.mall.entity.sales.MallPromotionProductEntity;
import cc.mirifen.mall.form.sales.ItemProductVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the back-end stand-in: deleting a product, the products on sale, the sale items that hold a
 * product, and the product price list (rows keyed as the price screen posts them back: PRO_TYPE 1 is a product).
 */
public class MallProductInterfaceStandIn {

    private static final int ON_SALE = 1;

    private final BackendStore store;

    public MallProductInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo delProduct(MallProductEntity mallProductEntity) {
        String proId = mallProductEntity.getProId();
        if (proId == null || proId.isEmpty() || store.delete(MallProductEntity.class, Where.of("proId", proId)) == 0) {
            return BaseJsonVo.error("商品不存在");
        }
        return BaseJsonVo.success(proId);
    }

    public List<MallProductEntity> getOnProductList(Integer platformGroupId) {
        return store.find(MallProductEntity.class, Where.of("platformGroupId", platformGroupId, "status", ON_SALE));
    }

    /** 含该商品的售卖项：商品本身、含它的套装、以它或这些套装为商品的促销；按名称包含、状态过滤 */
    public PageInfo<ItemProductVo> getSaleItemList4Product(Integer currentPage, Integer pageSize, String proId, String name, Integer status) {
        List<ItemProductVo> items = new ArrayList<>();
        for (MallProductEntity product : store.find(MallProductEntity.class, Where.of("proId", proId, "status", status))) {
            add(items, product.getProId(), product.getProName(), SalesTypeEnum.SALES_PRODUCT, name);
        }
        List<String> groupIds = new ArrayList<>();
        for (MallGroupProductEntity groupProduct : store.find(MallGroupProductEntity.class, Where.of("proId", proId))) {
            MallProductGroupEntity group = Where.first(store.find(MallProductGroupEntity.class,
                    Where.of("groupId", groupProduct.getGroupId(), "status", status)));
            if (group != null) {
                groupIds.add(group.getGroupId());
                add(items, group.getGroupId(), group.getGroupName(), SalesTypeEnum.SALES_GROUP, name);
            }
        }
        for (MallPromotionProductEntity promotionProduct : store.find(MallPromotionProductEntity.class, Where.of())) {
            if (!Objects.equals(promotionProduct.getProductId(), proId) && !groupIds.contains(promotionProduct.getProductId())) {
                continue;
            }
            MallPromotionEntity promotion = Where.first(store.find(MallPromotionEntity.class,
                    Where.of("promotionId", promotionProduct.getPromotionId(), "status", status)));
            if (promotion != null) {
                add(items, promotion.getPromotionId(), promotion.getPromotionName(), SalesTypeEnum.SALES_PROMOTION, name);
            }
        }
        return new PageInfo<>(BackendStore.page(items, currentPage, pageSize));
    }

    private static void add(List<ItemProductVo> items, String itemId, String itemName, SalesTypeEnum type, String name) {
        if (name != null && !name.isEmpty() && (itemName == null || !itemName.contains(name))) {
            return;
        }
        ItemProductVo item = new ItemProductVo();
        item.setItemId(itemId);
        item.setItemName(itemName);
        item.setItemType(type.getValue());
        item.setItemTypeName(type.getName());
        items.add(item);
    }

    public PageInfo<Map<String, Object>> getProductPriceList(String searchName, Integer currentPage, Integer pageSize) {
        return new PageInfo<>(BackendStore.page(productPriceRows(store, searchName), currentPage, pageSize));
    }

    /** 名称包含 searchName 的商品的价格行 */
    static List<Map<String, Object>> productPriceRows(BackendStore store, String searchName) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallProductEntity product : store.find(MallProductEntity.class, Where.of())) {
            if (searchName != null && !searchName.isEmpty() && (product.getProName() == null || !product.getProName().contains(searchName))) {
                continue;
            }
            rows.add(priceRow(1, product.getProId(), product.getProName(), product.getProPrice(), product.getProPriceA(),
                    product.getProPriceB(), product.getProPriceC(), product.getProPriceS()));
        }
        return rows;
    }

    static Map<String, Object> priceRow(int proType, String proId, String proName, Object price, Object priceA, Object priceB, Object priceC, Object priceS) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PRO_TYPE", proType);
        row.put("PRO_ID", proId);
        row.put("PRO_NAME", proName);
        row.put("PRO_PRICE", price);
        row.put("PRO_PRICE_A", priceA);
        row.put("PRO_PRICE_B", priceB);
        row.put("PRO_PRICE_C", priceC);
        row.put("PRO_PRICE_S", priceS);
        return row;
    }
}
