package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.qiyeweixin.entity.tag.CustomerTagEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import weixin.popular.client.LocalHttpClient;

/**
 * Part of the back-end stand-in: a launch code is asked from WeChat Work's get_launch_code with
 * the given LaunchCode bean as the body; answers its errcode/errmsg/launch_code. Removing a tag
 * from customers removes only the customers' tag rows, not the tag.
 */
public class CorpTagInterfaceStandIn {

    private final BackendStore store;

    public CorpTagInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 去掉客户带的该标签；未给客户时去掉所有客户的 */
    public void removeTag(String tagId, String customerId, Integer pageNum) {
        if (tagId != null && !tagId.isEmpty()) {
            store.delete(CustomerTagEntity.class, Where.of("tagId", tagId, "customerId", customerId));
        }
    }

    public BaseJsonVo<Map<String, Object>> getLaunchCode(Object launchCode) {
        HttpUriRequest request = RequestBuilder.post()
                .setUri("https://qyapi.weixin.qq.com/cgi-bin/get_launch_code")
                .setEntity(new StringEntity(JSON.toJSONString(launchCode), ContentType.create("application/json", StandardCharsets.UTF_8)))
                .build();
        JSONObject answer = LocalHttpClient.executeJsonResult(request, JSONObject.class);
        if (answer.getIntValue("errcode") != 0) {
            return BaseJsonVo.error(answer.getString("errmsg"));
        }
        return BaseJsonVo.success(answer);
    }
}
