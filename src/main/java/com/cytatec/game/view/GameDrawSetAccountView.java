/*
 * Page for setting the withdrawal account. onClick handles back, a code request to the user's
 * bound phone, and submit, which needs both fields filled before it sends a signed request with
 * the user id, account and code. A successful set closes the page through the same
 * OnSetAccountClosedListener used by the back button. reset calls the timer's onFinish and clears
 * both fields.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.TreeMap;

/**
 * 设置提现账号：账号与发到已绑定手机的验证码
 */
public class GameDrawSetAccountView extends GameBaseView implements View.OnClickListener {

    private View backButton;
    private EditText accountInput;
    private EditText codeInput;
    private TextView getCodeText;
    private View submitButton;
    private CodeCountDownTimer countDownTimer;
    /**
     * Must be non-null, as both the back button and a successful submit call it directly.
     */
    private OnSetAccountClosedListener listener;

    public GameDrawSetAccountView(Context context, OnSetAccountClosedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_draw_set_account_view";
    }

    @Override
    final void initViews() {
        backButton = findView(ResourceHelper.getResourceId("id", "game_set_account_back"));
        backButton.setOnClickListener(this);
        accountInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_set_account_input"));
        codeInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_set_account_code"));
        getCodeText = (TextView) findView(ResourceHelper.getResourceId("id", "game_set_account_get_code"));
        getCodeText.setOnClickListener(this);
        submitButton = findView(ResourceHelper.getResourceId("id", "game_set_account_submit"));
        submitButton.setOnClickListener(this);
        countDownTimer = new CodeCountDownTimer(getCodeText);
    }

    @Override
    final void reset() {
        countDownTimer.onFinish();
        accountInput.setText("");
        codeInput.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            listener.onSetAccountClosed();
        } else if (v == getCodeText) {
            // Started before the request so the get-code text counts down at once; its onFinish is
            // called when the response code is not "0".
            countDownTimer.start();
            ApiClient.getService()
                    .verifyCode(ApiEndpoints.buildVerifyParams(UserSession.INSTANCE.getUser().getPhoneNum(), "0"))
                    .enqueue(new ResultCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(SimpleBean result) {
                            // The message is toasted whatever the code, and getCode is compared as
                            // a string here, unlike the integer check on the submit response.
                            ToastUtil.show(result.getMsg());
                            if (!result.getCode().equals("0")) {
                                countDownTimer.onFinish();
                            }
                        }
                    });
        } else if (TextUtils.isEmpty(accountInput.getText().toString())) {
            ToastUtil.show("请输入提现账号");
        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtil.show("请输入验证码");
        } else {
            TreeMap<String, String> params = RequestParams.newParams();
            params.put("userId", UserSession.INSTANCE.getUser().getUserID());
            // Values are sent as typed, untrimmed; emptiness is checked, but format is not.
            params.put("account", accountInput.getText().toString());
            params.put("verifyCode", codeInput.getText().toString());
            ApiClient.getService().setWithdrawAccount(RequestParams.sign(params))
                    .enqueue(new ResultCallback<HttpResult>() {
                        @Override
                        public void onSuccess(HttpResult result) {
                            ToastUtil.show(result.getMsg());
                            // Only code 0 closes the page; otherwise it stays open with the inputs
                            // kept, so the user can correct them after reading the toast.
                            if (result.getCode() == 0) {
                                listener.onSetAccountClosed();
                            }
                        }
                    });
        }
    }

    interface OnSetAccountClosedListener {
        void onSetAccountClosed();
    }
}
