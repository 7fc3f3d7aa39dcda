/*
 * Posts one page request of WeChat Work's batch get_by_user route and parses the JSON reply into
 * FollowUserInfoResult through LocalHttpClient.
 */
package weixin.popular.api.qy;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.StringEntity;

import weixin.popular.api.BaseAPI;
import weixin.popular.bean.qy.FollowUserInfoResult;
import weixin.popular.client.LocalHttpClient;
import weixin.popular.util.JsonUtil;

/**
 * 企业微信客户联系：按跟进成员批量取客户详情
 */
public class FollowUserAPI extends BaseAPI {

	/***
	 * 批量获取客户详情
	 * @param accessToken  access_token
	 * @param userids  跟进成员的 userid 列表
	 * @param cursor   分页游标，首页为空
	 * @return 客户列表及 next_cursor
	 */
	public static FollowUserInfoResult getFollowUserInfoBatch(String accessToken, List<String> userids, String cursor) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("userid_list", userids);
		data.put("cursor", cursor);
		// Fixed at 100 per page; a caller pages by passing the returned next_cursor back in.
		data.put("limit", 100);
		HttpUriRequest httpUriRequest = RequestBuilder
				.post()
				.setHeader(jsonHeader)
				.setUri("https://qyapi.weixin.qq.com/cgi-bin/externalcontact/batch/get_by_user?access_token=" + accessToken)
				.setEntity(new StringEntity(JsonUtil.toJSONString(data), Charset.forName("utf-8")))
				.build();
		return LocalHttpClient.executeJsonResult(httpUriRequest, FollowUserInfoResult.class);
	}

}
