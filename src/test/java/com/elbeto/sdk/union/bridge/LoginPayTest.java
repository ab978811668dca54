/*
 * Drives a DebugPlugin through token verification and the web pay page against the channel and
 * union servers that StandIns starts. It checks the order of events that the game's login and pay
 * listeners receive. A real sub-account login token is first obtained from ChannelServer through
 * the GameSDK API client, then verified alongside a forged one. Three pay calls follow: closing
 * the pay page and confirming, backing out and declining, and repeating a game order the union
 * server already holds.
 */
package com.elbeto.sdk.union.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cytatec.game.GameSDK;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.elbeto.sdk.core.util.Res;
import com.elbeto.sdk.core.ui.frame.BaseDialogFragment;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ChannelServer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginPayTest {
    /**
     * Listener events in arrival order, compared as one string at the end.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Pumps the main looper until size events are heard or about 200 rounds of 20 ms pass; a
     * timeout does not fail here but leaves the following assertEquals to fail.
     */
    private void await(int size) throws InterruptedException {
        for (int i = 0; i < 200 && heard.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits for the fragment tagged jz_pay to be added, pumps once more so its dialog is shown,
     * and returns the latest dialog as the pay page.
     */
    private BaseDialogFragment.ContentDialog payPage(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && activity.getFragmentManager().findFragmentByTag("jz_pay") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseDialogFragment.ContentDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button of the newest AlertDialog, the confirmation that leaving the pay page opens,
     * then runs whatever the click posted to the main looper.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenVerifyAndWebPayConfirmationReachTheGame() throws Exception {
        StandIns standIns = new StandIns();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugPlugin plugin = new DebugPlugin(activity);
        plugin.setCurrentActivity(activity);
        plugin.setOnLoginListener(new OnLoginListener() {
            public void onLoginSuccess(UserInfo user) {
                heard.add("login " + user.getUserId());
            }

            public void onLoginFailed(String msg) {
                heard.add("login failed " + msg);
            }
        });
        plugin.setOnPayListener(new OnPayListener() {
            public void onPaySuccess() {
                heard.add("paid");
            }

            public void onPayFailed(String msg) {
                heard.add("pay failed " + msg);
            }

            public void onPayCancel() {
                heard.add("unpaid");
            }
        });

        // a sub-account's login at the channel server gives its token
        GameSDK.getInstance().initSDK(activity.getApplication(), ChannelServer.DEMO_APP_CODE, ChannelServer.DEMO_SERVER_KEY);
        // Registration by phone needs the code the server has just sent, read back with lastCode;
        // each newly registered user has exactly one sub-account, taken here as element 0.
        ApiService api = ApiClient.getService();
        api.verifyCode(ApiEndpoints.buildVerifyParams("13700000001", "0")).execute();
        TreeMap<String, String> p = RequestParams.newParams();
        p.put("account", "13700000001");
        p.put("passWord", "secret1");
        p.put("verifyCode", standIns.channel.lastCode("13700000001"));
        UserBean channelUser = api.userRegisterByPhone(RequestParams.sign(p)).execute().body().getResult();
        SubAccountInfoBean.DataBean sub = api.getGameUserList(ApiEndpoints.userPath(channelUser.getUserID())).execute().body().getData().get(0);
        String subId = String.valueOf(sub.getId());
        // The login token ChannelServer records for this sub-account; only this token is expected
        // to verify below.
        String issued = api.loginGame(ApiEndpoints.subAccountLogin(channelUser.getUserID(), subId, sub.getAccount(),
                channelUser.getAdminToken())).execute().body().getData().getLogin_token();

        // token verify, as a channel plugin does after its own login: only the issued token passes
        for (String token : new String[] { issued, "forgedToken42" }) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("token", token);
            params.put("user_id", subId);
            // The test notifies the listener itself: on success it builds and sets the current
            // user before notifyLoginSuccess, and on failure it passes on the response message.
            AbsSDKPlugin.TokenVerifyResponse resp = plugin.tokenVerify(activity, subId, params);
            if (resp.isSuccess()) {
                UserInfo user = plugin.createUsdkUserInfo(resp);
                plugin.setCurrentUser(user);
                plugin.notifyLoginSuccess(user);
            } else {
                plugin.notifyLoginFailed(resp.getRespMsg());
            }
        }
        // Expects two events: the issued token logs in as the sub-account id, and the forged one
        // fails with token校验失败.
        await(2);
        assertEquals("[login " + subId + ", login failed token校验失败]", heard.toString());

        PayInfo payInfo = new PayInfo();
        payInfo.setServerId("s1");
        payInfo.setRoleId("r1");
        payInfo.setRoleName("角色");
        // The game's server pay data carries money 6, game order g-1 and app id 7; pay is expected
        // to open the jz_pay page.
        payInfo.setServerPayData("{\"money\":\"6\",\"orderId\":\"g-1\",\"appId\":7}");
        plugin.pay(activity, payInfo);
        payPage(activity).findViewById(Res.Id.btnClose).performClick();
        // Confirming after the close button is expected to report paid.
        answer(DialogInterface.BUTTON_POSITIVE);

        payInfo.setServerPayData("{\"money\":\"6\",\"orderId\":\"g-2\",\"appId\":7}");
        plugin.pay(activity, payInfo);
        // The back press opens the same confirmation, and declining it is expected to report a
        // cancel (unpaid).
        payPage(activity).onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);

        plugin.pay(activity, payInfo); // same game order again: the union server refuses it
        // Five events in all; the servers are stopped before the final assert, so a failing assert
        // leaves none running.
        await(5);
        standIns.stop();
        assertEquals("[login " + subId + ", login failed token校验失败, paid, unpaid, pay failed 订单号重复]", heard.toString());
    }
}
