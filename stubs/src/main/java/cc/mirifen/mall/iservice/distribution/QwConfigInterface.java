package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface QwConfigInterface {
    BaseJsonVo<Map<String, Object>> getWeiXinPermissionsValidationConfig(String url, String type, long timestamp, String nonceStr);
}
