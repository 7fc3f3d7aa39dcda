/*
 * Posts a caller-built JSON page-visit payload to the add_wxapp_visit_page endpoint and maps the
 * reply onto YouShuBaseResult. The url argument is appended verbatim after the question mark, so
 * it must already be an encoded query string, and data is sent unchanged as the UTF-8 body.
 */
package weixin.popular.api;

import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.StringEntity;

import weixin.popular.bean.advertisement.YouShuBaseResult;
import weixin.popular.client.LocalHttpClient;

public class YouShuVisitePageAPI extends BaseAPI{

	
	
	/**
	 * 上报访问信息
	 * @param url 查询参数
	 * @param data 请求体JSON
	 * @return 上报结果
	 */
	public static YouShuBaseResult visitePage(String url,String data){
		HttpUriRequest httpUriRequest=RequestBuilder
				.post()
				.setHeader(jsonHeader)
				.setUri("https://test.zhls.qq.com/analysis/add_wxapp_visit_page?"+url)
				.setEntity(new StringEntity(data,Charset.forName("utf-8")))
				.build();
		return LocalHttpClient.executeJsonResult(httpUriRequest,YouShuBaseResult.class);
	}
	  
	  
	  
}
