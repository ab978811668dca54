/*
 * Withdrawal page for platform currency. reset clears the inputs and fetches the user's withdrawal
 * accounts, and WithdrawAccountsCallback passes them to showAccounts, which builds one radio
 * button per account. onClick handles back, sending a code to the user's bound phone, and
 * submitting. Submit checks that money and code are filled, takes the selected account's id and
 * sends a signed withdrawal request handled by WithdrawCallback. Selection is read from each
 * bean's isSelected flag, and WithdrawAccountClickListener receives the same list.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 平台币提现：选择提现账号，输入金额与验证码
 */
public class GameDrawMoneyView extends GameBaseView implements View.OnClickListener {

    private View backButton;
    private RadioGroup accountsGroup;
    private EditText moneyInput;
    private EditText codeInput;
    private TextView getCodeText;
    private View submitButton;
    private CodeCountDownTimer countDownTimer;
    /**
     * Starts empty, so a submit before the accounts arrive loops over nothing and sends an empty
     * accountId.
     */
    private List<PTBDrawAccountBean> accounts = new ArrayList<>();
    Handler handler;
    OnDrawMoneyClosedListener resultListener;

    public GameDrawMoneyView(Context context, OnDrawMoneyClosedListener listener) {
        super(context);
        this.resultListener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    final String getLayoutName() {
        return "game_draw_money_view";
    }

    @Override
    final void initViews() {
        backButton = findView(ResourceHelper.getResourceId("id", "game_draw_back"));
        backButton.setOnClickListener(this);
        accountsGroup = (RadioGroup) findView(ResourceHelper.getResourceId("id", "game_draw_accounts"));
        moneyInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_draw_money_input"));
        codeInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_draw_code"));
        getCodeText = (TextView) findView(ResourceHelper.getResourceId("id", "game_draw_get_code"));
        getCodeText.setOnClickListener(this);
        submitButton = findView(ResourceHelper.getResourceId("id", "game_draw_submit"));
        submitButton.setOnClickListener(this);
        countDownTimer = new CodeCountDownTimer(getCodeText);
    }

    @Override
    final void reset() {
        // Inputs are cleared before the account request; the accounts group is rebuilt only when
        // WithdrawAccountsCallback calls showAccounts.
        countDownTimer.onFinish();
        moneyInput.setText("");
        codeInput.setText("");
        ApiClient.getService()
                .getWithdrawAccount(ApiEndpoints.userPath(UserSession.INSTANCE.getUser().getUserID()))
                .enqueue(new WithdrawAccountsCallback(this));
    }

    /** 显示提现账号，默认选中第一个 */
    static void showAccounts(GameDrawMoneyView view, List<PTBDrawAccountBean> accounts) {
        view.accounts = accounts;
        view.accountsGroup.removeAllViews();
        for (PTBDrawAccountBean account : accounts) {
            RadioButton button = new RadioButton(view.getContext());
            button.setText(account.getAccount());
            button.setTag(account);
            button.setOnClickListener(new WithdrawAccountClickListener(view, accounts));
            view.accountsGroup.addView(button);
            // Checked only after addView, so the RadioGroup is already tracking the button and
            // unchecks any other checked one.
            button.setChecked(account.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            resultListener.onDrawMoneyClosed();
        } else if (v == getCodeText) {
            // The countdown starts before the request, using the phone of the saved user;
            // WithdrawCodeCallback gets the same timer so it can end it.
            countDownTimer.start();
            ApiClient.getService()
                    .verifyCode(ApiEndpoints.buildVerifyParams(UserSession.INSTANCE.getUser().getPhoneNum(), "0"))
                    .enqueue(new WithdrawCodeCallback(this, countDownTimer));
        } else if (TextUtils.isEmpty(moneyInput.getText().toString())) {
            ToastUtil.show("请输入提现金额");
        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtil.show("请输入验证码");
        } else {
            String accountId = "";
            // There is no break, so if several beans are flagged the last one wins; for example
            // ids 7 and 9 both selected give "9", and none selected leaves "".
            for (PTBDrawAccountBean account : accounts) {
                if (account.isSelected()) {
                    accountId = String.valueOf(account.getId());
                }
            }
            TreeMap<String, String> params = RequestParams.newParams();
            params.put("userId", UserSession.INSTANCE.getUser().getUserID());
            params.put("accountId", accountId);
            // Money and code are sent exactly as typed, untrimmed.
            params.put("money", moneyInput.getText().toString());
            params.put("verifyCode", codeInput.getText().toString());
            ApiClient.getService().withdraw(RequestParams.sign(params)).enqueue(new WithdrawCallback(this));
        }
    }

    interface OnDrawMoneyClosedListener {
        void onDrawMoneyClosed();
    }
}
