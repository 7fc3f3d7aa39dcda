/*
 * Answers four WeChat Work routes locally with values derived by MD5 from the inputs, where the
 * real service issues its own tokens, tickets, codes and customer ids.
 */
package cc.mirifen.stubs.outside;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in routes of the WeChat Work API (called by FollowUserAPI and the back-end stand-in):
 * gettoken answers a token derived from corpid and corpsecret; batch get_by_user answers one
 * customer per followed user id, paged by cursor (an index) and limit; get_launch_code answers a
 * code derived from the two user ids; get_jsapi_ticket answers a ticket derived from the access token.
 * Missing inputs get WeChat Work's error codes.
 */
public class QyWeixinRoutes {

    public void addTo(OutsideApiServer server) {
        server.route("/cgi-bin/gettoken", QyWeixinRoutes::token);
        server.route("/cgi-bin/externalcontact/batch/get_by_user", QyWeixinRoutes::followUsers);
        server.route("/cgi-bin/get_launch_code", QyWeixinRoutes::launchCode);
        server.route("/cgi-bin/get_jsapi_ticket", QyWeixinRoutes::jsapiTicket);
    }

    private static String token(OutsideApiServer.Received request) {
        Map<String, String> query = query(request.getQuery());
        if (isEmpty(query.get("corpid"))) {
            return error(41002, "corpid missing");
        }
        if (isEmpty(query.get("corpsecret"))) {
            return error(41004, "corpsecret missing");
        }
        return ok().fluentPut("access_token", DigestUtils.md5Hex(query.get("corpid") + ":" + query.get("corpsecret")))
                .fluentPut("expires_in", 7200).toJSONString();
    }

    private static String jsapiTicket(OutsideApiServer.Received request) {
        String token = query(request.getQuery()).get("access_token");
        if (isEmpty(token)) {
            return error(41001, "access_token missing");
        }
        return ok().fluentPut("ticket", DigestUtils.md5Hex("jsapi_ticket:" + token)).fluentPut("expires_in", 7200).toJSONString();
    }

    private static String followUsers(OutsideApiServer.Received request) {
        String token = query(request.getQuery()).get("access_token");
        // Any non-empty token other than the text null is accepted here, while WeChat Work rejects
        // a token it did not issue or that has expired.
        if (isEmpty(token) || "null".equals(token)) {
            return error(41001, "access_token missing");
        }
        Object body = OutsideApiServer.parseJson(request.getBody());
        JSONArray userids = body instanceof JSONObject ? ((JSONObject) body).getJSONArray("userid_list") : null;
        if (userids == null || userids.isEmpty()) {
            return error(40058, "invalid userid_list");
        }
        String cursor = ((JSONObject) body).getString("cursor");
        // The cursor is read as a plain index into userid_list, where WeChat Work's cursor is an
        // opaque string.
        int from = isEmpty(cursor) ? 0 : Integer.parseInt(cursor);
        int limit = ((JSONObject) body).getIntValue("limit") > 0 ? ((JSONObject) body).getIntValue("limit") : 50;
        int to = Math.min(userids.size(), from + limit);
        JSONArray contacts = new JSONArray();
        for (int i = from; i < to; i++) {
            String userid = userids.getString(i);
            contacts.add(new JSONObject(true)
                    .fluentPut("external_contact", new JSONObject(true).fluentPut("external_userid", "wm" + DigestUtils.md5Hex(userid).substring(0, 16)).fluentPut("type", 1))
                    .fluentPut("follow_info", new JSONObject(true).fluentPut("userid", userid)));
        }
        return ok().fluentPut("external_contact_list", contacts)
                .fluentPut("next_cursor", to < userids.size() ? String.valueOf(to) : "").toJSONString();
    }

    private static String launchCode(OutsideApiServer.Received request) {
        Object body = OutsideApiServer.parseJson(request.getBody());
        JSONObject json = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        String operator = json.getString("operator_userid");
        JSONObject singleChat = json.getJSONObject("single_chat");
        String userid = singleChat == null ? null : singleChat.getString("userid");
        if (isEmpty(operator) || isEmpty(userid)) {
            return error(40003, "invalid userid");
        }
        return ok().fluentPut("launch_code", DigestUtils.md5Hex(operator + ":" + userid)).toJSONString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    result.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("errcode", 0).fluentPut("errmsg", "ok");
    }

    private static String error(int errcode, String errmsg) {
        return new JSONObject(true).fluentPut("errcode", errcode).fluentPut("errmsg", errmsg).toJSONString();
    }
}
