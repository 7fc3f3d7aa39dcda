package weixin.popular.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cc.mirifen.stubs.outside.OutsideApiClient;
import cc.mirifen.stubs.outside.OutsideApiServer;
import weixin.popular.bean.BaseResult;
import weixin.popular.bean.advertisement.AdSourceResult;
import weixin.popular.bean.advertisement.YouShuBaseResult;

/**
 * The four weixin-api calls against the outside-API stand-in: what it received and what they return.
 */
public class OutsideApiCallsTest {

	private static final OutsideApiServer server = new OutsideApiServer();

	@BeforeClass
	public static void start() throws Exception {
		server.start(0);
		OutsideApiClient.routeTo(server.port());
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static OutsideApiServer.Received last() {
		List<OutsideApiServer.Received> received = server.received();
		return received.get(received.size() - 1);
	}

	private static JSONObject lastBody() {
		return JSON.parseObject(last().getBody());
	}

	private static JSONObject lastAction() {
		return lastBody().getJSONArray("actions").getJSONObject(0);
	}

	@Test
	public void createDatasourceSendsItsFieldsAndGetsAnId() {
		AdSourceResult result = AdWechatAPI.createDatasource("TOKEN1", "wxapp", "WEB", "shop", "the shop");
		assertTrue(result.isSuccess());
		assertEquals("POST", last().getMethod());
		assertEquals("/marketing/user_action_sets/add", last().getPath());
		assertEquals("version=v1.0&access_token=TOKEN1", last().getQuery());
		assertEquals("wxapp", lastBody().getString("wechat_app_id"));
		assertEquals("the shop", lastBody().getString("description"));
		AdSourceResult next = AdWechatAPI.createDatasource("TOKEN1", "wxapp", "WEB", "shop2", "");
		assertFalse(result.getUser_action_set_id().equals(next.getUser_action_set_id()));
	}

	@Test
	public void dataUploadNamesTheCreatedSource() {
		Integer id = AdWechatAPI.createDatasource("T", "wxapp", "WEB", "shop", "d").getUser_action_set_id();
		BaseResult result = AdWechatAPI.dataUpload("TOKEN2", "wxapp", id, "openid-1", 99, "COMPLETE_ORDER");
		assertTrue(result.isSuccess());
		assertEquals("/marketing/user_actions/add", last().getPath());
		assertEquals("version=v1.0&access_token=TOKEN2", last().getQuery());
		JSONObject action = lastAction();
		assertEquals(id, action.getInteger("user_action_set_id"));
		assertEquals("COMPLETE_ORDER", action.getString("action_type"));
		assertEquals("openid-1", action.getJSONObject("user_id").getString("wechat_openid"));
		assertEquals(99, action.getJSONObject("action_param").getIntValue("value"));
	}

	@Test
	public void addOrderPassesQueryAndBodyThrough() {
		String data = "{\"dataSourceId\":\"7\",\"orders\":[{\"id\":\"a\"},{\"id\":\"b\"}]}";
		YouShuBaseResult result = YouShuOrderAPI.addOrder("app_id=x&sign=a%2Bb%3D", data);
		assertEquals(Integer.valueOf(0), result.getRetcode());
		assertEquals(Integer.valueOf(2), result.getCount());
		assertEquals("/data-api/v1/order/add_order", last().getPath());
		assertEquals("app_id=x&sign=a%2Bb%3D", last().getQuery());
		assertEquals(data, last().getBody());
	}

	@Test
	public void visitePagePassesQueryAndBodyThrough() {
		String data = "{\"rawMsg\":[{\"page\":\"/index\"}]}";
		YouShuBaseResult result = YouShuVisitePageAPI.visitePage("app_id=y&nonce=%E4%B8%AD", data);
		assertEquals(Integer.valueOf(0), result.getRetcode());
		assertEquals(Integer.valueOf(1), result.getCount());
		assertEquals("/analysis/add_wxapp_visit_page", last().getPath());
		assertEquals("app_id=y&nonce=%E4%B8%AD", last().getQuery());
		assertEquals(data, last().getBody());
	}

	@Test
	public void createDatasourceEscapesQuotesBackslashesAndControlChars() {
		String name = "say \"hi\" \\ tab\tline\nbell\u0007";
		assertTrue(AdWechatAPI.createDatasource("T", "wxapp", "WEB", name, "d").isSuccess());
		assertEquals(name, lastBody().getString("name"));
		assertTrue(last().getBody().contains("\\\"hi\\\" \\\\ tab\\u0009line\\u000abell\\u0007"));
	}

	@Test
	public void nullIsTextInCreateDatasourceButJsonNullInDataUpload() {
		AdSourceResult source = AdWechatAPI.createDatasource("T", null, "WEB", "shop", "d");
		assertEquals("null", lastBody().getString("wechat_app_id"));
		assertTrue(AdWechatAPI.dataUpload("T", "wxapp", source.getUser_action_set_id(), "o", null, "VIEW").isSuccess());
		assertTrue(lastAction().getJSONObject("action_param").containsKey("value"));
		assertNull(lastAction().getJSONObject("action_param").get("value"));
		assertEquals("900201", AdWechatAPI.dataUpload("T", "wxapp", null, "o", 1, "VIEW").getErrcode());
		assertTrue(lastAction().containsKey("user_action_set_id"));
		assertNull(lastAction().get("user_action_set_id"));
	}

	@Test
	public void unknownSourceAndInvalidJsonAreRefused() {
		BaseResult unknown = AdWechatAPI.dataUpload("T", "wxapp", 1, "o", 1, "VIEW");
		assertEquals("900201", unknown.getErrcode());
		assertEquals("invalid user_action_set_id", unknown.getErrmsg());
		assertEquals(Integer.valueOf(47001), YouShuOrderAPI.addOrder("a=1", "{\"orders\":[}").getRetcode());
		assertEquals(Integer.valueOf(47001), YouShuVisitePageAPI.visitePage("a=1", "{\"page\":\"raw\nnewline\"}").getRetcode());
		assertEquals(Integer.valueOf(47001), YouShuVisitePageAPI.visitePage("a=1", "{'page':'x'}").getRetcode());
	}
}
