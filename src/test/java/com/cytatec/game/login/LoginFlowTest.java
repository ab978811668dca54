/*
 * Runs the login dialog end to end on Robolectric: phone and account registration, password login,
 * the real-name form, sub-account naming, and remembered-account auto-login. Before each test,
 * GameSDK is initialised with ChannelServer's demo app code and key, and the UserSession singleton
 * is cleared. Tests find views by resource name in the newest showing non-alert dialog, click and
 * type into them, and poll with await while idling the main looper so that asynchronous replies
 * land. Verification codes and captcha answers are read back from ChannelServer rather than
 * guessed. registerByPhone ends on the real-name form and passRealName continues from there, so
 * they are called in that order.
 */
package com.cytatec.game.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatec.game.GameSDK;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.ExternalBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ChannelServer;
import standin.StandIns;

/** Jobs 6, 7, 8 through GameUI and the login dialog, against the channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Ordered log of listener callbacks; tests compare its toString against exact sequences such
     * as a failure followed by a login.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Beans passed to loginSuccess, in arrival order, so the first login is users.get(0).
     */
    private final List<ExternalBean> users = new ArrayList<>();
    private StandIns standIns;
    private ChannelServer channel;
    private Activity activity;

    /**
     * Records login, failure and logout. paySuccess and setRoleInfoSuccess are ignored because no
     * test here reaches them.
     */
    private final GameUIListener game = new GameUIListener() {
        public void loginSuccess(ExternalBean bean) {
            users.add(bean);
            heard.add("login " + bean.account);
        }

        public void loginFail(String msg) {
            heard.add("fail " + msg);
        }

        public void paySuccess(int result) {
        }

        public void logout() {
            heard.add("logout");
        }

        public void setRoleInfoSuccess() {
        }
    };

    /**
     * Each test gets a fresh StandIns and activity. The session is cleared so that an account
     * remembered by an earlier test does not prefill the dialog or trigger auto-login.
     */
    @Before
    public void start() throws Exception {
        standIns = new StandIns();
        channel = standIns.channel;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.getInstance().initSDK(activity.getApplication(), ChannelServer.DEMO_APP_CODE, ChannelServer.DEMO_SERVER_KEY);
        UserSession.INSTANCE.clear();
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /**
     * Up to 250 rounds, each idling the main looper and then sleeping 20 ms, so about five seconds
     * in all. The final assert fails the test with "reached" if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("reached", done.getAsBoolean());
    }

    /** A view of the login dialog now showing. */
    private static View view(String id) {
        // Scans the shown dialogs newest first and skips AlertDialogs, so a message alert over the
        // login dialog is not searched. Returns null when no such dialog is showing or the id is
        // not in its current layout; callers poll on that null, for example until et_real_name
        // exists.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof AlertDialog)) {
                return shown.get(i).findViewById(ResourceHelper.getResourceId("id", id));
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException if the view is absent. Idling after the click runs work posted
     * to the main looper before the caller asserts.
     */
    private static void click(String id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle here: the text only matters when a later click reads it.
     */
    private static void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /**
     * Message of the most recent alert dialog, which may be an older one if the last action raised
     * none.
     */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * One TextView per child row. A missing list yields an empty result, so names() returns ""
     * until the list appears.
     */
    private static List<TextView> subAccounts() {
        ViewGroup list = (ViewGroup) view("ll_sub_account_list");
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i).findViewById(ResourceHelper.getResourceId("id", "tv_sub_account_name")));
        }
        return rows;
    }

    /**
     * Joins row texts with single spaces and trims, so rows "小号1" and "添加" give "小号1 添加". The last
     * row is the add entry.
     */
    private static String names() {
        StringBuilder sb = new StringBuilder();
        for (TextView row : subAccounts()) sb.append(row.getText()).append(' ');
        return sb.toString().trim();
    }

    /** Phone registration through the dialog: code from the stand-in, agreement box; ends on the real-name form. */
    private GameUI registerByPhone(String phone) throws Exception {
        GameUI ui = new GameUI(activity, game);
        ui.showLogin();
        click("tv_quick_registration");
        click("tv_get_verification_code");
        assertEquals("请输入正确的手机号", alert());
        assertEquals("获取验证码", ((TextView) view("tv_get_verification_code")).getText().toString());
        type("et_account", phone);
        click("tv_get_verification_code");
        await(() -> channel.lastCode(phone) != null);
        assertTrue(((TextView) view("tv_get_verification_code")).getText().toString().endsWith("后重新获取"));
        type("et_verification_code", channel.lastCode(phone));
        type("et_set_password", "secret1");
        click("btn_login");
        assertEquals("请勾选注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view("checkbox_registration_protocol")).setChecked(true);
        click("btn_login");
        await(() -> view("et_real_name") != null);
        return ui;
    }

    /**
     * Submits a well-formed ID, waits for the done panel, then enters the game and waits until the
     * sub-account list ends with the add row.
     */
    private void passRealName() throws Exception {
        type("et_real_name", "张三");
        type("et_id_card", "11010119900307001X");
        click("btn_real_name_submit");
        await(() -> view("ll_real_name_done").getVisibility() == View.VISIBLE);
        click("btn_enter_game");
        await(() -> names().endsWith("添加"));
    }

    /** Job 6: account + password → sub-account list → enter → the game gets the user; wrong password / empty field. */
    @Test
    public void loginWithSubAccountReachesTheGame() throws Exception {
        registerByPhone("13800000001");
        passRealName();

        // A fresh dialog opens with the just-registered account already in the account field (the
        // third test asserts this prefill), so only the password is set here.
        GameUI ui = new GameUI(activity, game);
        ui.showLogin();
        type("et_password", "wrong1");
        click("btn_login");
        // The wrong password reaches the game as loginFail and is also shown as an alert.
        await(() -> !heard.isEmpty());
        assertEquals("[fail 账号或密码错误]", heard.toString());
        assertEquals("账号或密码错误", alert());

        // An empty account is refused before any request, so heard keeps one entry; the later size
        // check of 2 relies on this.
        type("et_account", "");
        click("btn_login");
        assertEquals("请输入账号和密码", alert());

        type("et_account", "13800000001");
        type("et_password", "secret1");
        click("btn_login");
        // Registration creates one sub-account named "小号1", listed before the add row.
        await(() -> names().equals("小号1 添加"));
        subAccounts().get(0).performClick();
        await(() -> heard.size() == 2);
        assertEquals("[fail 账号或密码错误, login 13800000001]", heard.toString());
        ExternalBean user = users.get(0);
        // The game receives the sub-account id as its userID, and ChannelServer accepts the token
        // for that id.
        assertEquals(String.valueOf(UserSession.INSTANCE.getUser().getSubAccountId()), user.userID);
        assertTrue(channel.checkLoginToken(user.userID, user.token));
        assertEquals("小号1", UserSession.INSTANCE.getUser().getSubAccountName());
        // The float view is taken to be the last child of the activity's root layout and must be
        // visible after entering the game.
        View floatView = ActivityUtil.getRootLayout(activity).getChildAt(ActivityUtil.getRootLayout(activity).getChildCount() - 1);
        assertEquals(View.VISIBLE, floatView.getVisibility());
    }

    /** Job 7: phone registration (code, countdown, empty phone, agreement) and account registration with captcha. */
    @Test
    public void registrationByPhoneAndByAccountWithCaptcha() throws Exception {
        registerByPhone("13800000002");
        assertEquals("13800000002", UserSession.INSTANCE.getUser().getAccount());

        // A second dialog runs account registration, where iv_phone switches the form to the
        // account-plus-captcha mode.
        new GameUI(activity, game).showLogin();
        click("tv_quick_registration");
        click("iv_phone");
        // Waits until a captcha key is set on LoginPanel and ChannelServer has an answer for it.
        await(() -> LoginPanel.captchaKey != null && channel.captchaCode(LoginPanel.captchaKey) != null);
        assertNotNull(((ImageView) view("iv_captcha")).getDrawable());
        String first = LoginPanel.captchaKey;
        type("et_captcha", "x");
        // Tapping the captcha image must fetch a new key and clear the answer already typed.
        click("iv_captcha");
        await(() -> !first.equals(LoginPanel.captchaKey));
        assertEquals("", ((TextView) view("et_captcha")).getText().toString());
        assertNotEquals(null, channel.captchaCode(LoginPanel.captchaKey));
        type("et_account", "player2");
        type("et_set_password", "secret2");
        // Uses the answer for the current key, since the first key was replaced.
        type("et_captcha", channel.captchaCode(LoginPanel.captchaKey));
        ((CheckBox) view("checkbox_registration_protocol")).setChecked(true);
        click("btn_login");
        await(() -> view("et_real_name") != null);
        // Both the session user and the remembered login account become the new account.
        assertEquals("player2", UserSession.INSTANCE.getUser().getAccount());
        assertEquals("player2", UserSession.INSTANCE.getLoginAccount());
    }

    /** Job 8: real-name form, nickname rule 2..6 on rename and add, remembered account and auto-login. */
    @Test
    public void realNameNicknamesAndAutoLogin() throws Exception {
        registerByPhone("13800000003");
        // An empty real-name form is refused with a toast right away, without waiting.
        click("btn_real_name_submit");
        assertEquals("请输入正确的信息", ShadowToast.getTextOfLatestToast());
        type("et_real_name", "李四");
        // "123" is not a valid ID number. The rejection is awaited because it need not show
        // synchronously.
        type("et_id_card", "123");
        click("btn_real_name_submit");
        await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        passRealName();
        assertEquals("11010119900307001X", UserSession.INSTANCE.getIdentity().getIdNumber());

        // The name TextView sits two levels below its row, so the row's grandparent holds the edit
        // icon, nickname field and confirm button.
        View row = (View) subAccounts().get(0).getParent().getParent();
        row.findViewById(ResourceHelper.getResourceId("id", "iv_sub_account_edit")).performClick();
        ((TextView) row.findViewById(ResourceHelper.getResourceId("id", "et_sub_account_nickname"))).setText("勇");
        row.findViewById(ResourceHelper.getResourceId("id", "btn_sub_account_confirm")).performClick();
        assertEquals("请输入正确的小号昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) row.findViewById(ResourceHelper.getResourceId("id", "et_sub_account_nickname"))).setText("勇者");
        row.findViewById(ResourceHelper.getResourceId("id", "btn_sub_account_confirm")).performClick();
        await(() -> names().equals("勇者 添加"));

        // Index 1 is the add row; clicking it opens the add-sub-account panel.
        subAccounts().get(1).performClick();
        assertEquals(View.VISIBLE, view("ll_add_sub_account").getVisibility());
        // Seven characters exceed the limit of six and are refused.
        type("et_add_nickname", "一二三四五六七");
        click("btn_add_confirm");
        assertEquals("请输入正确的小号昵称", ShadowToast.getTextOfLatestToast());
        type("et_add_nickname", "法师");
        click("btn_add_confirm");
        await(() -> names().equals("勇者 法师 添加"));
        assertEquals(View.GONE, view("ll_add_sub_account").getVisibility());

        // The remembered account and password prefill a newly opened dialog.
        new GameUI(activity, game).showLogin();
        assertEquals("13800000003", ((TextView) view("et_account")).getText().toString());
        assertEquals("secret1", ((TextView) view("et_password")).getText().toString());
        // With auto-login on, showLogin goes straight to the sub-account list.
        UserSession.INSTANCE.saveAutoLogin(true);
        new GameUI(activity, game).showLogin();
        await(() -> names().equals("勇者 法师 添加"));
    }
}
