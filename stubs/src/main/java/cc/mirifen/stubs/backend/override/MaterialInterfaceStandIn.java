package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.object.BeanUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MaterialEntity;
import cc.mirifen.scrm.entity.material.MaterialLinkEntity;
import cc.mirifen.scrm.entity.material.MaterialMediaEntity;
import cc.mirifen.scrm.entity.material.MaterialTextEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: a material is kept as its entity plus the detail of its type
 * (text, media or link, told apart by the detail's properties), read back together; its status changed.
 */
public class MaterialInterfaceStandIn {

    private static final List<Class<?>> DETAILS = Arrays.asList(MaterialTextEntity.class, MaterialMediaEntity.class, MaterialLinkEntity.class);

    private final BackendStore store;

    public MaterialInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveMaterial(MaterialEntity materialEntity, Map<String, Object> detail) {
        MaterialEntity saved = (MaterialEntity) store.save(materialEntity);
        Class<?> type = detail.containsKey("linkUrl") ? MaterialLinkEntity.class
                : detail.containsKey("mediaType") ? MaterialMediaEntity.class : MaterialTextEntity.class;
        JSONObject json = new JSONObject(detail);
        json.put("materialId", saved.getId());
        store.save(json.toJavaObject(type));
        return BaseJsonVo.success(saved);
    }

    /** 素材及其类型明细的全部属性 */
    public Map<String, Object> getMaterialWithType(Integer id) {
        List<MaterialEntity> found = store.find(MaterialEntity.class, Collections.<String, Object>singletonMap("id", id));
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> result = BeanUtils.beanToMap(found.get(0));
        for (Class<?> type : DETAILS) {
            for (Object detail : store.find(type, Collections.<String, Object>singletonMap("materialId", id))) {
                BeanUtils.beanToMap(detail).forEach((name, value) -> {
                    if (value != null && !"class".equals(name)) {
                        result.put(name, value);
                    }
                });
            }
        }
        result.remove("class");
        return result;
    }

    public BaseJsonVo changeStatus(Integer id, Integer status) {
        if (id == null || store.find(MaterialEntity.class, Collections.<String, Object>singletonMap("id", id)).isEmpty()) {
            return BaseJsonVo.error("素材不存在");
        }
        MaterialEntity material = new MaterialEntity();
        material.setId(id);
        material.setStatus(status);
        return BaseJsonVo.success(store.save(material));
    }
}
