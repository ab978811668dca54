// Stand-in for the channel's SDK server (the "sy/..." endpoints of com.cytatec.game.api.ApiService, under /sdk/).
// State is kept in memory: apps and their server keys, accounts, verification codes, captchas, sub-accounts,
// orders (unpaid until a test calls payOrder; paid at once from a balance), coupons, gifts, articles (read by GET on
// their page) and the platform-coin and token balances.
// Every request body is {"data":{...},"sign":"..."}; sign = md5("k1=v1&k2=v2&...&key=<serverKey>") over the sorted data.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class ChannelServer implements HttpHandler {

    public static final String DEMO_APP_CODE = "demo-app-1001";
    public static final String DEMO_SERVER_KEY = "demo-server-key-7f3a";
    /** The user's discount in percent that sy/getpayway offers; 100 = no discount (a test may lower it). */
    public volatile int discountRate = 100;

    static final class User {
        int id;
        String account, password, phone = "", email = "", realName = "", idNumber = "";
        int ptb, tokens;
        final Map<Integer, String> subs = new LinkedHashMap<>();
        final List<Integer> coupons = new ArrayList<>();
        final Map<Integer, String> giftCodes = new HashMap<>();
        final List<JsonObject> drawAccounts = new ArrayList<>();
        final Map<Integer, Map<String, String>> roles = new HashMap<>();
        final List<Integer> readArticles = new ArrayList<>();
    }

    static final class Order {
        String id;
        int userId;
        int amount;
        String itemName;
        boolean ptb, paid;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> apps = new HashMap<>();
    private final Map<String, Integer> inits = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, String> loginTokens = new HashMap<>();
    private final String[] giftNames = {"新手礼包", "每日礼包"};
    private final String[][] articleList = {{"开服公告", "新服今日10点开启"}, {"活动公告", "首充送双倍元宝"}}; // title, text
    private final int[][] couponList = new int[12][]; // id, money, pay_money (元)
    {
        for (int i = 0; i < couponList.length; i++) couponList[i] = new int[] {i + 1, i == 0 ? 5 : 10, i == 0 ? 30 : 100};
    }
    private int nextId = 1000;

    public ChannelServer() {
        addApp(DEMO_APP_CODE, DEMO_SERVER_KEY);
    }

    // ---- for tests and the example host ----

    public synchronized void addApp(String appCode, String serverKey) {
        apps.put(appCode, serverKey);
    }

    public synchronized int initCount(String appCode) {
        return inits.getOrDefault(appCode, 0);
    }

    /** The last verification code sent to a phone number or e-mail address. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    public synchronized String captchaCode(String key) {
        return captchas.get(key);
    }

    public synchronized String lastOrderId() {
        String id = null;
        for (String key : orders.keySet()) id = key;
        return id;
    }

    /** Marks an order paid; a platform-coin top-up adds to the wallet. */
    public synchronized void payOrder(String orderId) {
        Order order = orders.get(orderId);
        if (order != null && !order.paid) {
            order.paid = true;
            if (order.ptb) byId(order.userId).ptb += order.amount / 100;
        }
    }

    /** The token balance (代币) of an account; 0 until a test sets it. */
    public synchronized void setTokens(String account, int tokens) {
        users.get(account).tokens = tokens;
    }

    /** The token that sy/logingame gave the sub-account (its user_id). */
    public synchronized boolean checkLoginToken(String userId, String token) {
        return token != null && userId.matches("\\d{1,9}") && token.equals(loginTokens.get(Integer.valueOf(userId)));
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.indexOf("/sdk/") + 5);
        if ("GET".equals(exchange.getRequestMethod())) {
            String page = article(endpoint, String.valueOf(exchange.getRequestURI().getQuery()));
            UnionServer.send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page);
            return;
        }
        JsonObject answer;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            TreeMap<String, String> p = gson.fromJson(body.get("data"), new TypeToken<TreeMap<String, String>>() { }.getType());
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                answer = signed(p, body.has("sign") ? body.get("sign").getAsString() : "") ? answer(endpoint, p, host) : error("签名错误");
            }
        }
        UnionServer.send(exchange, answer.has("missing") ? 404 : 200, "application/json; charset=utf-8", answer.toString());
    }

    /** GET article/<id>?userId=<id>: the article's page; the reader's copy is marked read. */
    private synchronized String article(String endpoint, String query) {
        int id = endpoint.matches("article/\\d{1,9}") ? Integer.parseInt(endpoint.substring(8)) : 0;
        User user = byId(query.matches("userId=\\d{1,9}") ? Integer.parseInt(query.substring(7)) : -1);
        if (id < 1 || id > articleList.length || user == null) return null;
        if (!user.readArticles.contains(id)) user.readArticles.add(id);
        return "<html><body><h1>" + articleList[id - 1][0] + "</h1><p>" + articleList[id - 1][1] + "</p></body></html>";
    }

    private boolean signed(TreeMap<String, String> p, String sign) {
        String key = apps.get(p.get("appCode"));
        if (key == null) return false;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return md5(sb.append("key=").append(key).toString()).equals(sign);
    }

    private JsonObject answer(String endpoint, Map<String, String> p, String host) throws IOException {
        switch (endpoint) {
            case "sy/": inits.merge(p.get("appCode"), 1, Integer::sum); return ok("初始化成功");
            case "sy/captcha": return captcha();
            case "sy/verifycode": return sendCode(p.get("account"));
            case "sy/userregisterbyphone": return register(p.get("account"), p.get("passWord"), codeOk(p.get("account"), p.get("verifyCode")), true);
            case "sy/userregisterbyaccount": return register(p.get("account"), p.get("passWord"), captchaOk(p), false);
            case "sy/login": {
                User user = users.get(p.get("account"));
                if (user == null || !user.password.equals(p.get("passWord"))) return error("账号或密码错误");
                return ok("登录成功", "result", userJson(user));
            }
            case "sy/restpwd": {
                User user = users.get(p.get("account"));
                if (user == null) return error("用户不存在");
                if (!codeOk(user.phone, p.get("verifyCode"))) return error("验证码错误");
                user.password = p.get("newPassWord");
                return ok("密码已重置");
            }
            default:
        }
        User user = byId(p.containsKey("userId") ? Integer.parseInt(p.get("userId")) : -1);
        if (user == null) return error("用户不存在");
        switch (endpoint) {
            case "sy/gameuserlist": {
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, String> sub : user.subs.entrySet()) list.add(obj("id", sub.getKey(), "account", sub.getValue()));
                return ok("", "data", list);
            }
            case "sy/logingame": {
                int sub = Integer.parseInt(p.get("gameUserId"));
                if (!user.subs.containsKey(sub)) return error("小号不存在");
                String token = Long.toHexString(random.nextLong());
                loginTokens.put(sub, token);
                return ok("登录成功", "data", obj("user_id", sub, "account", user.subs.get(sub), "login_token", token,
                        "real_name", user.realName, "id_card", user.idNumber, "pi", user.idNumber.isEmpty() ? "" : "pi" + user.id));
            }
            case "sy/modifygameuser": {
                String name = p.get("nickName");
                if (name == null || name.length() < 2 || name.length() > 6) return error("昵称须为2至6个字");
                String sub = p.get("gameUserId");
                if (sub == null || sub.isEmpty()) user.subs.put(++nextId, name);
                else if (user.subs.replace(Integer.parseInt(sub), name) == null) return error("小号不存在");
                return ok("修改成功");
            }
            case "sy/logout": loginTokens.keySet().removeAll(user.subs.keySet()); return ok("退出成功");
            case "sy/modifypassword":
                if (!captchaOk(p)) return error("验证码错误");
                if (!user.password.equals(p.get("passWord"))) return error("原密码错误");
                user.password = p.get("newPassWord");
                return ok("修改成功");
            case "sy/bindphone":
            case "sy/bindemail": {
                boolean phone = endpoint.endsWith("phone");
                String target = p.get("account");
                if (!codeOk(target, p.get("verifyCode"))) return error("验证码错误");
                boolean unbind = "1".equals(p.get("type"));
                if (phone) user.phone = unbind ? "" : target; else user.email = unbind ? "" : target;
                return ok(unbind ? "解绑成功" : "绑定成功");
            }
            case "sy/destroyaccount":
                if (!codeOk(user.phone, p.get("verifyCode"))) return error("验证码错误");
                users.remove(user.account);
                return ok("注销成功");
            case "sy/certification":
            case "sy/idverify":
                if (endpoint.endsWith("idverify") && !captchaOk(p)) return error("验证码错误");
                if (p.get("idNumber") == null || !p.get("idNumber").matches("\\d{17}[\\dXx]|\\d{15}")) return error("身份证号码不正确");
                user.realName = p.get("realName");
                user.idNumber = p.get("idNumber");
                return ok("实名认证成功");
            case "sy/setroleinfo": {
                int sub = Integer.parseInt(p.getOrDefault("gameUserId", "0"));
                if (!user.subs.containsKey(sub)) return error("小号不存在");
                if (p.getOrDefault("serverId", "").isEmpty() || p.getOrDefault("roleId", "").isEmpty()) return error("区服或角色id为空");
                Map<String, String> role = new HashMap<>();
                for (String key : new String[] {"serverId", "serverName", "roleId", "roleName", "roleLevel"}) role.put(key, p.get(key));
                user.roles.put(sub, role);
                return ok("上报成功");
            }
            case "sy/giftlist": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < giftNames.length; i++) {
                    String code = user.giftCodes.get(i + 1);
                    list.add(obj("giftid", i + 1, "name", giftNames[i], "status", code == null ? "0" : "1", "giftCode", code == null ? "" : code));
                }
                return ok("", "result", list);
            }
            case "sy/getgiftcode": {
                int gift = Integer.parseInt(p.get("giftId"));
                if (gift < 1 || gift > giftNames.length) return error("礼包不存在");
                if (user.giftCodes.containsKey(gift)) return error("已领取过该礼包");
                String code = "GIFT" + user.id + "-" + gift;
                user.giftCodes.put(gift, code);
                return ok("领取成功", "data", gson.toJsonTree(code));
            }
            case "sy/articles": {
                JsonArray list = new JsonArray();
                for (int i = 1; i <= articleList.length; i++) {
                    list.add(obj("id", i, "title", articleList[i - 1][0], "url", host + "/sdk/article/" + i + "?userId=" + user.id,
                            "is_read", user.readArticles.contains(i) ? 1 : 0));
                }
                return ok("", "data", list);
            }
            case "sy/couponlist":
            case "sy/getusercouponlist": {
                boolean mine = !endpoint.equals("sy/couponlist");
                int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
                int skip = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * limit;
                JsonArray list = new JsonArray();
                for (int[] c : couponList) {
                    if (mine != user.coupons.contains(c[0]) || skip-- > 0) continue;
                    if (list.size() == limit) break;
                    JsonObject coupon = obj("id", c[0], "game_coupon_id", c[0], "money", String.valueOf(c[1]), "pay_money", c[2],
                            "end_date", "2099-12-31 23:59:59", "stop_get_date", "2099-12-31 23:59:59", "is_finish", 0);
                    list.add(coupon);
                }
                return ok("", "data", list);
            }
            case "sy/getcoupon": {
                int id = Integer.parseInt(p.get("couponId"));
                if (id < 1 || id > couponList.length) return error("优惠券不存在");
                if (user.coupons.contains(id)) return error("已领取过该优惠券");
                user.coupons.add(id);
                return ok("领取成功");
            }
            case "sy/getpayway": {
                JsonArray channels = new JsonArray();
                channels.add(0);
                channels.add(1);
                channels.add(66);
                channels.add(99);
                return ok("", "result", obj("isOpenDiscount", discountRate < 100 ? 1 : 0, "discountRate", discountRate, "channels", channels, "dbBalance", user.tokens, "ptbBalance", user.ptb));
            }
            case "sy/generateorder":
            case "sy/ptb/pay": {
                Order order = new Order();
                order.id = "ORD" + (++nextId);
                order.userId = user.id;
                order.ptb = endpoint.startsWith("sy/ptb");
                order.amount = Integer.parseInt(p.getOrDefault("amount", "0"));
                order.itemName = p.get("itemName");
                boolean tokens = "99".equals(p.get("payWay"));
                if (!order.ptb && (tokens || "66".equals(p.get("payWay")))) { // paid from a balance (in yuan) at once
                    int cost = (order.amount + 99) / 100;
                    if ((tokens ? user.tokens : user.ptb) < cost) return error("余额不足");
                    if (tokens) user.tokens -= cost; else user.ptb -= cost;
                    order.paid = true;
                }
                orders.put(order.id, order);
                String pay = "1".equals(p.get("payWay")) ? "weixin://pay/" + order.id : "<html><body>pay " + order.id + "</body></html>";
                return ok("下单成功", "result", obj("orderId", order.id, "orderStr", pay));
            }
            case "sy/getpayorder":
            case "sy/getorder": {
                Order order = orders.get(p.get("orderId"));
                if (order == null) return error("订单不存在");
                return order.paid ? ok("支付成功") : error("未支付");
            }
            case "sy/ptb/payorder": {
                Order order = orders.get(p.get("orderId"));
                if (order == null) return error("订单不存在");
                return ok("", "result", obj("pay_status", order.paid ? 1 : 0));
            }
            case "sy/payorderlist":
            case "sy/ptb/paylist": {
                boolean ptb = endpoint.startsWith("sy/ptb");
                JsonArray list = new JsonArray();
                for (Order o : orders.values()) {
                    if (o.userId != user.id || o.ptb != ptb) continue;
                    list.add(obj("order_no", o.id, "product_name", o.itemName, "money", String.valueOf(o.amount / 100.0), "created_at", "", "pay_status", o.paid ? 1 : 0));
                }
                return ok("", "result", ptb ? list : obj("list", list));
            }
            case "sy/ptb/userptb": return ok("", "result", obj("ptb", String.valueOf(user.ptb)));
            case "sy/ptb/getwithdrawaccount": return ok("", "result", gson.toJsonTree(user.drawAccounts));
            case "sy/ptb/setwithdrawaccount":
                if (user.phone.isEmpty()) return error("请先绑定手机号");
                if (!codeOk(user.phone, p.get("verifyCode"))) return error("验证码错误");
                user.drawAccounts.add(obj("id", ++nextId, "account", p.get("account")));
                return ok("设置成功");
            case "sy/ptb/withdraw": {
                int money = Integer.parseInt(p.getOrDefault("money", "0"));
                if (money <= 0 || money > user.ptb) return error("平台币余额不足");
                boolean known = false;
                for (JsonObject account : user.drawAccounts) known |= account.get("id").getAsString().equals(p.get("accountId"));
                if (!known) return error("请选择提现账号");
                if (!codeOk(user.phone, p.get("verifyCode"))) return error("验证码错误");
                user.ptb -= money;
                return ok("提现申请已提交");
            }
            default: {
                JsonObject missing = error("接口不存在");
                missing.addProperty("missing", true);
                return missing;
            }
        }
    }

    // ---- state helpers ----

    private User byId(int id) {
        for (User user : users.values()) if (user.id == id) return user;
        return null;
    }

    private JsonObject register(String account, String password, boolean checked, boolean byPhone) {
        if (!checked) return error("验证码错误");
        if (account == null || account.isEmpty() || password == null || password.length() < 6) return error("账号或密码格式不正确");
        if (users.containsKey(account)) return error("账号已存在");
        User user = new User();
        user.id = ++nextId;
        user.account = account;
        user.password = password;
        if (byPhone) user.phone = account;
        user.subs.put(++nextId, "小号1");
        users.put(account, user);
        return ok("注册成功", "result", userJson(user));
    }

    private JsonObject userJson(User user) {
        return obj("userID", String.valueOf(user.id), "account", user.account, "password", user.password,
                "token", "t" + user.id, "adminToken", "a" + user.id, "authentication", !user.idNumber.isEmpty(),
                "phoneNum", user.phone, "eMail", user.email, "isCoupon", 1);
    }

    private JsonObject sendCode(String target) {
        if (target == null || target.isEmpty()) return error("请输入手机号或邮箱");
        codes.put(target, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送");
    }

    private boolean codeOk(String target, String code) {
        return code != null && code.equals(codes.get(target)) && codes.remove(target) != null;
    }

    private boolean captchaOk(Map<String, String> p) {
        String code = captchas.remove(String.valueOf(p.get("verifycodekey")));
        return code != null && code.equalsIgnoreCase(p.get("verifycode"));
    }

    private JsonObject captcha() throws IOException {
        String key = Long.toHexString(random.nextLong());
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(key, code);
        // digits drawn as seven-segment bars: no fonts needed
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8}, {0, 2, 2, 8}, {2, 10, 8, 2}};
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < 4; i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) if ((bits >> s & 1) == 1) g.fillRect(6 + i * 18 + bars[s][0], 4 + bars[s][1], bars[s][2], bars[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ok("", "result", obj("key", key, "data", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    // ---- answers: {"code":0|1,"msg":...} plus "result" (HttpResult) or "data" (the other beans) ----

    private JsonObject ok(String msg) {
        return obj("code", 0, "msg", msg);
    }

    private JsonObject ok(String msg, String name, Object value) {
        JsonObject answer = ok(msg);
        answer.add(name, gson.toJsonTree(value));
        return answer;
    }

    private JsonObject error(String msg) {
        return obj("code", 1, "msg", msg);
    }

    private JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) o.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        return o;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
