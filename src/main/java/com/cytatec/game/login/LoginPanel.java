/*
 * Builds the SDK's dialogs for login, registration, password recovery, real-name checks,
 * sub-account choice, account deletion and payment, and the listeners and callbacks in this
 * package read and write its fields. Most pages share the one dialog field: show methods create a
 * fresh uncancelable dialog, and listeners move between pages by replacing its content view.
 * Payment is staged: showPay stores the order arguments, showPayDialog fetches the pay ways for
 * PayStyleObserver, and waitPayResult starts a Timer that runs PayStatusTask every two seconds
 * against orderId. captchaKey and payLaunched are static, so every panel instance shares them.
 */
package com.cytatec.game.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.adapter.PromotionAdapter;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.SubAccountInfoBean;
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

/**
 * 登录、注册、小号、实名与支付面板
 */
public class LoginPanel {

    /**
     * context holds the same Activity object; context is used for inflating views, activity for
     * dialogs and for starting other apps.
     */
    public final Activity activity;
    public final Context context;
    /**
     * The current top-level dialog, replaced by each show method and by showPayWaiting;
     * page-switch listeners set its content view.
     */
    public Dialog dialog;
    /** 选择小号后等待进入游戏的对话框 */
    Dialog loadingDialog;
    /** 接入方回调：登录、登出、支付结果 */
    public final GameUIListener listener;
    /**
     * Shows plain alerts with a single OK button; showMessage does exactly what show does.
     */
    final Alerter messageListener;
    /** 界面入口：悬浮窗、登出与注销 */
    final GameUI gameUI;
    /** 当前图形验证码的 key */
    static String captchaKey;

    public LoginPanel(Activity activity, GameUIListener listener, GameUI gameUI) {
        this.activity = activity;
        this.context = activity;
        this.listener = listener;
        this.messageListener = new Alerter();
        this.gameUI = gameUI;
    }

    /** 提示框 */
    final class Alerter {
        void show(String title, String msg) {
            // The positive button has no listener, so tapping it just closes the alert.
            new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
        }

        void showMessage(String title, String msg) {
            show(title, msg);
        }
    }

    /** 小号列表：每个小号一行，可改昵称；末尾的“添加”新建小号 */
    final class SubAccountAdapter {
        /**
         * The same list object is held by the ConfirmClickListener instances and filled by
         * SubAccountCallback; notifyDataSetChanged redraws from it.
         */
        final ArrayList<SubAccountInfoBean.DataBean> list;
        final LinearLayout container;
        final RelativeLayout layout;
        final LinearLayout addLayout;
        final EditText addInput;
        final UserBean user;

        /**
         * view must be the inflated game_dialog_sub_account layout, since the list container,
         * outer layout, add form and its nickname input are all looked up inside it.
         */
        SubAccountAdapter(ArrayList<SubAccountInfoBean.DataBean> list, View view, UserBean user) {
            this.list = list;
            this.container = view.findViewById(ResourceHelper.getResourceId("id", "ll_sub_account_list"));
            this.layout = view.findViewById(ResourceHelper.getResourceId("id", "rl_sub_account"));
            this.addLayout = view.findViewById(ResourceHelper.getResourceId("id", "ll_add_sub_account"));
            this.addInput = view.findViewById(ResourceHelper.getResourceId("id", "et_add_nickname"));
            this.user = user;
        }

        void notifyDataSetChanged() {
            // Every call removes all old rows and inflates a fresh row per bean, so listeners are
            // bound again each time.
            container.removeAllViews();
            for (SubAccountInfoBean.DataBean bean : list) {
                View item = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", "game_item_sub_account"), container, false);
                TextView name = item.findViewById(ResourceHelper.getResourceId("id", "tv_sub_account_name"));
                name.setText(bean.getAccount());
                LinearLayout showLayout = item.findViewById(ResourceHelper.getResourceId("id", "ll_sub_account_show"));
                LinearLayout editLayout = item.findViewById(ResourceHelper.getResourceId("id", "ll_sub_account_edit"));
                View edit = item.findViewById(ResourceHelper.getResourceId("id", "iv_sub_account_edit"));
                // An id of -1 marks the add entry: it has no edit icon, and tapping its name opens
                // the add form instead of logging in.
                if (bean.getId() == -1) {
                    edit.setVisibility(View.GONE);
                    name.setOnClickListener(new ShowLayoutClickListener(LoginPanel.this, addLayout));
                } else {
                    // For a real sub-account, the name logs in with it, the edit icon toggles the
                    // show and edit rows, and confirm renames it (the true flag) with this adapter
                    // passed in for the redraw.
                    name.setOnClickListener(new LoginClickListener(LoginPanel.this, layout, user, bean));
                    edit.setOnClickListener(new ToggleLayoutClickListener(LoginPanel.this, showLayout, editLayout));
                    EditText input = item.findViewById(ResourceHelper.getResourceId("id", "et_sub_account_nickname"));
                    item.findViewById(ResourceHelper.getResourceId("id", "btn_sub_account_confirm")).setOnClickListener(
                            new ConfirmClickListener(LoginPanel.this, input, true, user, bean, editLayout, list, this));
                }
                container.addView(item);
            }
        }
    }

    /** 显示登录框；自动登录打开且记住了账号时直接登录 */
    public void showLogin() {
        dialog = newDialog();
        View view = createLoginView();
        dialog.setContentView(view);
        dialog.show();
        // Auto-login clicks the login button itself, so it goes through AccountLoginClickListener
        // with the prefilled account and password, and it runs only after the dialog is shown.
        if (UserSession.INSTANCE.isAutoLogin() && !TextUtils.isEmpty(UserSession.INSTANCE.getLoginAccount())) {
            view.findViewById(ResourceHelper.getResourceId("id", "btn_login")).performClick();
        }
    }

    /**
     * No title and not cancelable, so back cannot close these pages; of the pages built here,
     * showDestroyAccount alone turns cancel back on.
     */
    private Dialog newDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        return d;
    }

    /** 账号密码登录页，填入记住的账号密码 */
    View createLoginView() {
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_login"), null);
        EditText account = view.findViewById(ResourceHelper.getResourceId("id", "et_account"));
        EditText password = view.findViewById(ResourceHelper.getResourceId("id", "et_password"));
        // Both fields start from the remembered session values, and these are what auto-login
        // submits.
        account.setText(UserSession.INSTANCE.getLoginAccount());
        password.setText(UserSession.INSTANCE.getLoginPassword());
        view.findViewById(ResourceHelper.getResourceId("id", "btn_login")).setOnClickListener(new AccountLoginClickListener(this, account, password));
        view.findViewById(ResourceHelper.getResourceId("id", "tv_quick_registration")).setOnClickListener(new ShowRegisterClickListener(this));
        view.findViewById(ResourceHelper.getResourceId("id", "tv_forget_password")).setOnClickListener(new ForgetPasswordClickListener(this));
        return view;
    }

    /** 登录或注册成功后：已实名进入小号列表，否则先实名 */
    void showAuth(boolean authenticated) {
        dialog = newDialog();
        // Either page goes into a brand-new dialog, and the dialog field is reassigned to it.
        dialog.setContentView(authenticated ? createSubAccountView() : createRealNameView());
        dialog.show();
    }

    /** 小号列表页 */
    View createSubAccountView() {
        // Keeps the dialog that holds this list, so it stays reachable after the dialog field is
        // reassigned.
        loadingDialog = dialog;
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_sub_account"), null);
        UserBean user = UserSession.INSTANCE.getUser();
        // Starts empty; the adapter and both confirm paths share this list, and SubAccountCallback
        // fills it when the request returns.
        ArrayList<SubAccountInfoBean.DataBean> list = new ArrayList<>();
        SubAccountAdapter adapter = new SubAccountAdapter(list, view, user);
        // Confirm on the add form creates a sub-account: false flag and null bean, unlike the
        // rename path in the adapter.
        view.findViewById(ResourceHelper.getResourceId("id", "btn_add_confirm")).setOnClickListener(
                new ConfirmClickListener(this, adapter.addInput, false, user, null, adapter.addLayout, list, adapter));
        view.findViewById(ResourceHelper.getResourceId("id", "btn_add_cancel")).setOnClickListener(new HideLayoutClickListener(this, adapter.addLayout));
        adapter.addLayout.setOnClickListener(new NoOpClickListener(this));
        // The fetch is asynchronous and the view is returned at once, so the page shows no rows
        // until the reply.
        ApiClient.getService().getGameUserList(ApiEndpoints.userPath(user.getUserID())).enqueue(new SubAccountCallback(this, list, adapter));
        return view;
    }

    /** 实名认证页 */
    private View createRealNameView() {
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_real_name"), null);
        LinearLayout form = view.findViewById(ResourceHelper.getResourceId("id", "ll_real_name_form"));
        LinearLayout done = view.findViewById(ResourceHelper.getResourceId("id", "ll_real_name_done"));
        EditText name = view.findViewById(ResourceHelper.getResourceId("id", "et_real_name"));
        EditText idCard = view.findViewById(ResourceHelper.getResourceId("id", "et_id_card"));
        view.findViewById(ResourceHelper.getResourceId("id", "btn_real_name_submit")).setOnClickListener(
                new RealNameClickListener(this, name, idCard, UserSession.INSTANCE.getUser(), form, done));
        view.findViewById(ResourceHelper.getResourceId("id", "btn_enter_game")).setOnClickListener(new EnterGameClickListener(this));
        done.setOnClickListener(new IgnoreClickListener(this));
        return view;
    }

    /** 找回密码页：手机号、验证码、新密码 */
    View createForgetView() {
        // Reuses the login layout: the password row and forget link are hidden and the code and
        // new-password rows shown, so et_account takes the phone number here.
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_login"), null);
        EditText account = view.findViewById(ResourceHelper.getResourceId("id", "et_account"));
        EditText code = view.findViewById(ResourceHelper.getResourceId("id", "et_verification_code"));
        EditText password = view.findViewById(ResourceHelper.getResourceId("id", "et_set_password"));
        TextView getCode = view.findViewById(ResourceHelper.getResourceId("id", "tv_get_verification_code"));
        TextView toLogin = view.findViewById(ResourceHelper.getResourceId("id", "tv_quick_registration"));
        Button submit = view.findViewById(ResourceHelper.getResourceId("id", "btn_login"));
        ((TextView) view.findViewById(ResourceHelper.getResourceId("id", "tv_title"))).setText("找回密码");
        view.findViewById(ResourceHelper.getResourceId("id", "ll_password")).setVisibility(View.GONE);
        view.findViewById(ResourceHelper.getResourceId("id", "tv_forget_password")).setVisibility(View.GONE);
        view.findViewById(ResourceHelper.getResourceId("id", "ll_verification_code")).setVisibility(View.VISIBLE);
        view.findViewById(ResourceHelper.getResourceId("id", "ll_set_password")).setVisibility(View.VISIBLE);
        account.setHint("请输入手机号");
        toLogin.setText("登录");
        submit.setText("确定");
        // The bottom link, relabelled 登录, goes back to login through SlideInClickListener.
        toLogin.setOnClickListener(new SlideInClickListener(this));
        getCode.setOnClickListener(new GetCodeClickListener(this, account, getCode));
        // The reset listener gets the phone, code and new-password fields, not the hidden login
        // password field.
        submit.setOnClickListener(new ResetPasswordClickListener(this, account, code, password));
        return view;
    }

    /** 注销账号：向绑定的手机发验证码，勾选注销协议后提交 */
    public void showDestroyAccount() {
        dialog = newDialog();
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_destroy_account"), null);
        // The code goes to the phone number stored on the session user, not to typed input, and
        // that number is shown as plain text.
        String phone = UserSession.INSTANCE.getUser().getPhoneNum();
        TextView phoneView = view.findViewById(ResourceHelper.getResourceId("id", "tv_destroy_phone"));
        TextView getCode = view.findViewById(ResourceHelper.getResourceId("id", "tv_destroy_get_code"));
        CheckBox agreement = view.findViewById(ResourceHelper.getResourceId("id", "cb_destroy_agreement"));
        EditText code = view.findViewById(ResourceHelper.getResourceId("id", "et_destroy_code"));
        phoneView.setText(phone);
        SpannableString protocol = new SpannableString("《注销协议》");
        // The span covers the whole protocol text, from 0 to its length, so any part of it is
        // clickable.
        protocol.setSpan(new ProtocolLinkSpan(this), 0, protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.append(protocol);
        // Without LinkMovementMethod, the span appended to the checkbox text would not receive
        // clicks.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        getCode.setOnClickListener(new SendCodeClickListener(this, phone, getCode));
        view.findViewById(ResourceHelper.getResourceId("id", "btn_destroy_confirm")).setOnClickListener(new DestroyAccountClickListener(this, agreement, code));
        // Unlike the other newDialog pages, this one can be closed with back.
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /** 图形验证码：data:image/png;base64,... */
    public static Bitmap decodeBitmap(String data) {
        // Decodes only the part after the first comma: for input shaped "prefix,payload", payload
        // is Base64-decoded; with no comma the [1] index throws, and bytes that are not an image
        // make decodeByteArray return null.
        byte[] bytes = Base64.decode(data.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // showPay 存下的支付参数（选券后重开支付框时再用）：金额（分）、区服 id、商品 id、商品名、描述、数量、单价（分）、
    // 角色名、角色等级、角色 id、透传参数、回调地址
    String money;
    String serverId;
    String itemId;
    String itemName;
    String des;
    String itemCount;
    String price;
    String roleName;
    String roleLevel;
    String roleId;
    String expand;
    String callbackUrl;
    /**
     * Backing list of the coupon dialog's adapter; loadPromotions changes it in place and never
     * reassigns it.
     */
    List<PromotionBean.DataBean> coupons = new ArrayList<>();
    /**
     * 1-based page of the coupon list; showCouponDialog resets it to 1, and page 1 replaces the
     * list instead of appending.
     */
    int pageIndex = 1;
    // 0 支付宝、1 微信、99 代币、66 平台币
    String payType;
    String discountFlag;
    /**
     * Order being polled; waitPayResult sets it, and checkBalancePay relies on it being set
     * already.
     */
    String orderId;
    /**
     * Only one polling timer is kept: showPayWaiting cancels the old one before each new wait.
     */
    Timer timer;
    PayStatusTask payStatusTask;
    /**
     * Static; true after the WebView hands a pay URL to another app, false when that launch
     * throws.
     */
    static boolean payLaunched;

    public void showPay(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                        String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl) {
        // Everything is stored before the dialog opens, so showPayDialog can later be called again
        // from these fields.
        this.money = money;
        this.serverId = serverId;
        this.itemId = itemId;
        this.itemName = itemName;
        this.des = des;
        this.itemCount = itemCount;
        this.price = price;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleId = roleId;
        this.expand = expand;
        this.callbackUrl = callbackUrl;
        showPayDialog(money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel, roleId, expand, callbackUrl);
    }

    void showPayDialog(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                       String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl) {
        // A null coupon opens the pay dialog without any coupon applied.
        showPayDialog(money, serverId, itemId, itemName, des, itemCount, price, roleName, roleLevel, roleId, expand, callbackUrl, null);
    }

    /** 向服务器取支付方式，PayStyleObserver 据此显示折扣或普通支付框 */
    void showPayDialog(String money, String serverId, String itemId, String itemName, String des, String itemCount,
                       String price, String roleName, String roleLevel, String roleId, String expand, String callbackUrl,
                       UserCouponBean.DataBean coupon) {
        // Needs a logged-in session user, since getUserID builds the request path.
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
        // The adapter shares coupons and the stored money; the coupon click listener gets
        // couponDialog along with the panel.
        PromotionAdapter adapter = new PromotionAdapter(context, coupons, true, money, new CouponClickListener(this, couponDialog));
        listView.setAdapter(adapter);
        listView.setXListViewListener(new ListRefreshListener(this, listView, adapter));
        couponDialog.findViewById(ResourceHelper.getResId("id", "game_tv_pay_no_coupon"))
                .setOnClickListener(new NoCouponClickListener(this, couponDialog));
        couponDialog.show();
        // Reset after show but before the first load, so the first reply clears coupons left from
        // an earlier opening.
        pageIndex = 1;
        loadPromotions(listView, adapter);
    }

    void loadPromotions(final XListView listView, final PromotionAdapter adapter) {
        // The TreeMap keeps keys in sorted order, and the whole map goes through
        // RequestParams.sign before the call.
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", UserSession.INSTANCE.getUser().getUserID());
        params.put("page", "" + pageIndex);
        ApiClient.getService().getUserCouponList(RequestParams.sign(params)).enqueue(new ResultCallback<PromotionBean>() {
            @Override
            public void onSuccess(PromotionBean result) {
                // Only page 1 clears the list; any later page appends to it.
                if (pageIndex == 1) {
                    coupons.clear();
                }
                // A non-zero code or null data adds nothing, but the adapter still refreshes and
                // both list indicators are stopped.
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
        // Counts an activity as alive only when it is non-null, not finishing and not destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    static Bitmap createQrBitmap(String content) {
        try {
            // Asks ZXing for a 400x400 QR matrix, then copies it into pixels row by row; at width
            // 400, the point x=3, y=2 goes to index 2*400+3 = 803.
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
            // An encoding failure returns null, so callers get no bitmap.
            return null;
        }
    }

    /** 等待支付结果的对话框（扫码支付时显示二维码）；取消即停止轮询 */
    private ImageView showPayWaiting(String message) {
        // Stops any previous poll before the new wait starts.
        if (timer != null) {
            timer.cancel();
        }
        // The dialog on screen is closed and the wait dialog takes its place in the dialog field.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, ResourceHelper.getResId("style", "CommDialog"));
        dialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay_wait"));
        ((TextView) dialog.findViewById(ResourceHelper.getResId("id", "game_tv_pay_wait"))).setText(message);
        // Cancel is bound to this wait dialog, not to whatever the dialog field holds later.
        dialog.findViewById(ResourceHelper.getResId("id", "game_btn_pay_cancel")).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
        // Returns the QR image view; waitPayResult ignores it, showQrDialog fills it.
        return (ImageView) dialog.findViewById(ResourceHelper.getResId("id", "game_iv_pay_qr"));
    }

    /** 已拉起支付应用：轮询订单状态 */
    void waitPayResult(String orderId) {
        // Must run before the new Timer is made, because showPayWaiting cancels whatever timer
        // holds; the other order would cancel the fresh one.
        showPayWaiting("支付完成后请返回游戏");
        this.orderId = orderId;
        timer = new Timer();
        payStatusTask = new PayStatusTask(this);
        // First check after 2 ms, then every 2000 ms, until the timer is cancelled.
        timer.schedule(payStatusTask, 2, 2000L);
    }

    /** 微信无法拉起时扫码支付：下单（微信），二维码与轮询由 OrderCallback 完成；failedOrderId 为拉起失败的那一单 */
    void showQrDialog(String amount, String money, String serverId, String itemId, String itemName, String des,
                              String itemCount, String price, String roleName, String roleLevel, String roleId,
                              UserCouponBean.DataBean coupon, String failedOrderId) {
        // The wait dialog opens before the order request, so its QR view can be passed to
        // OrderCallback.
        ImageView qrView = showPayWaiting("请使用微信扫码支付");
        UserBean user = UserSession.INSTANCE.getUser();
        // The coupon id as text, or empty when there is no coupon or it has no id.
        String couponId = coupon != null && coupon.getId() != null ? coupon.getId() + "" : "";
        ApiClient.getService().generateOrder(ApiEndpoints.buildPayParams(user.getUserID(), money, amount, serverId,
                itemId, itemName, des, itemCount, user.getSubAccountId() + "", price, roleName, roleLevel, roleId, "1",
                couponId, expand, callbackUrl)).enqueue(new OrderCallback(this, qrView));
    }

    /** 代币（db）或平台币（ptb）订单：即查一次，并轮询至支付完成 */
    void checkBalancePay(String type) {
        // Passes orderId back into itself, so it must already be set; the one-off getPayOrder
        // query runs alongside the timer.
        waitPayResult(orderId);
        ApiClient.getService().getPayOrder(ApiEndpoints.buildPayStatusRequest(orderId,
                UserSession.INSTANCE.getUser().getUserID(), type)).enqueue(new PaySuccessCallback(this));
    }

    /** 隐藏 WebView 中的支付页跳往支付应用（alipays://、weixin:// 等）时拉起它，并等待支付结果 */
    final class PayWebViewClient extends WebViewClient {

        final String orderId;

        PayWebViewClient(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https pages stay in the WebView; any other scheme is handed to the system.
            if (url.startsWith("http")) {
                return false;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                payLaunched = true;
                // Polling starts only after the pay app was launched without error.
                waitPayResult(orderId);
            } catch (Exception e) {
                // If starting the activity throws, for example when no app handles the scheme, the
                // game gets paySuccess(0) and no polling starts.
                payLaunched = false;
                listener.paySuccess(0);
            }
            // Returning true stops the WebView from loading the non-http URL itself.
            return true;
        }
    }
}
