/*
 * Robolectric tests of the pay dialog and the role report through GameUI, with requests served by
 * a local HttpServer that forwards to ChannelServer. setUp starts the server and points the SDK at
 * it. It then registers a phone user, picks its first sub-account and saves it in UserSession. The
 * server handler records each request's endpoint and data object before ChannelServer answers, so
 * tests can check what the client sent. Tests click dialog views found by id name and poll with
 * await while idling the main looper. The listener records pay results as "pay N" and role success
 * as "role".
 */
package com.cytatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.login.ActivityUtil;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ChannelServer;

/** Pay (job 9) and role report (job 10) through GameUI against the channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Server state the tests change or read: sent codes, the last order, its paid flag, the
     * discount rate and balances.
     */
    private final ChannelServer channel = new ChannelServer();
    /** Each request the stand-in got: endpoint and its data. */
    private final List<String> endpoints = new ArrayList<>();
    /**
     * Parallel to endpoints: index i in both lists is the same request, and both are written under
     * the lock on sent.
     */
    private final List<JsonObject> sent = new ArrayList<>();
    /**
     * What the game listener heard, in order, as "pay <result>" or "role".
     */
    private final List<String> heard = new ArrayList<>();
    private HttpServer http;
    private Activity activity;
    private GameUI ui;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the host property below then names.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/sdk/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            synchronized (sent) {
                // Keeps the part after "/sdk/"; the 5 is its length, so /sdk/sy/generateorder
                // gives sy/generateorder.
                endpoints.add(path.substring(path.indexOf("/sdk/") + 5));
                // Only the data member is kept, the object that RequestParams.sign puts the
                // parameters under.
                sent.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data"));
            }
            // The body stream was already read, so a fresh copy replaces it before ChannelServer
            // handles the exchange; the null output stream leaves the response stream unchanged.
            exchange.setStreams(new ByteArrayInputStream(body), null);
            channel.handle(exchange);
        });
        http.start();
        // SDK requests go to this address, so it must be set before the first request below.
        System.setProperty("jz.sdk.host", "http://127.0.0.1:" + http.getAddress().getPort());
        GameSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), ChannelServer.DEMO_APP_CODE, ChannelServer.DEMO_SERVER_KEY);
        // a user registered by phone, entered with its sub-account and kept as the login code keeps it
        ApiService api = ApiClient.getService();
        // Asking for a code first makes ChannelServer hold one for the number, and lastCode reads
        // it for the registration.
        api.verifyCode(ApiEndpoints.buildVerifyParams("13800000001", "0")).execute();
        TreeMap<String, String> p = RequestParams.newParams();
        p.put("account", "13800000001");
        p.put("passWord", "secret1");
        p.put("verifyCode", channel.lastCode("13800000001"));
        UserBean user = api.userRegisterByPhone(RequestParams.sign(p)).execute().body().getResult();
        // The user's first game sub-account becomes the one it plays with.
        user.setSubAccountId(api.getGameUserList(ApiEndpoints.userPath(user.getUserID())).execute().body().getData().get(0).getId());
        // Later tests read this user back from UserSession for their coupon and payment calls.
        UserSession.INSTANCE.saveUser(user);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only pay results and role success are recorded; login and logout callbacks are ignored.
        ui = new GameUI(activity, new GameUIListener() {
            public void loginSuccess(ExternalBean bean) { }
            public void loginFail(String msg) { }
            public void paySuccess(int result) { heard.add("pay " + result); }
            public void logout() { }
            public void setRoleInfoSuccess() { heard.add("role"); }
        });
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps the next test from reaching this
        // server.
        http.stop(0);
        System.clearProperty("jz.sdk.host");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times with 20 ms sleeps, about 8 seconds, running pending main-looper
        // work each round so main-thread callbacks happen. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends View> T view(String id) {
        // Looks only in the most recently created dialog, resolving the id name through
        // ResourceHelper.
        return ShadowDialog.getLatestDialog().findViewById(ResourceHelper.getResId("id", id));
    }

    /** Waits for a dialog holding the view with this id. */
    private static <T extends View> T awaitView(String id) throws InterruptedException {
        // A dialog must exist, be showing and contain the view before it is returned.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && view(id) != null);
        return view(id);
    }

    private List<JsonObject> sentTo(String endpoint) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (sent) {
            // Matches by index across the two lists and returns data objects in request order.
            for (int i = 0; i < endpoints.size(); i++) if (endpoints.get(i).equals(endpoint)) list.add(sent.get(i));
        }
        return list;
    }

    /** Each order carries the pay values and the game's extend and callbackUrl. */
    private static void assertOrder(JsonObject order, String amount, String payWay, String couponId) {
        // Joining the fields with | into one string makes a mismatch show every value at once. The
        // fixed values come from showPay (money 6000, count 60, price 100), while amount, payWay
        // and couponId vary by test.
        assertEquals("6000|" + amount + "|s1|item1|钻石|游戏充值|60|100|角色A|10|r1|" + payWay + "|" + couponId
                + "|ext|http://cb",
                String.join("|", order.get("money").getAsString(), order.get("amount").getAsString(),
                        order.get("serverId").getAsString(), order.get("itemId").getAsString(),
                        order.get("itemName").getAsString(), order.get("des").getAsString(),
                        order.get("itemCount").getAsString(), order.get("price").getAsString(),
                        order.get("roleName").getAsString(), order.get("roleLevel").getAsString(),
                        order.get("roleId").getAsString(), order.get("payWay").getAsString(),
                        order.get("couponId").getAsString(), order.get("extend").getAsString(),
                        order.get("callbackUrl").getAsString()));
    }

    /** The hidden pay page in the game's window. */
    private WebView page() {
        ViewGroup root = ActivityUtil.getRootLayout(activity);
        // Returns the first WebView directly under the root layout, or null before one is added.
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof WebView) return (WebView) root.getChildAt(i);
        return null;
    }

    private void showPay() {
        // The arguments line up with assertOrder: money, server, item id, name, description,
        // count, price, role name, level, role id, extend and callback URL.
        ui.showPay("6000", "s1", "item1", "钻石", "游戏充值", "60", "100", "角色A", "10", "r1", "ext", "http://cb");
    }

    @Test
    public void wechatWithoutTheAppPaysByQrCodeAndTheGameHearsPaid() throws Exception {
        showPay();
        // Waiting for the more button means the server's pay ways are on screen.
        TextView more = awaitView("game_rb_pay_more");
        // the server's ways: 支付宝 first, 微信 behind "more"; platform coin hidden with no balance
        assertEquals("支付宝", this.<TextView>view("game_rb_pay_wexin").getText().toString());
        assertEquals(View.GONE, view("game_rb_pay_PTB").getVisibility());
        more.performClick();
        TextView wechat = view("game_rb_pay_alipay");
        assertEquals("微信", wechat.getText().toString());
        wechat.performClick();
        // With activity checking on, starting an activity that no installed app handles throws, so
        // the pay app cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        view("btn_pay").performClick();
        // the app cannot be started: a second order for the QR code, its bitmap shown
        await(() -> view("game_iv_pay_qr") != null && this.<ImageView>view("game_iv_pay_qr").getDrawable() != null);
        // Every order, the QR-code one included, carries amount 6000, payWay 1 and no coupon.
        for (JsonObject order : sentTo("sy/generateorder")) assertOrder(order, "6000", "1", "");
        assertEquals(2, sentTo("sy/generateorder").size());
        // Once the client has asked for the order status, nothing must have been heard yet,
        // because the order is still unpaid.
        await(() -> !sentTo("sy/getpayorder").isEmpty());
        assertTrue(heard.isEmpty());
        // Marking the last order paid lets a later status check succeed, and the listener then
        // hears result 1.
        channel.payOrder(channel.lastOrderId());
        await(() -> heard.contains("pay 1"));
    }

    @Test
    public void couponLowersTheOrderAndTheWebPageWithoutPayAppFails() throws Exception {
        // The user claims coupon 1 directly through the API, so the dialog has one to list.
        TreeMap<String, String> p = RequestParams.newParams();
        p.put("userId", UserSession.INSTANCE.getUser().getUserID());
        p.put("couponId", "1");
        ApiClient.getService().getCoupon(RequestParams.sign(p)).execute();
        showPay();
        awaitView("fl_pay_user_coupon").performClick();
        ListView list = awaitView("game_lv_pay_coupon");
        await(() -> list.getAdapter().getCount() == 2); // the coupon and the "load more" footer
        // getView with no recycled view builds the first row, and its claim button applies the
        // coupon.
        View item = list.getAdapter().getView(0, null, list);
        item.findViewById(ResourceHelper.getResId("id", "game_promotion_get")).performClick();
        TextView cost = awaitView("tv_game_pay_coupon");
        // The coupon takes off 5 yuan, which is 500 of the 6000 units, so the order below carries
        // amount 5500.
        assertEquals("-5元", cost.getText().toString());
        view("game_rb_pay_wexin").performClick();
        view("btn_pay").performClick();
        await(() -> page() != null);
        assertOrder(sentTo("sy/generateorder").get(0), "5500", "0", "1");
        WebView page = page();
        // The page stays hidden and carries the new order id in its loaded HTML.
        assertEquals(View.GONE, page.getVisibility());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(channel.lastOrderId()));
        // the page hands over to the pay app, which is not installed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The page's WebViewClient is handed an app-scheme URL directly; with activity checking
        // on, that app cannot start and the game hears result 0.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "alipays://platformapi/startapp");
        assertEquals("[pay 0]", heard.toString());
    }

    @Test
    public void discountDialogWhenTheServerOffersOne() throws Exception {
        // A rate of 80 shows as 8.0折, and 6000 × 80% = 4800 shows as 48.0元 and is sent as amount
        // 4800.
        channel.discountRate = 80;
        showPay();
        TextView discount = awaitView("tv_item_discount");
        assertEquals("8.0折 48.0元", discount.getText() + " " + this.<TextView>view("tv_item_real_discount").getText());
        // Choosing the discounted way and confirming sends an order with payWay 0 and no coupon.
        view("fl_pay_alipay_discount").performClick();
        view("tv_game_pay_imm").performClick();
        await(() -> !sentTo("sy/generateorder").isEmpty());
        assertOrder(sentTo("sy/generateorder").get(0), "4800", "0", "");
    }

    @Test
    public void balancePayIsRefusedWhenShortAndPaidAtOnceOtherwise() throws Exception {
        // The user gets 10 tokens here; the platform-coin balance comes from the order paid below.
        channel.setTokens("13800000001", 10);
        TreeMap<String, String> p = RequestParams.newParams();
        p.put("userId", UserSession.INSTANCE.getUser().getUserID());
        p.put("amount", "10000");
        ApiClient.getService().createPayment(RequestParams.sign(p)).execute();
        channel.payOrder(channel.lastOrderId()); // 100 platform coins, paid by the test's own call
        showPay();
        RadioButton tokens = awaitView("game_rb_pay_db");
        // 10 tokens cannot cover the 60 yuan price, so paying with them is refused with a toast.
        assertEquals("代币（剩余10代币)", tokens.getText().toString());
        tokens.performClick();
        view("btn_pay").performClick();
        await(() -> ShadowToast.showedToast("余额不足"));
        this.<RadioButton>view("game_rb_pay_PTB").performClick();
        view("btn_pay").performClick();
        await(() -> heard.contains("pay 1"));
        // The platform-coin order is the second order request and carries payWay 66.
        assertOrder(sentTo("sy/generateorder").get(1), "6000", "66", "");
        showPay();
        // Reopening the dialog shows the balance after paying: 100 - 60 = 40 platform coins.
        assertEquals("平台币（剩余40平台币)", this.<TextView>awaitView("game_rb_pay_PTB").getText().toString());
    }

    @Test
    public void closingThePayDialogCancels() throws Exception {
        showPay();
        // Closing before paying reports result 2 and sends no order.
        awaitView("fl_close").performClick();
        assertEquals("[pay 2]", heard.toString());
        assertTrue(sentTo("sy/generateorder").isEmpty());
    }

    @Test
    public void roleInfoReachesTheServer() throws Exception {
        ui.setRoleInfo("s1", "一区", "角色A", "10", ""); // no role id: the server keeps nothing
        // The call without a role id still reaches the server but gives the listener nothing.
        await(() -> sentTo("sy/setroleinfo").size() == 1);
        ui.setRoleInfo("s1", "一区", "角色A", "10", "r1");
        await(() -> heard.contains("role"));
        JsonObject role = sentTo("sy/setroleinfo").get(1);
        assertEquals("s1 一区 角色A 10 r1", role.get("serverId").getAsString() + " " + role.get("serverName").getAsString()
                + " " + role.get("roleName").getAsString() + " " + role.get("roleLevel").getAsString() + " "
                + role.get("roleId").getAsString());
        // The wait and idle let any late callback arrive, so the last check shows role was heard
        // once, for the call that had a role id.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[role]", heard.toString());
    }
}
