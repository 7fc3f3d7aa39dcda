package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallFullCutNumberVo;
import cc.mirifen.mall.entity.sales.MallFullcutDetailEntity;
import cc.mirifen.mall.entity.sales.MallFullcutEntity;
import cc.mirifen.mall.entity.sales.MallFullcutEntityForm;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: a full cut read back with its lists, and its products added or removed all at once.
 */
public class MallFullcutInterfaceStandIn {

    /** 满减明细里的单品 */
    private static final int PRODUCT = 4;

    private final BackendStore store;

    public MallFullcutInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 满减及其满减条件、商品 id 列表 */
    public MallFullcutEntityForm getMallFullcutEntityExtend(String fullcutId) {
        if (fullcutId == null || fullcutId.isEmpty()) {
            return null;
        }
        MallFullcutEntityForm form = Where.first(store.find(MallFullcutEntityForm.class, Where.of("fullcutId", fullcutId)));
        if (form != null && form.getFullCutNumbers() != null) {
            form.setFullCutNumbersForm(JSON.parseArray(form.getFullCutNumbers(), MallFullCutNumberVo.class));
        }
        if (form != null && form.getProductIds() != null) {
            form.setProductIdsForm(Arrays.asList(form.getProductIds().split(",")));
        }
        return form;
    }

    /** 把满减所属公司中某运输方式（1 冷链，2 常温）的商品全部加入满减 */
    public BaseJsonVo addFullCutAllColdProducts(String fullCutId, int transportType) {
        MallFullcutEntity fullcut = Where.first(store.find(MallFullcutEntity.class, Where.of("fullcutId", fullCutId)));
        if (fullcut == null) {
            return BaseJsonVo.error("满减不存在");
        }
        Set<String> added = store.find(MallFullcutDetailEntity.class, Where.of("fullCutId", fullCutId)).stream()
                .map(MallFullcutDetailEntity::getProductId).collect(Collectors.toSet());
        int count = 0;
        for (MallProductEntity product : store.find(MallProductEntity.class,
                Where.of("transportType", transportType, "platformGroupId", fullcut.getPlatformGroupId()))) {
            if (!added.contains(product.getProId())) {
                MallFullcutDetailEntity detail = new MallFullcutDetailEntity();
                detail.setFullCutId(fullCutId);
                detail.setProductId(product.getProId());
                detail.setGroupType(PRODUCT);
                store.save(detail);
                count++;
            }
        }
        return BaseJsonVo.success(count);
    }

    /** 删除满减的全部单品 */
    public BaseJsonVo delFullCutAllProducts(String fullCutId) {
        if (fullCutId == null || fullCutId.isEmpty()) {
            return BaseJsonVo.paramError("参数错误");
        }
        return BaseJsonVo.success(store.delete(MallFullcutDetailEntity.class, Where.of("fullCutId", fullCutId, "groupType", PRODUCT)));
    }
}
