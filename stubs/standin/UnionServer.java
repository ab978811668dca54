/*
 * Stand-in for the union SDK's server (the "union server" that com.elbeto.sdk talks to).
 * Mount it under /union on a com.sun.net.httpserver.HttpServer bound to 127.0.0.1 (port 0);
 * the SDK finds it through the system property jz.sdk.host = "http://127.0.0.1:<port>".
 *
 * POST /union/api?channelid=..  body: JSON array of {cmd, ...params}
 *   answer: JSON array of {cmd, code, message, data}, one per item; code 1 = success, 0 = refused.
 *   1001  notices: the notices added with addNotice(), filtered by infojson.msgtype ("" = all).
 *   1101  token verify: accepted only when the channel server issued this token to this user_id (the
 *         sub-account) at sy/logingame; otherwise refused. data = {userid, username, token}.
 *   1201  pay order: needs userid, money > 0 and an apporderid not used before; creates an
 *         UNPAID order kept in memory (nothing here pays it). data = {orderid, channelorderid,
 *         paydata = URL of its pay page below, ext, flag}.
 *   10902 role report: needs userid and role; keeps the last report per user and role.
 *   any other cmd: refused as unknown.
 *   While setMaintenance(msg) is on, every cmd is refused with that message.
 * GET /union/pay?orderid=..  a small HTML page with the order's money and state (未支付 / 已支付).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnionServer implements HttpHandler {
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> roles = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private volatile String maintenance;
    private final ChannelServer channel;

    public UnionServer(ChannelServer channel) {
        this.channel = channel;
    }

    /** Publishes a notice (msgtype "1" announcement, "2" update, "3" forced update); gives it a msgid and time. */
    public synchronized String addNotice(JSONObject notice) throws Exception {
        String msgId = "m" + ids.incrementAndGet();
        notices.add(new JSONObject(notice.toString()).put("msgid", msgId).put("time", System.currentTimeMillis() / 1000));
        return msgId;
    }

    /** null ends the maintenance. */
    public void setMaintenance(String message) {
        maintenance = message;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/union/api")) {
                JSONArray items = new JSONArray(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONArray answer = new JSONArray();
                String host = "http://" + ex.getRequestHeaders().getFirst("Host");
                for (int i = 0; i < items.length(); i++) {
                    answer.put(answer(items.getJSONObject(i), host));
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString());
            } else if (path.equals("/union/pay")) {
                JSONObject order = orders.get(String.valueOf(query(ex, "orderid")));
                if (order == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such order");
                } else {
                    send(ex, 200, "text/html; charset=utf-8", "<html><body><p>订单 " + order.getString("orderid")
                            + "</p><p>金额 " + order.get("money") + "</p><p>" + (order.getBoolean("paid") ? "已支付" : "未支付")
                            + "</p></body></html>");
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            send(ex, 400, "text/plain; charset=utf-8", String.valueOf(e.getMessage()));
        }
    }

    private JSONObject answer(JSONObject req, String host) throws Exception {
        int cmd = req.optInt("cmd");
        JSONObject out = new JSONObject().put("cmd", cmd).put("code", 0);
        if (maintenance != null) {
            return out.put("message", maintenance);
        }
        switch (cmd) {
            case 1001: {
                String type = new JSONObject(req.optString("infojson", "{}")).optString("msgtype");
                JSONArray data = new JSONArray();
                synchronized (this) {
                    for (JSONObject n : notices) {
                        if (type.isEmpty() || type.equals(n.optString("msgtype"))) {
                            data.put(n);
                        }
                    }
                }
                return out.put("code", 1).put("message", "ok").put("data", data);
            }
            case 1101: {
                String userId = req.optString("user_id");
                String token = req.optString("token");
                if (!channel.checkLoginToken(userId, token)) {
                    return out.put("message", "token校验失败");
                }
                return out.put("code", 1).put("message", "ok")
                        .put("data", new JSONObject().put("userid", userId).put("username", userId).put("token", token));
            }
            case 1201: {
                String userId = req.optString("userid");
                String appOrderId = req.optString("apporderid");
                BigDecimal money = new BigDecimal(req.optString("money", "0"));
                if (userId.isEmpty() || appOrderId.isEmpty() || money.signum() <= 0) {
                    return out.put("message", "参数错误");
                }
                String orderId = "u" + ids.incrementAndGet();
                synchronized (this) {
                    for (JSONObject o : orders.values()) {
                        if (o.getString("apporderid").equals(appOrderId)) {
                            return out.put("message", "订单号重复");
                        }
                    }
                    orders.put(orderId, new JSONObject().put("orderid", orderId).put("apporderid", appOrderId)
                            .put("userid", userId).put("money", money).put("paid", false));
                }
                return out.put("code", 1).put("message", "ok").put("data", new JSONObject().put("orderid", orderId)
                        .put("channelorderid", "c" + orderId).put("paydata", host + "/union/pay?orderid=" + orderId)
                        .put("ext", req.optString("ext")).put("flag", ""));
            }
            case 10902: {
                String userId = req.optString("userid");
                String roleId = req.optString("role");
                if (userId.isEmpty() || roleId.isEmpty()) {
                    return out.put("message", "角色信息不完整");
                }
                roles.put(userId + "/" + roleId, req);
                return out.put("code", 1).put("message", "ok").put("data", new JSONObject());
            }
            default:
                return out.put("message", "未知命令 " + cmd);
        }
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
