package cc.mirifen.stubs.outside;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in routes of the WeChat marketing API and the YouShu report API (called by weixin-api):
 * a created data source gets the next id, an upload must name created ones, and an upload or
 * report is answered with the count of items it carried. A body that is not valid JSON gets
 * 47001 "data format error"; an upload naming an unknown data source gets 900201.
 */
public class MarketingRoutes {

    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final Map<Integer, JSONObject> dataSources = new ConcurrentHashMap<Integer, JSONObject>();

    public void addTo(OutsideApiServer server) {
        server.route("/marketing/user_action_sets/add", this::createDataSource);
        server.route("/marketing/user_actions/add", this::uploadActions);
        server.route("/data-api/v1/order/add_order", MarketingRoutes::report);
        server.route("/analysis/add_wxapp_visit_page", MarketingRoutes::report);
    }

    private String createDataSource(OutsideApiServer.Received request) {
        Object body = OutsideApiServer.parseJson(request.getBody());
        if (!(body instanceof JSONObject)) {
            return weixin(47001, "data format error").toJSONString();
        }
        int id = nextId.incrementAndGet();
        dataSources.put(id, (JSONObject) body);
        return weixin(0, "ok").fluentPut("user_action_set_id", id).toJSONString();
    }

    private String uploadActions(OutsideApiServer.Received request) {
        Object body = OutsideApiServer.parseJson(request.getBody());
        JSONArray actions = body instanceof JSONObject ? ((JSONObject) body).getJSONArray("actions") : null;
        if (actions == null) {
            return weixin(47001, "data format error").toJSONString();
        }
        for (Object action : actions) {
            Object id = action instanceof JSONObject ? ((JSONObject) action).get("user_action_set_id") : null;
            if (id == null || !dataSources.containsKey(id)) {
                return weixin(900201, "invalid user_action_set_id").toJSONString();
            }
        }
        return weixin(0, "ok").fluentPut("count", actions.size()).toJSONString();
    }

    /** A YouShu report: counts the items of the body's top-level arrays (an array body: its items). */
    private static String report(OutsideApiServer.Received request) {
        Object body = OutsideApiServer.parseJson(request.getBody());
        if (!(body instanceof JSONObject || body instanceof JSONArray)) {
            return new JSONObject(true).fluentPut("retcode", 47001).fluentPut("errmsg", "data format error").toJSONString();
        }
        int count = 0;
        if (body instanceof JSONArray) {
            count = ((JSONArray) body).size();
        } else {
            for (Object value : ((JSONObject) body).values()) {
                if (value instanceof JSONArray) {
                    count += ((JSONArray) value).size();
                }
            }
        }
        return new JSONObject(true).fluentPut("retcode", 0).fluentPut("errmsg", "ok").fluentPut("count", count).toJSONString();
    }

    private static JSONObject weixin(int errcode, String errmsg) {
        return new JSONObject(true).fluentPut("errcode", errcode).fluentPut("errmsg", errmsg);
    }
}
