package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Part of the back-end stand-in: properties saved from a (URL-encoded) JSON array.
 */
public class ActivePropertyInterfaceStandIn {

    private final BackendStore store;

    public ActivePropertyInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveReunionActiveProperty(String itemList, Integer platformGroupId) throws UnsupportedEncodingException {
        if (itemList == null || itemList.isEmpty()) {
            return BaseJsonVo.error("请选择属性");
        }
        List<ActivePropertyEntity> properties = JSON.parseArray(URLDecoder.decode(itemList, "UTF-8"), ActivePropertyEntity.class);
        for (ActivePropertyEntity property : properties) {
            property.setPlatformGroupId(platformGroupId);
            store.save(property);
        }
        return BaseJsonVo.success(properties.size());
    }
}
