/*
 * Robolectric tests of the API layer against servers started by StandIns. One test checks the
 * exact signed JSON that RequestParams.sign builds. The others send requests through ApiClient and
 * check the toast the caller shows. Answers to a wrong server key or an unknown user show the
 * server's message, and a stopped server goes to ResultCallback.onFailure, which shows a network
 * error. Each test sets the server key with initSDK first, because signing uses it.
 */
package com.cytatec.game.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytatec.game.GameSDK;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import standin.ChannelServer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ChannelApiTest {

    private StandIns standIns;

    @Before
    public void startStandIn() throws Exception {
        standIns = new StandIns();
    }

    @After
    public void stop() {
        // Stops the local servers so the next test starts fresh.
        standIns.stop();
    }

    private void init(String serverKey) {
        GameSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), ChannelServer.DEMO_APP_CODE, serverKey);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times at 20 ms, then idles the main looper once more so a callback
        // posted at the last moment runs before the assert.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("callback ran", done.getAsBoolean());
    }

    /** The callers' way with an answer: show the server's message. */
    private static final class ShowMessage extends ResultCallback<SimpleBean> {
        @Override
        public void onSuccess(SimpleBean result) {
            com.cytatec.game.login.ToastUtil.show(result.getMsg());
        }
    }

    @Test
    public void signerSortsParamsAddsAppCodeAndSignsWithServerKey() throws Exception {
        init("k1");
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", "7");
        params.put("account", "a");
        // A null value is left out of both the data and the signed text.
        params.put("skipped", null);
        String body = new Gson().toJson(RequestParams.sign(params));
        // The signed text is key=value pairs in key order with appCode added, joined by &, then
        // &key= and the server key; the sign is its MD5 in lowercase hex, padded to 32 digits.
        String plain = "account=a&appCode=" + ChannelServer.DEMO_APP_CODE + "&userId=7&key=k1";
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"))));
        // The data holds the sorted parameters, followed by sign.
        assertEquals("{\"data\":{\"account\":\"a\",\"appCode\":\"" + ChannelServer.DEMO_APP_CODE
                + "\",\"userId\":\"7\"},\"sign\":\"" + md5 + "\"}", body);
    }

    private void logoutShows(String userId, String message) throws InterruptedException {
        // Clearing earlier toasts makes the wait below see only this call's toast.
        ShadowToast.reset();
        ApiClient.getService().logout(ApiEndpoints.userPath(userId)).enqueue(new ShowMessage());
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badSignatureAndUnknownUserAnswersAreShown() throws Exception {
        // A wrong key fails the signature check first; with the right key, the unknown user id is
        // what gets reported.
        init("not-the-key");
        logoutShows("1", "签名错误");
        init(ChannelServer.DEMO_SERVER_KEY);
        logoutShows("424242", "用户不存在");
    }

    @Test
    public void networkDownGoesToOnFailureAndIsShown() throws Exception {
        init(ChannelServer.DEMO_SERVER_KEY);
        // With the server stopped before the call, the request cannot connect.
        standIns.http.stop(0);
        AtomicBoolean failed = new AtomicBoolean();
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("account", "a");
        ApiClient.getService().login(RequestParams.sign(params)).enqueue(new ResultCallback<HttpResult<UserBean>>() {
            @Override
            public void onSuccess(HttpResult<UserBean> result) {
            }

            @Override
            public void onFailure(Call<HttpResult<UserBean>> call, Throwable t) {
                failed.set(true);
                // Calling super keeps the default failure handling, which shows the network toast
                // checked below.
                super.onFailure(call, t);
            }
        });
        await(failed::get);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
