package cc.mirifen.stubs.outside;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in routes of the old ERP ({@code mirifen.oldapi.domain}, called by RefundController):
 * the ticket check answers ticket 1 with the ticket's user (a ticket is "user:token") when the
 * ticket names a user and a token, else ticket 0 with a message.
 */
public class ErpRoutes {

    public void addTo(OutsideApiServer server) {
        server.route("/sysproduct/userValidate", ErpRoutes::userValidate);
    }

    private static String userValidate(OutsideApiServer.Received request) {
        String ticket = "";
        String query = request.getQuery() == null ? "" : request.getQuery();
        for (String pair : query.split("&")) {
            if (pair.startsWith("ticket=")) {
                ticket = pair.substring("ticket=".length());
            }
        }
        String[] parts = ticket.split(":");
        JSONObject answer = new JSONObject(true);
        if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
            return answer.fluentPut("ticket", "1").fluentPut("userName", parts[0]).toJSONString();
        }
        return answer.fluentPut("ticket", "0").fluentPut("message", "ticket无效").toJSONString();
    }
}
