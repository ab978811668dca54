/*
 * Sends the account popup's network requests and routes each reply back to the UI. Sending a
 * verification code starts the caller's countdown only when the reply code is accepted against
 * "0". Phone and email binding share one signed parameter set and both reply through
 * CodeCheckHandler. Refreshing a captcha decodes the returned image and hands the key and bitmap
 * to whichever screen asked. The popup, GameUI and listener are public fields; GameUI.logout
 * passes a null popup.
 */
package com.cytatec.game.handler;

import android.graphics.Bitmap;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.RequestPayload;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.LoginPanel;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.view.AccountPopup;
import com.cytatec.game.view.BindIdCardView;
import com.cytatec.game.view.ChangePswView;
import com.cytatec.game.view.GameBaseView;

import java.util.TreeMap;

/**
 * 账户弹窗的请求：验证码、绑定/解绑手机与邮箱、图形验证码
 */
public final class AccountPresenter {
    public final AccountPopup accountPopup;
    public final GameUI gameUI;
    public final GameUIListener listener;

    public AccountPresenter(AccountPopup accountPopup, GameUI gameUI, GameUIListener listener) {
        this.accountPopup = accountPopup;
        this.gameUI = gameUI;
        this.listener = listener;
    }

    /** type "0" 手机，"1" 邮箱；发送成功后开始倒计时 */
    public void sendCode(final CodeCountDownTimer timer, String account, String type) {
        ApiClient.getService().verifyCode(ApiEndpoints.buildVerifyParams(account, type))
                .enqueue(new ResultCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean result) {
                        if (PayChannelChecker.check("0", result.getCode())) {
                            timer.start();
                        }
                        // The server's message is shown whether or not the code was accepted, so
                        // the user sees it both on success and on refusal.
                        ToastUtil.show(result.getMsg());
                    }
                });
    }

    /** type "0" 绑定，"1" 解绑 */
    public void bindPhone(String userId, String phone, String code, String type) {
        // The type string is passed through unchanged, so binding and unbinding differ only in
        // that one value.
        ApiClient.getService().bindPhone(bindParams(userId, phone, code, type)).enqueue(new CodeCheckHandler(this));
    }

    public void bindEmail(String userId, String email, String code, String type) {
        ApiClient.getService().bindEmail(bindParams(userId, email, code, type)).enqueue(new CodeCheckHandler(this));
    }

    /**
     * Builds the signed body shared by phone and email binding; the phone number or email goes
     * under the same account key, and any null value is dropped by signing.
     */
    private static RequestPayload bindParams(String userId, String account, String code, String type) {
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", userId);
        map.put("account", account);
        map.put("verifyCode", code);
        map.put("type", type);
        return RequestParams.sign(map);
    }

    /** 换一张图形验证码（修改密码页、实名页） */
    public void refreshCode(final GameBaseView view) {
        ApiClient.getService().getCaptcha(RequestParams.sign(RequestParams.newParams()))
                .enqueue(new ResultCallback<HttpResult<Captcha>>() {
                    @Override
                    public void onSuccess(HttpResult<Captcha> result) {
                        Captcha captcha = result.getResult();
                        // A non-zero code or a missing captcha shows the server message and leaves
                        // the current image as it is.
                        if (result.getCode() != 0 || captcha == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        Bitmap bitmap = LoginPanel.decodeBitmap(captcha.getData());
                        // Any view that is not a ChangePswView is cast to BindIdCardView, so
                        // passing another GameBaseView subtype throws ClassCastException.
                        if (view instanceof ChangePswView) {
                            ((ChangePswView) view).setCheckCode(captcha.getKey(), bitmap);
                        } else {
                            ((BindIdCardView) view).setCaptcha(captcha.getKey(), bitmap);
                        }
                    }
                });
    }
}
