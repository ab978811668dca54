/*
 * Tests AccountPopup's pages: account info, logout, account deletion, password change, phone bind
 * and unbind, email binding, and ID binding. Each test sets up its user through direct ApiService
 * calls to ChannelServer instead of the login dialog. open stores the user in UserSession, logs
 * into the first sub-account, marks the session logged in and shows the popup over a GameUI whose
 * hideFloatView records a call. Listener callbacks and that override both append to heard. Results
 * are checked in the UI and again by calling the login endpoint, where a null result means the
 * server refused.
 */
package com.cytatec.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytatec.game.GameSDK;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import standin.ChannelServer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AccountPopupTest {
    private StandIns standIns;
    private ChannelServer server;
    private Activity activity;
    /**
     * Log of listener callbacks plus "hideFloatView" from the GameUI override, checked with
     * contains.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Service the helpers use to register, log in and enter sub-accounts without the login dialog.
     */
    private final ApiService api = ApiClient.getService();

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns();
        server = standIns.channel;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.getInstance().initSDK(activity.getApplication(), ChannelServer.DEMO_APP_CODE, ChannelServer.DEMO_SERVER_KEY);
        UserSession.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void popupShowsTheLoggedInAccount() throws Exception {
        // The account page must be the first child of the right pane and show the account and the
        // sub-account created at registration.
        AccountPopup popup = open(register("acct01"));
        assertTrue(popup.popupWindow.isShowing());
        assertSame(popup.accountView, popup.parentView.getRightView().getChildAt(0));
        assertEquals("账号：acct01", popup.accountView.accountText.getText().toString());
        assertEquals("用户：小号1", popup.accountView.subUserText.getText().toString());
    }

    @Test
    public void logoutHidesFloatWindowClearsSessionAndTellsTheGame() throws Exception {
        AccountPopup popup = open(register("acct02"));
        // Logout must reach the game, hide the float view through the overridden hook, close the
        // popup and clear the session user.
        click(popup.accountView, "game_logout");
        await(() -> heard.contains("logout"));
        assertTrue(heard.contains("hideFloatView"));
        assertFalse(popup.popupWindow.isShowing());
        assertNull(UserSession.INSTANCE.getUser());
    }

    @Test
    public void deletionNeedsCodeAndAgreementBox() throws Exception {
        // An account starting with "1" is registered by phone, so a deletion code can be sent to
        // it.
        AccountPopup popup = open(register("13900000006"));
        // Choosing deletion closes the popup and opens a separate dialog, taken as the latest
        // shown one.
        click(popup.accountView, "game_destory_account");
        assertFalse(popup.popupWindow.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(ResourceHelper.getResId("id", "btn_destroy_confirm"));
        TextView code = dialog.findViewById(ResourceHelper.getResId("id", "et_destroy_code"));
        dialog.findViewById(ResourceHelper.getResId("id", "tv_destroy_get_code")).performClick();
        await(() -> server.lastCode("13900000006") != null);
        code.setText(server.lastCode("13900000006"));
        // With a code but the agreement box unticked, the dialog refuses with a toast.
        confirm.performClick();
        assertEquals("请勾选注销协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(ResourceHelper.getResId("id", "cb_destroy_agreement"))).setChecked(true);
        // With the box ticked but the code cleared, it refuses again for the missing code.
        code.setText("");
        confirm.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText(server.lastCode("13900000006"));
        confirm.performClick();
        await(() -> heard.contains("logout"));
        assertTrue(heard.contains("hideFloatView"));
        assertNull(UserSession.INSTANCE.getUser());
        // After deletion, logging in with the old credentials returns null.
        assertNull(login("13900000006", "pass123"));
    }

    @Test
    public void changePasswordNeedsMatchingPasswordsAndCaptcha() throws Exception {
        AccountPopup popup = open(register("acct03"));
        ChangePswView page = popup.changePswView;
        click(popup.accountView, "game_change_psw");
        // The page fetches a captcha when it opens; its key lands in page.token.
        await(() -> page.token != null);
        type(page, "game_old_psw", "pass123");
        type(page, "game_new_psw", "newpass1");
        // The two new passwords differ, so the submit is refused at once by toast.
        type(page, "game_new_psw_again", "newpass2");
        type(page, "game_change_psw_code", server.captchaCode(page.token));
        click(page, "game_change_psw_submit");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(page, "game_new_psw_again", "newpass1");
        click(page, "game_change_psw_submit");
        awaitToast("修改成功");
        // After success, the right pane shows the account page again.
        assertSame(popup.accountView, popup.parentView.getRightView().getChildAt(0));
        // Only the new password logs in.
        assertNull(login("acct03", "pass123"));
        assertNotNull(login("acct03", "newpass1"));
    }

    @Test
    public void bindPhoneWithCodeAndCountdownThenUnbind() throws Exception {
        AccountPopup popup = open(register("acct04"));
        BindPhoneView page = popup.bindPhoneView;
        click(popup.accountView, "game_bind_phone");
        // With no phone bound, the bind-phone entry opens BindPhoneView.
        assertSame(page, popup.parentView.getRightView().getChildAt(0));
        click(page, "game_get_code");
        // An empty phone field is refused before any code is requested.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(page, "game_edit_bind_phone", "13800000004");
        codeAndSubmit(page, "13800000004", "game_get_code", "game_edit_bind_phone_code", "game_bind_phone_submit", "绑定成功");
        TextView getCode = page.findView(ResourceHelper.getResId("id", "game_get_code"));
        // After binding, the get-code button is still counting down and stays disabled.
        assertTrue(getCode.getText().toString().endsWith("S后重新获取"));
        assertFalse(getCode.isEnabled());

        // signed in again, the bound phone opens the unbind page
        popup = open(login("acct04", "pass123"));
        DelBindView del = popup.delBindView;
        click(popup.accountView, "game_bind_phone");
        assertSame(del, popup.parentView.getRightView().getChildAt(0));
        assertEquals("13800000004", text(del, "game_del_bind_value"));
        codeAndSubmit(del, "13800000004", "game_get_del_code", "game_edit_del_bind_code", "game_del_bind_submit", "解绑成功");
        // After unbinding, the server reports an empty phone number, not null.
        assertEquals("", login("acct04", "pass123").getPhoneNum());
    }

    @Test
    public void bindEmailWithCode() throws Exception {
        AccountPopup popup = open(register("acct07"));
        BindEmailView page = popup.bindEmailView;
        click(popup.accountView, "game_bind_email");
        click(page, "game_get_email_code");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(page, "game_edit_bind_email", "a7@example.com");
        codeAndSubmit(page, "a7@example.com", "game_get_email_code", "game_edit_bind_email_code", "game_bind_email_submit", "绑定成功");
        // The email is confirmed through a fresh login.
        assertEquals("a7@example.com", login("acct07", "pass123").geteMail());
    }

    @Test
    public void idCardIsMaskedOnceBound() throws Exception {
        AccountPopup popup = open(register("acct05"));
        BindIdCardView page = popup.bindIdCardView;
        click(popup.accountView, "game_bind_id_card");
        // The page fetches its own captcha on open; its answer is read from ChannelServer by key.
        await(() -> page.captchaKey != null);
        type(page, "game_bind_id_name", "张三");
        type(page, "game_bind_id_number", "110101199001011234");
        type(page, "game_edit_bind_id_code", server.captchaCode(page.captchaKey));
        click(page, "game_bind_id_btn");
        awaitToast("实名认证成功");
        click(popup.accountView, "game_bind_id_card");
        // Reopening shows the bound number masked: of 18 digits, the first six and last three stay
        // and nine become asterisks. The submit button is hidden.
        assertEquals("110101*********234", text(page, "game_bind_id_number"));
        assertEquals(View.INVISIBLE, page.findView(ResourceHelper.getResId("id", "game_bind_id_btn")).getVisibility());
    }

    // ---- helpers ----

    private AccountPopup open(UserBean user) throws Exception {
        UserSession.INSTANCE.saveUser(user);
        SubAccountInfoBean.DataBean sub = api.getGameUserList(ApiEndpoints.userPath(user.getUserID())).execute().body().getData().get(0);
        api.loginGame(ApiEndpoints.subAccountLogin(user.getUserID(), "" + sub.getId(), sub.getAccount(), user.getAdminToken())).execute();
        user.setSubAccountId(sub.getId());
        user.setSubAccountName(sub.getAccount());
        UserSession.INSTANCE.saveUser(user);
        UserSession.INSTANCE.loggedIn = true;
        // GameUI and the popup each get their own listener instance, but both write into heard.
        GameUI gameUi = new GameUI(activity, listener()) {
            @Override
            public void hideFloatView() {
                heard.add("hideFloatView");
            }
        };
        AccountPopup popup = new AccountPopup(gameUi, activity, listener());
        popup.showPopup();
        idle();
        return popup;
    }

    /**
     * A leading "1" is taken as a phone number: a code of type "0" is requested and read back.
     * Otherwise a captcha is fetched and its answer read back. The phone endpoint takes
     * verifyCode, while the account endpoint takes verifycode and verifycodekey. Both paths use
     * password pass123 and return a fresh login.
     */
    private UserBean register(String account) throws Exception {
        if (account.startsWith("1")) { // a phone number
            api.verifyCode(ApiEndpoints.buildVerifyParams(account, "0")).execute();
            api.userRegisterByPhone(params("account", account, "passWord", "pass123", "verifyCode", server.lastCode(account))).execute();
            return login(account, "pass123");
        }
        Captcha captcha = api.getCaptcha(RequestParams.sign(RequestParams.newParams())).execute().body().getResult();
        api.userRegisterByAccount(params("account", account, "passWord", "pass123",
                "verifycode", server.captchaCode(captcha.getKey()), "verifycodekey", captcha.getKey())).execute();
        return login(account, "pass123");
    }

    /**
     * Returns null for any non-zero result code; tests assert on that null to prove a refusal.
     */
    private UserBean login(String account, String password) throws Exception {
        HttpResult<UserBean> result = api.login(params("account", account, "passWord", password)).execute().body();
        return result.getCode() == 0 ? result.getResult() : null;
    }

    /**
     * Reads the arguments as name, value pairs; an odd count throws
     * ArrayIndexOutOfBoundsException. sign runs after every pair is added, so the payload includes
     * them all.
     */
    private static com.cytatec.game.api.RequestPayload params(String... namesAndValues) {
        TreeMap<String, String> map = RequestParams.newParams();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return RequestParams.sign(map);
    }

    private GameUIListener listener() {
        return new GameUIListener() {
            public void loginSuccess(ExternalBean bean) { heard.add("loginSuccess"); }
            public void loginFail(String msg) { heard.add("loginFail"); }
            public void paySuccess(int result) { heard.add("pay" + result); }
            public void logout() { heard.add("logout"); }
            public void setRoleInfoSuccess() { heard.add("role"); }
        };
    }

    /**
     * Waits for the code-sent toast before reading the target's last code, so the code is the one
     * just issued; then submits and waits for the success toast.
     */
    private void codeAndSubmit(GameBaseView page, String target, String getCode, String codeInput, String submit,
                               String answer) throws Exception {
        click(page, getCode);
        awaitToast("验证码已发送");
        type(page, codeInput, server.lastCode(target));
        click(page, submit);
        awaitToast(answer);
    }

    /**
     * Idles the main looper after the click so posted work runs before the caller's checks.
     */
    private static void click(GameBaseView page, String id) {
        page.findView(ResourceHelper.getResId("id", id)).performClick();
        idle();
    }

    private static void type(GameBaseView page, String id, String text) {
        ((TextView) page.findView(ResourceHelper.getResId("id", id))).setText(text);
    }

    private static String text(GameBaseView page, String id) {
        return ((TextView) page.findView(ResourceHelper.getResId("id", id))).getText().toString();
    }

    /**
     * Compares only the latest toast, so a matching toast that was followed by another does not
     * count.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Idles before each check, up to 250 times with 20 ms sleeps. On timeout it fails with the
     * last toast, which usually names the refusal.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
