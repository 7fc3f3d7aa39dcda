package cc.mirifen.framework.common.utils.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's JSON helper (outside code), on fastjson.
 */
public class JsonUtils {

    /** format 为 true 时缩进排版 */
    public static String toJson(Object object, boolean format) {
        if (format) {
            return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.PrettyFormat);
        }
        return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws IOException {
        try {
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** JSON 数组转列表 */
    public static <T> List<T> getListByArray(Class<T> clazz, String json) {
        return JSON.parseArray(json, clazz);
    }

    /** JSON 对象转 Map，空串得空 Map */
    public static Map<String, Object> stringToMap(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new HashMap<>();
        }
        return JSON.parseObject(json);
    }
}
