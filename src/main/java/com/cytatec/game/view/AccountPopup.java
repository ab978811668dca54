/*
 * Builds an account panel inside a PopupWindow. A ParentView provides the frame and a right-hand
 * container, and most sub-views are built into that container, each wired to a listener that
 * receives this popup. The constructor runs in a fixed order: the presenter first, then the
 * ParentView, because later views need its right view, and the PopupWindow last, with the
 * ParentView as its content. showPopup displays the window, resets it to the account page, loads
 * unread articles and fills the account labels from the user session.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.handler.AccountPresenter;

/**
 * @desc 账户弹窗处理
 */
public final class AccountPopup {
    /**
     * Fields other than gameUi are public, protected or package-private, so listeners and the
     * presenter in this package can reach sibling views. The constructor sets each view field
     * once.
     */
    public Activity activity;
    public ParentView parentView;
    public AccountView accountView;
    GiftView giftView;
    ArticlesView articlesView;
    PromotionListView promotionListView;
    WalletView walletView;
    TopupView topupView;
    GameDrawSetAccountView gameDrawSetAccountView;
    GameExpenseDetailsView gameExpenseDetailsView;
    protected GameDrawMoneyView gameDrawMoneyView;
    ChangePswView changePswView;
    BindIdCardView bindIdCardView;
    BindEmailView bindEmailView;
    DelBindView delBindView;
    BindPhoneView bindPhoneView;
    PayRecordView payRecordView;
    public PopupWindow popupWindow;
    public DismissCallback callback;
    AccountPresenter presenter;
    private GameUI gameUi;

    /**
     * Hook for code that needs to know when the popup closes; this class only stores it in the
     * callback field.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    private void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    public AccountPopup(GameUI gameUi, Activity activity, GameUIListener listener) {
        this.gameUi = gameUi;
        this.activity = activity;
        // The presenter receives this popup before any view exists, so any view field it reads
        // during its own construction is still null.
        this.presenter = new AccountPresenter(this, gameUi, listener);
        // Must run before the other view inits, because each call to parentView.getRightView()
        // below would throw a NullPointerException while parentView is null.
        this.initParentView();
        this.initAccountView();
        this.initGiftView();
        this.initArticlesView();
        this.initPromotionListView();
        this.initWalletView();
        this.initTopupView();
        this.initGameDrawSetAccountView();
        this.initGameExpenseDetailsView();
        this.initGameDrawMoneyView();
        this.initChangePswView();
        this.initBindIdCardView();
        this.initBindEmailView();
        this.initDelBindView();
        this.initBindPhoneView();
        this.initPayRecordView();
        // Runs last so the window is created only after every sub-view has been built around
        // parentView.
        this.initPopupWindow();
    }

    private void initPayRecordView() {
        this.payRecordView = new PayRecordView(this.activity, this.parentView.getRightView());
        this.payRecordView.setListener(new PayRecordListener(this));
    }

    private void initBindPhoneView() {
        this.bindPhoneView = new BindPhoneView(this.activity, this.parentView.getRightView());
        this.bindPhoneView.setListener(new BindPhoneListener(this));
    }

    private void initDelBindView() {
        this.delBindView = new DelBindView(this.activity, this.parentView.getRightView());
        this.delBindView.setListener(new DelBindListener(this));
    }

    private void initBindEmailView() {
        this.bindEmailView = new BindEmailView(this.activity, this.parentView.getRightView());
        this.bindEmailView.setListener(new BindEmailListener(this));
    }

    private void initBindIdCardView() {
        this.bindIdCardView = new BindIdCardView(this.activity, this.parentView.getRightView());
        this.bindIdCardView.setListener(new BindIdCardListener(this));
    }

    private void initChangePswView() {
        this.changePswView = new ChangePswView(this.activity, this.parentView.getRightView());
        this.changePswView.setListener(new ChangePswListener(this));
    }

    private void initGiftView() {
        this.giftView = new GiftView(this.activity, this.parentView.getRightView());
        this.giftView.setListener(new GiftSendListener(this));
    }

    private void initArticlesView() {
        // Unlike the views above, this view and the promotion list take their listener through the
        // constructor instead of setListener.
        this.articlesView = new ArticlesView(this.activity, this.parentView.getRightView(), new VisibilityListener(this));
    }

    private void initPromotionListView() {
        this.promotionListView = new PromotionListView(this.activity, this.parentView.getRightView(), new CouponListener(this));
    }

    private void initWalletView() {
        // This view, like the top-up, expense-details, set-account and draw-money views, gets no
        // right-view container, only the activity and a listener.
        this.walletView = new WalletView(this.activity, new WalletListener(this));
    }

    private void initTopupView() {
        this.topupView = new TopupView(this.activity, new TopupListener(this));
    }

    private void initGameExpenseDetailsView() {
        this.gameExpenseDetailsView = new GameExpenseDetailsView(this.activity, new ExpenseDetailsListener(this));
    }

    private void initGameDrawSetAccountView() {
        this.gameDrawSetAccountView = new GameDrawSetAccountView(this.activity, new SetAccountListener(this));
    }

    private void initGameDrawMoneyView() {
        this.gameDrawMoneyView = new GameDrawMoneyView(this.activity, new DrawMoneyListener(this));
    }

    private void initAccountView() {
        this.accountView = new AccountView(this.activity, this.parentView.getRightView());
        this.accountView.setListener(new AccountListener(this));
    }

    private void initParentView() {
        this.parentView = new ParentView(this.activity);
        this.parentView.setViewListener(new ParentListener(this));
    }

    private void initPopupWindow() {
        this.popupWindow = new PopupWindow(this.activity);
        // Reads the display size so the window can span the full screen height. For example, on a
        // display 1920 pixels tall the window is 1920 pixels high, while its width follows the
        // content.
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(outMetrics.heightPixels);
        // The window has a non-null background, which the platform needs on older versions before
        // an outside tap can dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // With clipping disabled, the window may extend past the screen bounds instead of being
        // moved inside them.
        this.popupWindow.setClippingEnabled(false);
        // The animation style id is looked up at runtime by resource type and name.
        this.popupWindow.setAnimationStyle(ResourceHelper.getResId("style", "my_pop_anim_style"));
        this.popupWindow.setContentView(this.parentView);
    }

	/**
	 * Puts the account view back in the right-hand area and checks navigation button index 0. Each
	 * call to showPopup does this, so the popup opens on the same page wherever the user left it.
	 */
	public final void refresh() {
        this.parentView.showView(this.accountView);
        this.parentView.setBtnChecked(0);
    }

    public void showPopup() {
        // Shown over the activity's decor view with left gravity, at offset 0 horizontally and 1
        // pixel vertically.
        this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.LEFT, 0, 1);
        // A new dismiss listener is created on every show and replaces the one set before.
        this.popupWindow.setOnDismissListener(new AccountPopupDismissListener(this));
        this.refresh();
        this.parentView.loadUnreadArticles();
        AccountView view = this.accountView;
        // The labels are filled only when both text views exist; otherwise they keep whatever text
        // they had. The account and sub-account names are read fresh from the session on each
        // show.
        if (view.accountText != null && view.subUserText != null) {
            view.accountText.setText("\u8d26\u53f7\uff1a"
                    + UserSession.INSTANCE.getUser().getAccount());
            view.subUserText.setText("\u7528\u6237\uff1a"
                    + UserSession.INSTANCE.getUser().getSubAccountName());
        }
    }
    
    /**
     * Each static accessor below takes a popup as its argument and returns the matching field of
     * that instance, with no checks or copying.
     */
    private static DelBindView getDelBindView(AccountPopup popup) {
        return popup.delBindView;
    }

    private static ArticlesView getArticlesView(AccountPopup popup) {
        return popup.articlesView;
    }

    private static ParentView getParentView(AccountPopup popup) {
        return popup.parentView;
    }

    private static GameExpenseDetailsView getGameExpenseDetailsView(AccountPopup popup) {
        return popup.gameExpenseDetailsView;
    }

    private static PayRecordView getPayRecordView(AccountPopup popup) {
        return popup.payRecordView;
    }

    private static BindPhoneView getBindPhoneView(AccountPopup popup) {
        return popup.bindPhoneView;
    }

    private static AccountPresenter getPresenter(AccountPopup popup) {
        return popup.presenter;
    }

    private static PromotionListView getPromotionListView(AccountPopup popup) {
        return popup.promotionListView;
    }

    private static GameDrawSetAccountView getGameDrawSetAccountView(AccountPopup popup) {
        return popup.gameDrawSetAccountView;
    }

    private static DismissCallback getCallback(AccountPopup popup) {
        return popup.callback;
    }

    private static PopupWindow getPopupWindow(AccountPopup popup) {
        return popup.popupWindow;
    }

    private static TopupView getTopupView(AccountPopup popup) {
        return popup.topupView;
    }

    private static BindEmailView getBindEmailView(AccountPopup popup) {
        return popup.bindEmailView;
    }

    private static WalletView getWalletView(AccountPopup popup) {
        return popup.walletView;
    }

    private static ChangePswView getChangePswView(AccountPopup popup) {
        return popup.changePswView;
    }

    private static BindIdCardView getBindIdCardView(AccountPopup popup) {
        return popup.bindIdCardView;
    }

    private static AccountView getAccountView(AccountPopup popup) {
        return popup.accountView;
    }

    private static GiftView getGiftView(AccountPopup popup) {
        return popup.giftView;
    }

}
