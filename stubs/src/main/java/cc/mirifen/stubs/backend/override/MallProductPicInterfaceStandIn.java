package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.sales.MallProductPicEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;

/**
 * Part of the back-end stand-in: pictures saved from a JSON list, re-sorted, and cleared for a product.
 */
public class MallProductPicInterfaceStandIn {

    private final BackendStore store;

    public MallProductPicInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 与单张上传一样：上传的 picType 记作 groupType，picType 取个位 */
    public void saveBatch(String picListJson) {
        for (MallProductPicEntity pic : JSON.parseArray(picListJson, MallProductPicEntity.class)) {
            if (pic.getPicType() != null) {
                pic.setGroupType(pic.getPicType());
                pic.setPicType(pic.getPicType() % 10);
            }
            store.save(pic);
        }
    }

    public void modifyProductPicSort(String picId, int sort, Integer groupType, String proId) {
        MallProductPicEntity pic = picId == null ? null : Where.first(store.find(MallProductPicEntity.class, Where.of("picId", picId)));
        if (pic != null) {
            pic.setSort(sort);
            store.save(pic);
        }
    }

    public void clearProductPic(String proId) {
        if (proId != null && !proId.isEmpty()) {
            store.delete(MallProductPicEntity.class, Where.of("proId", proId));
        }
    }
}
