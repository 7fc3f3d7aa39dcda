package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.active.ActiveEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.mall.entity.sales.MallPromotionProductEntity;
import cc.mirifen.mall.entity.sales.MallPromotionTimeEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the back-end stand-in: a promotion put on or off line, saved with its limit count, deleted with
 * its product and limit, the promotions of the actives of a type, and the promotion price list (rows
 * keyed as the price screen posts them back: PRO_TYPE 2 is a promotion product).
 */
public class MallPromotionInterfaceStandIn {

    private static final int ONLINE = 1;
    private static final int OFFLINE = 0;

    private final BackendStore store;

    public MallPromotionInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 上线的下线，其余的上线 */
    public BaseJsonVo setOnlineOrOffLine(String promotionId, MallUserEntity user) {
        MallPromotionEntity promotion = promotionId == null ? null : Where.first(store.find(MallPromotionEntity.class, Where.of("promotionId", promotionId)));
        if (promotion == null) {
            return BaseJsonVo.error("促销不存在");
        }
        promotion.setStatus(Integer.valueOf(ONLINE).equals(promotion.getStatus()) ? OFFLINE : ONLINE);
        return BaseJsonVo.success(store.save(promotion));
    }

    /** 保存促销；限量数记在促销时间上 */
    public BaseJsonVo addPromotion(MallPromotionEntity mallPromotionEntity, Integer limitCount) {
        MallPromotionEntity saved = (MallPromotionEntity) store.save(mallPromotionEntity);
        if (limitCount != null) {
            MallPromotionTimeEntity time = Where.first(store.find(MallPromotionTimeEntity.class,
                    Where.of("promotionId", saved.getPromotionId())));
            if (time == null) {
                time = new MallPromotionTimeEntity();
                time.setPromotionId(saved.getPromotionId());
            }
            time.setLimitCount(limitCount);
            store.save(time);
        }
        return BaseJsonVo.success(saved);
    }

    public BaseJsonVo delPromotion(String promotionId) {
        if (promotionId == null || promotionId.isEmpty() || store.delete(MallPromotionEntity.class, Where.of("promotionId", promotionId)) == 0) {
            return BaseJsonVo.error("促销不存在");
        }
        store.delete(MallPromotionProductEntity.class, Where.of("promotionId", promotionId));
        store.delete(MallPromotionTimeEntity.class, Where.of("promotionId", promotionId));
        return BaseJsonVo.success(promotionId);
    }

    /** 绑定在该类型活动上的促销（促销的 bindCode 即活动的 bindCode） */
    public List<MallPromotionEntity> getActivePromotionsByActiveType(Integer activeType) {
        Set<String> bindCodes = new HashSet<>();
        for (ActiveEntity active : store.find(ActiveEntity.class, Where.of("activeType", activeType))) {
            if (active.getBindCode() != null && !active.getBindCode().isEmpty()) {
                bindCodes.add(active.getBindCode());
            }
        }
        return store.find(MallPromotionEntity.class, Where.of("bindCode", bindCodes));
    }

    public PageInfo<Map<String, Object>> getPromotionPriceList(String searchName, Integer currentPage, Integer pageSize) {
        return new PageInfo<>(BackendStore.page(promotionPriceRows(searchName), currentPage, pageSize));
    }

    /** 促销与商品的价格行（showIndex 在替身里不区分） */
    public PageInfo<Map<String, Object>> getPromotionAndProductPriceList(String searchName, String showIndex, Integer currentPage, Integer pageSize) {
        List<Map<String, Object>> rows = promotionPriceRows(searchName);
        rows.addAll(MallProductInterfaceStandIn.productPriceRows(store, searchName));
        return new PageInfo<>(BackendStore.page(rows, currentPage, pageSize));
    }

    private List<Map<String, Object>> promotionPriceRows(String searchName) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallPromotionEntity promotion : store.find(MallPromotionEntity.class, Where.of())) {
            if (searchName != null && !searchName.isEmpty() && (promotion.getPromotionName() == null || !promotion.getPromotionName().contains(searchName))) {
                continue;
            }
            for (MallPromotionProductEntity p : store.find(MallPromotionProductEntity.class, Where.of("promotionId", promotion.getPromotionId()))) {
                rows.add(MallProductInterfaceStandIn.priceRow(2, p.getPromotionProductId(), promotion.getPromotionName(), p.getPromotionPrice(),
                        p.getPromotionPriceA(), p.getPromotionPriceB(), p.getPromotionPriceC(), p.getPromotionPriceS()));
            }
        }
        return rows;
    }
}
