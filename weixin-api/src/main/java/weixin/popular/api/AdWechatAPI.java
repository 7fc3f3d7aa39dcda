/*
 * Builds JSON bodies by string concatenation for two WeChat marketing endpoints, one creating a
 * user-action data source and one reporting a user action against it. Each body is posted with the
 * inherited jsonHeader through LocalHttpClient, which maps the reply onto a result bean. Text
 * arguments pass through escapeJson, while Integer arguments are inserted bare as JSON numbers.
 */
package weixin.popular.api;

import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.StringEntity;

import weixin.popular.bean.BaseResult;
import weixin.popular.bean.advertisement.AdSourceResult;
import weixin.popular.client.LocalHttpClient;

public class AdWechatAPI extends BaseAPI{

	/***
	 * 创建广告（数据源）
	 * @param accessToken  access_token
	 * @param appId    appId
	 * @param type    数据源类型
	 * @param name    数据源名称
	 * @param description    数据源描述
	 * @return 创建结果
	 */
	public static AdSourceResult createDatasource(String accessToken,String appId,String type, String name, String description) {
		// Each text argument is escaped and then wrapped in quotes, so a null argument becomes the
		// quoted text "null" rather than a JSON null.
		String data="{\n"+
				  "  \"type\" : \""+escapeJson(type)+"\"\n"+
				  ",  \"wechat_app_id\" : \""+escapeJson(appId)+"\"\n"+
				  ",  \"name\" : \""+escapeJson(name)+"\"\n"+
				  ",  \"description\" : \""+escapeJson(description)+"\"\n"+
				"}";

		
		// The access token is appended to the query string without URL encoding, and the body is
		// sent as UTF-8 so non-ASCII names survive.
		HttpUriRequest httpUriRequest=RequestBuilder
				.post()
				.setHeader(jsonHeader)
				.setUri("https://api.weixin.qq.com/marketing/user_action_sets/add?version=v1.0&access_token=" + accessToken)
				.setEntity(new StringEntity(data,Charset.forName("utf-8")))
				.build();
		return LocalHttpClient.executeJsonResult(httpUriRequest,AdSourceResult.class);
	}
	
	
	
	/***
	 * 广告数据上报
	 * @param accessToken  access_token
	 * @param appId    appId
	 * @param user_action_set_id    创建的广告id
	 * @param openId   用户openId
	 * @param action_type   行为类型
	 * @param total   价值
	 * @return 上报结果
	 */
	public static BaseResult dataUpload(String accessToken,String appId,Integer user_action_set_id, String openId,Integer total,String action_type) {

		// The Integer values are concatenated unquoted, so a total of 100 yields "value":100 and a
		// null yields the JSON literal null. The url, source and claim_type fields are the same on
		// every call.
		String data="{\n"+
           	"           \t\"actions\":[\n"+
                           "                           \t{\n"+
                           "                           \t\t\"user_action_set_id\":"+user_action_set_id+",\n"+
                           "                           \t\t\"url\":\"https://wx.shop.example\",\n"+
                           "                           \t\t\"action_type\":\""+escapeJson(action_type)+"\",\n"+
                           "                           \t\t\"user_id\":{\n"+
                           "                                          \t  \"wechat_app_id\":\""+escapeJson(appId)+"\",\n"+
                           "                                          \t \"wechat_openid\":\""+escapeJson(openId)+"\"\n"+
                           "                                 \t},\n"+
                           "                           \t\t\"action_param\":{\n"+
                           "                                          \t  \"value\":"+total+",\n"+
                           "                                          \t  \"source\":\"Biz\",\n"+
                           "                                          \t  \"claim_type\":1\n"+
                           "                           \t\t}\n"+
                           "                           \t}\n"+
                        "                        \t]\n"+
          	"  \t}";
		HttpUriRequest httpUriRequest=RequestBuilder
				.post()
				.setHeader(jsonHeader)
				.setUri("https://api.weixin.qq.com/marketing/user_actions/add?version=v1.0&access_token=" + accessToken)
				.setEntity(new StringEntity(data,Charset.forName("utf-8")))
				.build();
		return LocalHttpClient.executeJsonResult(httpUriRequest,BaseResult.class);
		
	}

	/**
	 * 转义JSON字符串中的引号、反斜杠和控制字符；null原样返回
	 */
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			// Quotes and backslashes get a leading backslash, so a"b becomes a\"b and stays inside
			// its surrounding quotes.
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
