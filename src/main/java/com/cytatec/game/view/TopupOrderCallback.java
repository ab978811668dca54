/*
 * Handles the server's reply to a top-up order request and starts the payment. A success code
 * re-enables the pay button and then picks a path by pay channel. For channel "1", it opens the
 * order string as a URI in another app and sets the shared static flag TopupView.awaitingReturn.
 * TopupReturnCallback uses that flag to query the order when the host activity resumes. For any
 * other channel, it loads the order string as HTML into a hidden WebView, and an
 * OrderWebViewClient bound to the order id follows the page. An error code shows the server
 * message.
 */
package com.cytatec.game.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.login.ActivityUtil;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ToastUtil.Toast;

final class TopupOrderCallback extends ResultCallback<HttpResult<PayOrder>> {
    /**
     * The owning view provides the pay button, the host activity and the order-id holder.
     */
    final TopupView topupView;
    /**
     * The channel chosen when the order was made, which decides how the order string is used.
     */
    final String payChannel;

    TopupOrderCallback(TopupView topupView, String payChannel) {
        this.topupView = topupView;
        this.payChannel = payChannel;
    }

    @Override
    public final void onSuccess(HttpResult<PayOrder> result) {
        if (result.getCode() == 0) {
            topupView.payButton.setClickable(true);
            PayOrder order=result.getResult();
            if (PayChannelChecker.check("1",payChannel)) {
                // The order id is stored on the view before the app is left, so it is still there
                // after the user returns.
                topupView.setOrderId(order.getOrderId());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(order.getOrderStr()));
                    topupView.hostActivity.startActivity(intent);
                    // The flag is set only after startActivity returns, so a failed launch never
                    // marks a return as pending.
                    TopupView.awaitingReturn = true;
                } catch (Exception e) {
                    // A failed parse or a URI no installed app can open ends here, and the user is
                    // told.
                    TopupView.awaitingReturn = false;
                    Toast.show("未安装微信");
                }
            } else {
                // Hidden WebView that loads the order page
                FrameLayout content = ActivityUtil.getRootLayout(topupView.hostActivity);
                // The WebView is built on the application context and attached to the root layout,
                // where it stays hidden.
                WebView webView = new WebView(topupView.hostActivity.getApplicationContext());
                webView.setVisibility(View.GONE);
                content.addView(webView);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webView.setWebViewClient(topupView.new OrderWebViewClient(order.getOrderId()));
                // With no base URL, the order string is read as inline HTML markup, and its
                // scripts can run.
                webView.loadDataWithBaseURL(null, order.getOrderStr(), "text/html", "utf-8", null);
            }
        } else {
            Toast.show(result.getMsg());
            // The button is re-enabled on failure too, so the user can try again.
            topupView.payButton.setClickable(true);
        }
    }

}
