/*
 * Handles the server reply to the order request from PayButtonClickListener. On code 0 it closes
 * the payment dialog and branches on the panel's payType through PayChannelChecker. "1" opens the
 * returned order string as a URI in another activity. "99" and "66" store the order id and run the
 * panel's balance check with "db" or "ptb". Any other value renders the returned HTML in an
 * invisible WebView. A non-zero code shows the server message, and a transport failure re-enables
 * the button after the base class runs.
 */
package com.cytatec.game.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

final class PayOrderCallback
        extends ResultCallback<HttpResult<PayOrder>> {

    final PayButtonClickListener buttonListener;

    PayOrderCallback(PayButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public final void onSuccess(HttpResult<PayOrder> result) {
        // Re-enabled before the code is checked, so every reply, success or error, unlocks the
        // button that PayButtonClickListener disabled.
        buttonListener.button.setClickable(true);
        if (result.getCode() == 0) {
            buttonListener.dialog.dismiss();
            PayOrder payResult = result.getResult();

            // Type "1": open the order URL directly, falling back to the dialog if launching fails
            if (PayChannelChecker.check("1", buttonListener.observer.panel.payType)) {
                // The order id goes to waitPayResult before the launch, so this call happens even
                // when the launch below throws and the QR dialog takes over.
                buttonListener.observer.panel.waitPayResult(payResult.getOrderId());
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payResult.getOrderStr()));
                    buttonListener.observer.panel.activity.startActivity(intent);
                    // payLaunched is a static flag on LoginPanel; it becomes true only after
                    // startActivity returns without throwing.
                    LoginPanel.payLaunched = true;
                } catch (Exception e) {
                    // Any exception from parsing the URI or from startActivity lands here, for
                    // example when no activity can handle the URI; the QR dialog receives the
                    // already created order id.
                    buttonListener.observer.panel.showQrDialog(buttonListener.payAmount, buttonListener.observer.amount, buttonListener.observer.serverId, buttonListener.observer.itemId, buttonListener.observer.itemName, buttonListener.observer.itemDesc, buttonListener.observer.itemCount, buttonListener.observer.itemPrice, buttonListener.observer.roleName, buttonListener.observer.roleLevel, buttonListener.observer.roleId, buttonListener.observer.coupon, payResult.getOrderId());
                    LoginPanel.payLaunched = false;
                }
            } else if (PayChannelChecker.check("99", buttonListener.observer.panel.payType)) {
                // The order id is stored on the panel first, because checkBalancePay is given only
                // the balance kind ("db" here, "ptb" for "66") and no id.
                buttonListener.observer.panel.orderId = payResult.getOrderId();
                buttonListener.observer.panel.checkBalancePay("db");
            } else if (PayChannelChecker.check("66", buttonListener.observer.panel.payType)) {
                buttonListener.observer.panel.orderId = payResult.getOrderId();
                buttonListener.observer.panel.checkBalancePay("ptb");
            } else {
                // Other types: load the returned HTML in a hidden WebView
                FrameLayout root = ActivityUtil.getRootLayout(buttonListener.observer.panel.activity);
                // The WebView is built on the application context, kept GONE and attached to the
                // activity's root layout, and JavaScript is enabled before the page loads.
                WebView webView = new WebView(
                        buttonListener.observer.panel.activity.getApplicationContext());
                webView.setVisibility(View.GONE);
                root.addView(webView);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(buttonListener.observer.panel.new PayWebViewClient(payResult.getOrderId()));
                // Here the order string is loaded as a UTF-8 HTML document, while branch "1"
                // treats the same field as a URI.
                webView.loadDataWithBaseURL(null, payResult.getOrderStr(), "text/html", "utf-8", null);
            }
        } else {
            // Appending "" keeps a null message from failing; it is then shown as the text "null".
            ToastUtil.Toast.show(result.getMsg() + "");
        }
    }

    /**
     * Repeats onSuccess step for step, with the same button reset, the same branches on payType
     * and the same toast on a non-zero code.
     */
    private void handleResult(final HttpResult<PayOrder> result) {
        buttonListener.button.setClickable(true);
        if (result.getCode() == 0) {
            buttonListener.dialog.dismiss();
            final PayOrder payResult = result.getResult();

            if (PayChannelChecker.check("1", buttonListener.observer.panel.payType)) {
                buttonListener.observer.panel.waitPayResult(payResult.getOrderId());
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payResult.getOrderStr()));
                    buttonListener.observer.panel.activity.startActivity(intent);
                    LoginPanel.payLaunched = true;
                } catch (Exception e) {
                    buttonListener.observer.panel.showQrDialog(buttonListener.payAmount, buttonListener.observer.amount, buttonListener.observer.serverId, buttonListener.observer.itemId, buttonListener.observer.itemName, buttonListener.observer.itemDesc, buttonListener.observer.itemCount, buttonListener.observer.itemPrice, buttonListener.observer.roleName, buttonListener.observer.roleLevel, buttonListener.observer.roleId, buttonListener.observer.coupon, payResult.getOrderId());
                    LoginPanel.payLaunched = false;
                }
            } else if (PayChannelChecker.check("99", buttonListener.observer.panel.payType)) {
                buttonListener.observer.panel.orderId = payResult.getOrderId();
                buttonListener.observer.panel.checkBalancePay("db");
            } else if (PayChannelChecker.check("66", buttonListener.observer.panel.payType)) {
                buttonListener.observer.panel.orderId = payResult.getOrderId();
                buttonListener.observer.panel.checkBalancePay("ptb");
            } else {
                FrameLayout root = ActivityUtil.getRootLayout(buttonListener.observer.panel.activity);
                WebView webView = new WebView(
                        buttonListener.observer.panel.activity.getApplicationContext());
                webView.setVisibility(View.GONE);
                root.addView(webView);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(buttonListener.observer.panel.new PayWebViewClient(payResult.getOrderId()));
                webView.loadDataWithBaseURL(null, payResult.getOrderStr(), "text/html", "utf-8", null);
            }
        } else {
            ToastUtil.Toast.show(result.getMsg() + "");
        }
    }

    @Override
    public final void onFailure(Call<HttpResult<PayOrder>> apiException, Throwable throwable) {
        // The base ResultCallback handles the failure first. The button then becomes clickable
        // again for a retry, while the payment dialog stays open.
        super.onFailure(apiException, throwable);
        buttonListener.button.setClickable(true);
    }
}
