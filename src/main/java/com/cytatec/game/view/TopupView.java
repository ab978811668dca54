/*
 * Tops up platform currency. The pay button parses a whole amount, sends a signed payment request
 * in hundredths with the chosen pay way, and hands the reply to TopupOrderCallback. When the
 * payment page opens a non-http link, OrderWebViewClient stores the order id, launches the link in
 * an external app and sets awaitingReturn. Each instance registers a TopupReturnCallback with the
 * application. getOrder asks the server for the stored order's status and exits on success.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBPayStatusBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.TreeMap;

/**
 * 平台币充值页：输入金额，选择支付宝或微信下单，回到游戏后查询订单
 */
public class TopupView extends GameBaseView implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance. Set only after an external payment link has been
     * launched.
     */
    static boolean awaitingReturn;
    /** 只有最新的充值页在回到游戏时查询它的订单 */
    private static TopupReturnCallback returnCallback;

    private View backButton;
    private EditText moneyInput;
    private RadioButton wechatButton;
    View payButton;
    Activity hostActivity;
    private OnExitListener listener;
    private String orderId;

    public TopupView(Activity activity, OnExitListener listener) {
        super(activity);
        this.hostActivity = activity;
        this.listener = listener;
        // Keeps a single return callback registered: the previous instance's callback is removed
        // before this one's is added, so older pages stop receiving lifecycle events.
        activity.getApplication().unregisterActivityLifecycleCallbacks(returnCallback);
        returnCallback = new TopupReturnCallback(this);
        activity.getApplication().registerActivityLifecycleCallbacks(returnCallback);
    }

    @Override
    final String getLayoutName() {
        return "game_topup_view";
    }

    @Override
    final void initViews() {
        backButton = findView(ResourceHelper.getResourceId("id", "game_topup_back"));
        backButton.setOnClickListener(this);
        moneyInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_topup_money"));
        wechatButton = (RadioButton) findView(ResourceHelper.getResourceId("id", "game_topup_wechat"));
        payButton = findView(ResourceHelper.getResourceId("id", "game_topup_pay"));
        payButton.setOnClickListener(this);
    }

    @Override
    final void reset() {
        // Clears only the amount; the order id and awaitingReturn are left as they were.
        moneyInput.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            listener.onExit();
            return;
        }
        String money = moneyInput.getText().toString();
        int amount;
        try {
            // Empty, non-numeric or out-of-int-range text becomes 0 and is rejected below.
            amount = Integer.parseInt(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The upper bound keeps amount * 100 within int range. Example: 21474837 is refused
        // because 2147483700 would overflow.
        if (amount <= 0 || amount > Integer.MAX_VALUE / 100) {
            ToastUtil.show("请输入充值金额");
            return;
        }
        // "1" when wechatButton is checked, otherwise "0".
        String payWay = wechatButton.isChecked() ? "1" : "0";
        // Made unclickable before the request so repeated taps do not send another order.
        payButton.setClickable(false);
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", UserSession.INSTANCE.getUser().getUserID());
        // Sent in hundredths: an input of 6 becomes "600".
        params.put("amount", String.valueOf(amount * 100));
        params.put("payWay", payWay);
        ApiClient.getService().createPayment(RequestParams.sign(params)).enqueue(new TopupOrderCallback(this, payWay));
    }

    void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** 从支付应用回来后查询订单 */
    void getOrder() {
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", UserSession.INSTANCE.getUser().getUserID());
        // Whatever setOrderId last stored; it stays null if no payment link was ever opened.
        params.put("orderId", orderId);
        ApiClient.getService().getPtbPayStatus(RequestParams.sign(params))
                .enqueue(new ResultCallback<HttpResult<PTBPayStatusBean>>() {
                    @Override
                    public void onSuccess(HttpResult<PTBPayStatusBean> result) {
                        // Success needs both a zero code and pay status 1. Anything else,
                        // including a still-pending order, shows the not-finished toast.
                        if (result.getCode() == 0 && result.getResult().getPay_status() == 1) {
                            ToastUtil.show("充值成功");
                            listener.onExit();
                        } else {
                            ToastUtil.show("支付未完成");
                        }
                    }
                });
    }

    /** 支付页跳转到支付宝时打开支付宝 */
    final class OrderWebViewClient extends WebViewClient {
        private final String orderId;

        OrderWebViewClient(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Ordinary http and https pages keep loading in the web view. Any other scheme is
            // treated as a link for an external payment app.
            if (url.startsWith("http")) {
                return false;
            }
            setOrderId(orderId);
            try {
                hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Set only after startActivity returns. If no app can handle the link, the catch
                // shows a toast and the flag is left unchanged.
                awaitingReturn = true;
            } catch (Exception e) {
                ToastUtil.show("未安装支付宝");
            }
            // Returning true stops the web view from trying to load the non-http link itself.
            return true;
        }
    }

    interface OnExitListener {
        void onExit();
    }
}
