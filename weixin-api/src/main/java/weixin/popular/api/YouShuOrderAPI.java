/*
 * Posts a caller-built JSON order payload to the add_order endpoint and maps the reply onto
 * YouShuBaseResult. Nothing is escaped or checked here: url is appended verbatim after the
 * question mark, so it must already be an encoded query string, and data is sent as the UTF-8
 * body.
 */
package weixin.popular.api;

import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.StringEntity;

import weixin.popular.bean.advertisement.YouShuBaseResult;
import weixin.popular.client.LocalHttpClient;

public class YouShuOrderAPI extends BaseAPI{

	
	
	/**
	 * 上报订单信息
	 * @param url 查询参数
	 * @param data 请求体JSON
	 * @return 上报结果
	 */
	public static YouShuBaseResult addOrder(String url,String data){
		HttpUriRequest httpUriRequest=RequestBuilder
				.post()
				.setHeader(jsonHeader)
				.setUri("https://test.zhls.qq.com/data-api/v1/order/add_order?"+url)
				.setEntity(new StringEntity(data,Charset.forName("utf-8")))
				.build();
		return LocalHttpClient.executeJsonResult(httpUriRequest,YouShuBaseResult.class);
	}
	  
	  
	  
}
