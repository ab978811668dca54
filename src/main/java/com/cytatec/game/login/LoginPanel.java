package com.cytatec.game.login;

// ---- login side imports ----
// ---- end of login side imports ----


// ---- pay side imports ----
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatec.game.adapter.PromotionAdapter;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;
import com.cytatec.game.view.xlistview.XListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
// ---- end of pay side imports ----

/**
 * 登录、注册、小号、实名与支付面板
 */
public class LoginPanel {

    // ---- login side ----
    // ---- end of login side ----


    // ---- pay side ----
    // showPay 存下的支付参数（选券后重开支付框时再用）：金额（分）、区服 id、商品 id、商品名、描述、数量、单价（分）、
    // 角色名、角色等级、角色 id、透传参数、回调地址
    String titleText;
    String contentText;
    String hintText;
    String cancelText;
    String confirmText;
    String errorText;
    String successText;
    String abandonText;
    String farewellText;
    String tombText;
    String bloodText;
    String prisonText;
    List<PromotionBean.DataBean> coupons = new ArrayList<>();
    int pageIndex = 1;
    // 0 支付宝、1 微信、99 代币、66 平台币
    String payType;
    String discountFlag;
    String orderId;
    Timer timer;
    PayStatusTask payStatusTask;
    static boolean payLaunched;

    public void showPay(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                        String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl) {
        titleText = money;
        contentText = serverId;
        hintText = itemId;
        cancelText = itemName;
        confirmText = des;
        errorText = itemCount;
        successText = price;
        abandonText = roleName;
        farewellText = roleLevel;
        tombText = roleId;
        bloodText = expand;
        prisonText = callbackUrl;
        showPayDialog(money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel, roleId, expand, callbackUrl);
    }

    void showPayDialog(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                       String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl) {
        showPayDialog(money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel, roleId, expand, callbackUrl, null);
    }

    /** 向服务器取支付方式，PayStyleObserver 据此显示折扣或普通支付框 */
    void showPayDialog(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                       String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl,
                       UserCouponBean.DataBean coupon) {
        UserBean user = UserSession.INSTANCE.getUser();
        ApiClient.getService().getPayWay(ApiEndpoints.userPath(user.getUserID()))
                .enqueue(new PayStyleObserver(this, user, money, coupon, itemName, price, des, serverId, itemId,
                        itemCount, roleName, roleLevel, roleId, expand, callbackUrl));
    }

    /** 选择优惠券：列表中“去使用”带券重开支付框，“不使用优惠券”不带券重开 */
    void showCouponDialog() {
        Dialog couponDialog = new Dialog(context, ResourceHelper.getResId("style", "CommDialog"));
        couponDialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay_coupon"));
        XListView listView = (XListView) couponDialog.findViewById(ResourceHelper.getResId("id", "game_lv_pay_coupon"));
        PromotionAdapter adapter = new PromotionAdapter(context, coupons, true, titleText, new CouponClickListener(this, couponDialog));
        listView.setAdapter(adapter);
        listView.setXListViewListener(new ListRefreshListener(this, listView, adapter));
        couponDialog.findViewById(ResourceHelper.getResId("id", "game_tv_pay_no_coupon"))
                .setOnClickListener(new SubmitClickListener(this, couponDialog));
        couponDialog.show();
        pageIndex = 1;
        loadPromotions(listView, adapter);
    }

    void loadPromotions(final XListView listView, final PromotionAdapter adapter) {
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", UserSession.INSTANCE.getUser().getUserID());
        params.put("page", "" + pageIndex);
        ApiClient.getService().getUserCouponList(RequestParams.sign(params)).enqueue(new ResultCallback<PromotionBean>() {
            @Override
            public void onSuccess(PromotionBean result) {
                if (pageIndex == 1) {
                    coupons.clear();
                }
                if (result.getCode() == 0 && result.getData() != null) {
                    coupons.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    static Bitmap createQrBitmap(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /** 等待支付结果的对话框（扫码支付时显示二维码）；取消即通知游戏支付取消 */
    private ImageView showPayWaiting(String message) {
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, ResourceHelper.getResId("style", "CommDialog"));
        dialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay_wait"));
        ((TextView) dialog.findViewById(ResourceHelper.getResId("id", "game_tv_pay_wait"))).setText(message);
        dialog.findViewById(ResourceHelper.getResId("id", "game_btn_pay_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timer != null) {
                    timer.cancel();
                }
                orderId = null;
                dialog.dismiss();
                dialog = null;
                listener.paySuccess(2);
            }
        });
        dialog.show();
        return (ImageView) dialog.findViewById(ResourceHelper.getResId("id", "game_iv_pay_qr"));
    }

    /** 已拉起支付应用：轮询订单状态 */
    private void waitPayResult(String orderId) {
        showPayWaiting("支付完成后请返回游戏");
        this.orderId = orderId;
        timer = new Timer();
        payStatusTask = new PayStatusTask(this);
        timer.schedule(payStatusTask, 2, 2000L);
    }

    /** 微信无法拉起时扫码支付：下单（微信），二维码与轮询由 OrderCallback 完成；failedOrderId 为拉起失败的那一单 */
    private void showQrDialog(String amount, String money, String serverId, String itemId, String itemName, String des,
                              String itemCount, String price, String roleName, String roleLevel, String roleId,
                              UserCouponBean.DataBean coupon, String failedOrderId) {
        ImageView qrView = showPayWaiting("请使用微信扫码支付");
        UserBean user = UserSession.INSTANCE.getUser();
        String couponId = coupon != null && coupon.getId() != null ? coupon.getId() + "" : "";
        ApiClient.getService().generateOrder(ApiEndpoints.buildPayParams(user.getUserID(), money, amount, serverId,
                itemId, itemName, des, itemCount, user.getSubAccountId() + "", price, roleName, roleLevel, roleId, "1",
                couponId, "", "")).enqueue(new OrderCallback(this, qrView));
    }

    /** 代币（db）或平台币（ptb）订单：即查一次，并轮询至支付完成 */
    private void checkBalancePay(String type) {
        waitPayResult(orderId);
        ApiClient.getService().getPayOrder(ApiEndpoints.buildPayStatusRequest(orderId,
                UserSession.INSTANCE.getUser().getUserID(), type)).enqueue(new PaySuccessCallback(this));
    }

    static void access$900(LoginPanel panel, String type) {
        panel.checkBalancePay(type);
    }

    static void access$1300(LoginPanel panel, String amount, String money, String serverId, String itemId,
                            String itemName, String des, String itemCount, String price, String roleName,
                            String roleLevel, String roleId, UserCouponBean.DataBean coupon, String orderId) {
        panel.showQrDialog(amount, money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel,
                roleId, coupon, orderId);
    }

    static void access$1500(LoginPanel panel, String orderId) {
        panel.waitPayResult(orderId);
    }

    /** 隐藏 WebView 中的支付页跳往支付应用（alipays://、weixin:// 等）时拉起它，并等待支付结果 */
    final class PayWebViewClient extends WebViewClient {

        final String orderId;

        PayWebViewClient(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http")) {
                return false;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                payLaunched = true;
                waitPayResult(orderId);
            } catch (Exception e) {
                payLaunched = false;
                listener.paySuccess(0);
            }
            return true;
        }
    }
    // ---- end of pay side ----
}
