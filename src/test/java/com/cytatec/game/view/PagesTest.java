/*
 * Tests the popup's content pages against one ChannelServer started for the whole class: gifts,
 * articles, coupons, wallet, top-up, withdrawal and pay records. Each test registers a fresh phone
 * account, saves it to UserSession and builds an AccountPopup with null listeners. Tabs are
 * switched with setBtnChecked, and views are driven by resource id. click does not idle the
 * looper, so results are awaited by polling. List rows are inflated directly from adapters rather
 * than read from a laid-out list, except where scrolling is simulated.
 */
package com.cytatec.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytatec.game.GameSDK;
import com.cytatec.game.GameUI;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import standin.ChannelServer;
import standin.StandIns;

/** The account popup's content pages against the channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Shared by all tests, so accounts and orders from earlier tests stay on the server.
     */
    static ChannelServer server;
    /**
     * Incremented per test so each phone is distinct: the first test uses "13900000001".
     */
    static int users = 0;
    /**
     * Kept so tests can pause and resume the activity, which triggers the top-up check on return.
     */
    ActivityController<Activity> controller;
    AccountPopup popup;
    String phone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandIns().channel;
    }

    @Before
    public void loginAndOpenPopup() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        GameSDK.getInstance().initSDK(activity.getApplication(), ChannelServer.DEMO_APP_CODE, ChannelServer.DEMO_SERVER_KEY);
        phone = "1390000" + String.format("%04d", ++users);
        ApiService api = ApiClient.getService();
        api.verifyCode(ApiEndpoints.buildVerifyParams(phone, "0")).execute();
        TreeMap<String, String> p = RequestParams.newParams();
        p.put("account", phone);
        p.put("passWord", "secret1");
        p.put("verifyCode", server.lastCode(phone));
        // The registration result is stored as the session user directly; no popup is shown and no
        // login dialog runs.
        UserSession.INSTANCE.saveUser(api.userRegisterByPhone(RequestParams.sign(p)).execute().body().getResult());
        popup = new AccountPopup(new GameUI(activity, null), activity, null);
    }

    static int id(String name) {
        return ResourceHelper.getResId("id", name);
    }

    /**
     * Up to 200 rounds of a check, a looper idle and a 20 ms sleep; the final assert fails on
     * timeout.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static void awaitToast(String text) throws Exception {
        // showedToast matches any toast shown so far, not just the latest one.
        await(() -> ShadowToast.showedToast(text));
    }

    /**
     * Waits until the adapter has more than i items, so index i exists.
     */
    static Object item(ListView list, int i) throws Exception {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        return list.getAdapter().getItem(i);
    }

    /**
     * Each call builds a new row view from the adapter. A click on it runs the adapter's
     * listeners, and a later call reflects the adapter's updated data.
     */
    static View row(ListView list, int i, String viewId) throws Exception {
        item(list, i);
        return list.getAdapter().getView(i, null, list).findViewById(id(viewId));
    }

    static void click(GameBaseView page, String viewId) {
        page.findView(id(viewId)).performClick();
    }

    static void type(GameBaseView page, String viewId, String text) {
        ((TextView) page.findView(id(viewId))).setText(text);
    }

    static String text(GameBaseView page, String viewId) {
        return ((TextView) page.findView(id(viewId))).getText().toString();
    }

    /**
     * Tab 1 is gifts. After the first claim, a fresh row 0 shows a visible code in the form GIFT
     * digits "-1", while row 1 stays empty.
     */
    @Test
    public void giftCodeIsFetchedAndShownInTheList() throws Exception {
        popup.parentView.setBtnChecked(1);
        ListView list = popup.giftView.findView(id("game_gift_list"));
        row(list, 0, "game_gift_get").performClick();
        awaitToast("领取成功");
        TextView code = (TextView) row(list, 0, "game_gift_code");
        assertEquals(View.VISIBLE, code.getVisibility());
        assertTrue(code.getText().toString().matches("GIFT\\d+-1"));
        assertEquals("", ((TextView) row(list, 1, "game_gift_code")).getText().toString());
    }

    @Test
    public void articleOpensOverTheGameWhileThePopupIsHidden() throws Exception {
        popup.parentView.setBtnChecked(2);
        ListView list = popup.articlesView.findView(id("game_articles_list"));
        // Tab 2 lists article titles directly as adapter items.
        assertEquals("开服公告", item(list, 0));
        View unread = popup.parentView.findViewById(id("game_pop_articles_dot"));
        // Before any article is opened, the unread dot must appear.
        popup.parentView.loadUnreadArticles();
        await(() -> unread.getVisibility() == View.VISIBLE);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
            ArticleDetailsView details = popup.articlesView.detailsView;
            // While an article is open, the popup's own view is hidden and the details view is
            // attached to the window.
            assertEquals(View.GONE, popup.parentView.getVisibility());
            assertTrue(details.isAttachedToWindow());
            // the page's address on the channel server, fetched as the WebView does, marks it read
            new URL(shadowOf((WebView) details.findView(id("game_articles_web"))).getLastLoadedUrl()).openStream().close();
            click(details, "game_articles_close");
            assertEquals(View.VISIBLE, popup.parentView.getVisibility());
            // Closing detaches the details view and shows the popup again.
            assertEquals(null, details.getParent());
        }
        // Once every article has been fetched, the unread dot must hide.
        popup.parentView.loadUnreadArticles();
        await(() -> unread.getVisibility() == View.GONE);
    }

    @Test
    public void couponIsTakenOnceAndThenListedInTheWallet() throws Exception {
        popup.parentView.setBtnChecked(3);
        ListView list = popup.promotionListView.findView(id("game_promotion_list"));
        // Tab 3 first loads a page of 10 coupons.
        await(() -> list.getAdapter().getCount() == 10);
        // scrolled to the end of the first page: the second page is appended
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 8000);
        popup.promotionListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals(12, ((PromotionBean.DataBean) item(list, 11)).getId());
        // a recycled row bound to a coupon with no claim deadline shows none
        popup.promotionListView.promotionList.add(new Gson().fromJson("{end_date:'2099-12-31 23:59:59'}", PromotionBean.DataBean.class));
        View recycled = list.getAdapter().getView(0, null, list);
        // Rebinding a used row to the bean without a claim deadline must blank the time field
        // rather than keep the old row's text.
        assertEquals("", ((TextView) list.getAdapter().getView(12, recycled, list).findViewById(id("game_promotion_time"))).getText().toString());
        row(list, 1, "game_promotion_get").performClick();
        awaitToast("领取成功");
        // The second claim of the same coupon (id 2 at index 1) is refused.
        row(list, 1, "game_promotion_get").performClick();
        awaitToast("已领取过该优惠券");
        popup.parentView.setBtnChecked(4);
        click(popup.walletView, "tv_wallat_promotion_details");
        // The wallet's coupon details reuse the same list, now holding only the one claimed
        // coupon.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(2, ((PromotionBean.DataBean) item(list, 0)).getId());
    }

    @Test
    public void walletRefusesWithdrawalWithoutAccountAndAccountWithoutPhone() throws Exception {
        popup.parentView.setBtnChecked(4);
        // A new account has no withdrawal account and a balance of 0.
        await(() -> text(popup.walletView, "tv_PTB_draw_accounts").equals("暂无"));
        await(() -> text(popup.walletView, "tv_PTB_balabce").equals("平台币：0"));
        click(popup.walletView, "tv_draw_platform_money");
        assertEquals("请先设置提现账号", ShadowToast.getTextOfLatestToast());
        String userId = UserSession.INSTANCE.getUser().getUserID();
        // The session user is replaced by one with only a userID and no phone, so setting a
        // withdrawal account is refused and the wallet stays shown.
        UserSession.INSTANCE.saveUser(new Gson().fromJson("{\"userID\":\"" + userId + "\"}", UserBean.class));
        click(popup.walletView, "tv_draw_account_setting");
        assertEquals("设置提现账号需先绑定手机号哟", ShadowToast.getTextOfLatestToast());
        assertEquals(popup.walletView, popup.parentView.getRightView().getChildAt(0));
    }

    @Test
    public void topupByWechatIsCheckedOnReturnAndShownInTheDetails() throws Exception {
        popup.parentView.setBtnChecked(4);
        click(popup.walletView, "tv_game_topup");
        TopupView topup = popup.topupView;
        click(topup, "game_topup_pay");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Over-large amounts are refused, and the pay button must still be clickable afterwards.
        for (String money : new String[] {"99999999999", "30000000"}) {
            type(topup, "game_topup_money", money);
            click(topup, "game_topup_pay");
            assertTrue(topup.payButton.isClickable());
        }
        type(topup, "game_topup_money", "10");
        ((RadioButton) topup.findView(id("game_topup_wechat"))).setChecked(true);
        click(topup, "game_topup_pay");
        ShadowActivity activity = shadowOf(controller.get());
        await(() -> activity.peekNextStartedActivity() != null);
        String orderId = server.lastOrderId();
        // WeChat payment starts an activity whose data is the pay scheme followed by the new order
        // id.
        assertEquals("weixin://pay/" + orderId, activity.getNextStartedActivity().getDataString());
        server.payOrder(orderId);
        // Pausing and resuming marks the return to the game, when the top-up page checks its
        // order.
        controller.pause().resume();
        awaitToast("充值成功");
        await(() -> text(popup.walletView, "tv_PTB_balabce").equals("平台币：10"));
        click(popup.walletView, "tv_game_expense_details");
        ListView list = popup.gameExpenseDetailsView.findView(id("game_expense_list"));
        assertEquals(orderId, ((TextView) row(list, 0, "game_pay_no")).getText().toString());
        // The expense details list the paid order first.
        assertEquals("已支付", ((TextView) row(list, 0, "game_pay_status")).getText().toString());

        // the popup opened again: only its own top-up page checks its order on return to the game
        popup = new AccountPopup(new GameUI(controller.get(), null), controller.get(), null);
        popup.parentView.setBtnChecked(4);
        click(popup.walletView, "tv_game_topup");
        // The first 25 order is left unpaid and the second is paid, so the balance goes from 10 to
        // 10 + 25 = 35.
        for (String answer : new String[] {"支付未完成", "充值成功"}) {
            type(popup.topupView, "game_topup_money", "25");
            ((RadioButton) popup.topupView.findView(id("game_topup_wechat"))).setChecked(true);
            click(popup.topupView, "game_topup_pay");
            await(() -> activity.peekNextStartedActivity() != null);
            activity.getNextStartedActivity();
            if (answer.equals("充值成功")) server.payOrder(server.lastOrderId());
            controller.pause().resume();
            await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        await(() -> text(popup.walletView, "tv_PTB_balabce").equals("平台币：35"));
    }

    @Test
    public void withdrawalGoesToTheAccountSetWithThePhoneCode() throws Exception {
        // An amount of 1000 gives a balance of 10, as the final 10 − 3 = 7 shows.
        TreeMap<String, String> p = RequestParams.newParams();
        p.put("userId", UserSession.INSTANCE.getUser().getUserID());
        p.put("amount", "1000");
        ApiClient.getService().createPayment(RequestParams.sign(p)).execute();
        server.payOrder(server.lastOrderId());
        popup.parentView.setBtnChecked(4);
        click(popup.walletView, "tv_draw_account_setting");
        GameDrawSetAccountView setAccount = popup.gameDrawSetAccountView;
        // The account-setting code goes to the registered phone, read back from ChannelServer.
        click(setAccount, "game_set_account_get_code");
        await(() -> server.lastCode(phone) != null);
        type(setAccount, "game_set_account_input", "pay@example.com");
        type(setAccount, "game_set_account_code", server.lastCode(phone));
        click(setAccount, "game_set_account_submit");
        awaitToast("设置成功");
        // The wallet lists each withdrawal account followed by a newline.
        await(() -> text(popup.walletView, "tv_PTB_draw_accounts").equals("pay@example.com\n"));
        click(popup.walletView, "tv_draw_platform_money");
        GameDrawMoneyView draw = popup.gameDrawMoneyView;
        type(draw, "game_draw_money_input", "3");
        type(draw, "game_draw_code", "000000");
        // With an amount and a code but no account selected, the server refuses.
        click(draw, "game_draw_submit");
        awaitToast("请选择提现账号");
        type(draw, "game_draw_money_input", "");
        // Waits for the single account radio button. An empty amount is then refused at once by
        // toast.
        await(() -> ((RadioGroup) draw.findView(id("game_draw_accounts"))).getChildCount() == 1);
        click(draw, "game_draw_submit");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(draw, "game_draw_money_input", "3");
        click(draw, "game_draw_get_code");
        await(() -> server.lastCode(phone) != null);
        type(draw, "game_draw_code", "000000");
        click(draw, "game_draw_submit");
        // "000000" was typed before the real code was known and is rejected by the server.
        awaitToast("验证码错误");
        type(draw, "game_draw_code", server.lastCode(phone));
        click(draw, "game_draw_submit");
        awaitToast("提现申请已提交");
        await(() -> text(popup.walletView, "tv_PTB_balabce").equals("平台币：7"));
    }

    @Test
    public void payRecordsListTheGameOrders() throws Exception {
        // The price 600 appears as ¥6.0 in the record row.
        ApiClient.getService().generateOrder(ApiEndpoints.buildPayParams(UserSession.INSTANCE.getUser().getUserID(),
                "600", "600", "s1", "i1", "钻石", "d", "1", "", "600", "r", "1", "r1", "0", "", "", "")).execute();
        click(popup.accountView, "game_account_record");
        ListView list = popup.payRecordView.findView(id("game_pay_record_list"));
        // A record row reads order id, two spaces, item name, price and a pending status.
        assertEquals(server.lastOrderId() + "  钻石  ¥6.0  待支付", item(list, 0));
        click(popup.payRecordView, "game_pay_record_back");
        // The back button returns the right pane to the account page.
        assertEquals(popup.accountView, popup.parentView.getRightView().getChildAt(0));
    }
}
