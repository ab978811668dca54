/*
 * Handles the reply to a pay-style request. When the reply code is 0, it builds and shows one of
 * two payment dialogs for the order whose fields were captured at construction. A reply with
 * isOpenDiscount 1 gets the wide discount dialog, whose price has the coupon taken off and the
 * discount applied; any other value gets the narrow dialog, whose payment rows are laid out from
 * the returned channel list. Both variants write panel.discountFlag and attach click listeners
 * that are handed this observer, so those listeners can reach the stored order fields. A non-zero
 * code shows the reply message as a toast instead, and the private showPayDialog repeats the same
 * steps for a result passed to it.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;
import com.cytatec.game.login.ToastUtil.Toast;

import java.util.List;

/**
 * Holds one order's details as final fields; amount and itemPrice are integer strings in
 * hundredths of the displayed unit, since every place they are shown divides them by 100.0.
 */
final class PayStyleObserver extends ResultCallback<HttpResult<PayStyleBean>> {

  final LoginPanel panel;
  final UserBean userBean;
  /**
   * Parsed with Integer.parseInt, so it must hold an integer when the discount dialog is built;
   * the plain dialog treats an empty value as 0.
   */
  final String amount;
  /**
   * May be null, and its money may be null; in either case no coupon amount is subtracted or shown
   * in either dialog.
   */
  final UserCouponBean.DataBean coupon;
  final String itemName;
  final String itemPrice;
  final String itemDesc;
  final String serverId;
  final String itemId;
  final String itemCount;
  final String roleName;
  final String roleLevel;
  final String roleId;
  final String expand;
  final String callbackUrl;

  /**
   * Only stores its arguments and checks none, so a non-numeric amount or itemPrice fails only
   * later, inside onSuccess.
   */
  PayStyleObserver(
      LoginPanel panel,
      UserBean userBean,
      String amount,
      UserCouponBean.DataBean coupon,
      String itemName,
      String itemPrice,
      String itemDesc,
      String serverId,
      String itemId,
      String itemCount,
      String roleName,
      String roleLevel,
      String roleId,
      String expand,
      String callbackUrl) {
    this.panel = panel;
    this.userBean = userBean;
    this.amount = amount;
    this.coupon = coupon;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemDesc = itemDesc;
    this.serverId = serverId;
    this.itemId = itemId;
    this.itemCount = itemCount;
    this.roleName = roleName;
    this.roleLevel = roleLevel;
    this.roleId = roleId;
    this.expand = expand;
    this.callbackUrl = callbackUrl;
  }

  @Override
  public void onFailure(Call<HttpResult<PayStyleBean>> tag, Throwable e) {
    super.onFailure(tag, e);
  }

  @Override
  public void onSuccess(HttpResult<PayStyleBean> result) {
    // Code 0 means the reply carries a PayStyleBean; any other code goes to the toast at the end.
    if (result.getCode() == 0) {
      final PayStyleBean styleBean = result.getResult();
      // Value 1 selects the discount dialog, and the second if below tests the opposite, so
      // exactly one dialog is built per reply as long as getIsOpenDiscount returns the same value
      // both times.
      if (styleBean.getIsOpenDiscount() == 1) {
        final int discountVal = styleBean.getDiscountRate();
        final Dialog dialog = new Dialog(panel.context, ResourceHelper.getResId("style", "CommDialog"));
        dialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay_discount"));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        // The width is fixed to 450 dp converted to pixels and applied to the window before
        // show(); the plain dialog uses 300 dp.
        int width = ActivityUtil.dp2px(panel.context, 450.0F);
        lay.width = width;
        window.setAttributes(lay);
        dialog.show();
        // Records on the shared panel that the discount variant is the one open; the plain branch
        // writes "0".
        panel.discountFlag = "1";
        FrameLayout flCloseDis = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_close_discount"));
        TextView tvOriPrice = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_name_discount"));
        TextView tvAmount = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_price_discount"));
        TextView tvDiscount = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_discount"));
        TextView tvAmountDis = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_real_discount"));
        TextView tvAmountDe = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_real_pay_discount"));
        final FrameLayout flWx = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_wechat_discount"));
        final FrameLayout flAli = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_alipay_discount"));
        final FrameLayout flPround = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_PTB_discount"));
        TextView tvPay = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_game_pay_imm"));
        LinearLayout llUserCoupon = (LinearLayout) dialog.findViewById(ResourceHelper.getResId("id", "ll_game_user_coupon"));
        TextView tvCost = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_game_user_coupon"));
        // isCoupon 1 shows the coupon row; the row gets its click listener either way, but a GONE
        // view receives no taps.
        if (userBean.getIsCoupon() == 1) {
          llUserCoupon.setVisibility(View.VISIBLE);
        } else {
          llUserCoupon.setVisibility(View.GONE);
        }
        llUserCoupon.setOnClickListener(new UseCouponClickListener(this, dialog));
        int costFee = 0;
        if (coupon != null && coupon.getMoney() != null) {
          // Coupon money is a decimal string scaled to hundredths and truncated by the int cast,
          // e.g. "5.5" becomes 550.
          costFee = (int) (Float.valueOf(coupon.getMoney()) * 100);
        }
        // The pay amount is (amount minus coupon) times the rate as a percent, rounded up: amount
        // 999, no coupon, rate 85 gives 999*85/100.0 = 849.15, ceil 850, shown as 8.5元. An empty
        // amount throws NumberFormatException here.
        int amountFee = (int) Math.ceil((Integer.parseInt(amount) - costFee) * discountVal / 100.0);
        tvOriPrice.setText("" + itemName);
        // itemPrice is shown as is, so this figure includes neither the coupon nor the discount.
        tvAmount.setText((Integer.parseInt(itemPrice) / 100.0) + "元");
        // The rate is shown on a ten-point scale, so 85 is displayed as 8.5折.
        tvDiscount.setText((discountVal / 10.0) + "折");
        tvAmountDis.setText((amountFee / 100.0) + "元");
        tvAmountDe.setText((amountFee / 100.0) + "元");
        // The raw money string is shown, keeping the server's formatting, e.g. -5.5元.
        if (coupon != null && coupon.getMoney() != null) {
          tvCost.setText("-" + coupon.getMoney() + "元");
        }
        // Each pay-type listener is handed its own row first, then the other two rows of the
        // three.
        flWx.setOnClickListener(new WechatPayTypeListener(this, flWx, flAli, flPround));
        flAli.setOnClickListener(new AlipayPayTypeListener(this, flAli, flWx, flPround));
        flPround.setOnClickListener(new PtbPayTypeListener(this, flPround, flWx, flAli));
        flCloseDis.setOnClickListener(new DialogDismissListener(this, dialog));
        // The pay listener receives amountFee as computed above, in hundredths, rather than the
        // raw amount.
        tvPay.setOnClickListener(new DiscountPayClickListener(this, tvPay, dialog, amountFee));
      }

      // else 没有开启用户专享折扣
      if (styleBean.getIsOpenDiscount() != 1) {
        // Plain variant: discountFlag "0" and a 300 dp dialog with radio rows for payment.
        panel.discountFlag = "0";
        final Dialog dialog = new Dialog(panel.context, ResourceHelper.getResId("style", "CommDialog"));
        dialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay"));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        int width = ActivityUtil.dp2px(panel.context, 300.0F);
        lay.width = width;
        window.setAttributes(lay);
        dialog.show();
        TextView tvPrice = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_money"));
        Button btnPay = (Button) dialog.findViewById(ResourceHelper.getResId("id", "btn_pay"));
        FrameLayout flPayUserCoupon = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_user_coupon"));
        if (userBean.getIsCoupon() == 1) {
          flPayUserCoupon.setVisibility(View.VISIBLE);
        } else {
          flPayUserCoupon.setVisibility(View.GONE);
        }
        flPayUserCoupon.setOnClickListener(new UseCouponClickListener(this, dialog));
        RadioButton rbWx = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_wexin"));
        RadioButton rbAli = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_alipay"));
        RadioButton rbBalance = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_db"));
        RadioButton rbPlatform = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_PTB"));
        TextView rbMore = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_more"));
        TextView tvCost = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_game_pay_coupon"));
        // Both online rows and the more toggle start hidden; the count of channel codes left below
        // decides which reappear.
        rbWx.setVisibility(View.GONE);
        rbAli.setVisibility(View.GONE);
        rbMore.setVisibility(View.GONE);
        if (coupon != null && coupon.getMoney() != null) {
          tvCost.setText("-" + coupon.getMoney() + "元");
        }
        // Codes 99 and 66 are tied to the db and ptb balance rows and are removed from the list
        // once handled, so only the remaining codes are laid out as online rows.
        List<Integer> channels = styleBean.getChannels();
        if (channels.contains(99)) {
          // A balance row appears only with a positive balance; with balance 0 the code is still
          // removed, so that channel gets no row at all.
          if (styleBean.getDbBalance() > 0) {
            rbBalance.setVisibility(View.VISIBLE);
            rbBalance.setText("代币（剩余" + styleBean.getDbBalance() + "代币)");
          } else {
            rbBalance.setVisibility(View.GONE);
          }
          int index = channels.indexOf(99);
          // remove is given the int from indexOf, so it removes by position, not by value; only
          // the first 99 is removed.
          channels.remove(index);
        } else {
          rbBalance.setVisibility(View.GONE);
        }
        if (channels.contains(66)) {
          if (styleBean.getPtbBalance() > 0) {
            rbPlatform.setVisibility(View.VISIBLE);
            rbPlatform.setText("平台币（剩余" + styleBean.getPtbBalance() + "平台币)");
          } else {
            rbPlatform.setVisibility(View.GONE);
          }
          int index = channels.indexOf(66);
          channels.remove(index);
        } else {
          rbPlatform.setVisibility(View.GONE);
        }
        // With one code left only rbWx shows; with two or more, rbWx and the more toggle show
        // while rbAli stays hidden; with none, both stay hidden from above. Example: [0, 1, 99]
        // with db balance 20 leaves [0, 1] and shows the balance row, rbWx and more.
        if (channels.size() == 1) {
          rbWx.setVisibility(View.VISIBLE);
          rbAli.setVisibility(View.GONE);
          rbMore.setVisibility(View.GONE);
        } else if (channels.size() >= 2) {
          rbWx.setVisibility(View.VISIBLE);
          rbAli.setVisibility(View.GONE);
          rbMore.setVisibility(View.VISIBLE);
        }
        // Only positions 0 and 1 are styled: position 0 fills rbWx and position 1 fills rbAli,
        // whatever the view names. Code 0 gets the game_pay_alipay icon and label, and any other
        // code gets the game_pay_wechat ones; codes past the second get no row.
        for (int i = 0; i < channels.size(); i++) {
          if (i == 0) {
            if (channels.get(i) == 0) {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_alipay"));
              // setCompoundDrawables draws nothing without bounds, so each drawable is first sized
              // to its minimum width and height.
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbWx.setCompoundDrawables(pic, null, select, null);
              rbWx.setText("支付宝");
            } else {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_wechat"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbWx.setCompoundDrawables(pic, null, select, null);
              rbWx.setText("微信");
            }
          } else if (i == 1) {
            if (channels.get(i) == 0) {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_alipay"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbAli.setCompoundDrawables(pic, null, select, null);
              rbAli.setText("支付宝");
            } else {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_wechat"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbAli.setCompoundDrawables(pic, null, select, null);
              rbAli.setText("微信");
            }
          }
        }

        RadioGroup payType = (RadioGroup) dialog.findViewById(ResourceHelper.getResId("id", "game_rg_pay_way"));
        // Selection changes in the radio group go to PayWayCheckedListener, which is given this
        // observer and the reply bean.
        payType.setOnCheckedChangeListener(new PayWayCheckedListener(this, styleBean));
        // The more toggle is handed rbAli, the row left hidden when two or more codes remain,
        // together with itself.
        rbMore.setOnClickListener(new MorePayWaysClickListener(this, rbAli, rbMore));
        FrameLayout closeView = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_close"));
        int costFee = 0;
        if (coupon != null && coupon.getMoney() != null) {
          // Same coupon scaling as the discount dialog: "2" becomes 200.
          costFee = (int) (Float.valueOf(coupon.getMoney()) * 100);
        }
        String amountCost = "";
        // An empty amount gives "0" and skips the coupon; otherwise the coupon is subtracted in
        // hundredths, so amount "1000" with coupon "2" gives "800", shown as ￥8.0 and 立即支付¥8.0.
        if (!TextUtils.isEmpty(amount)) {
          amountCost = "" + (Integer.parseInt(amount) - costFee);
        } else {
          amountCost = "0";
        }
        // amountCost is kept as a string and re-parsed for display; dividing by 100.0 shows 800 as
        // 8.0 and 1234 as 12.34.
        tvPrice.setText("￥" + Integer.parseInt(amountCost) / 100.0);
        btnPay.setText("立即支付¥" + Integer.parseInt(amountCost) / 100.0);
        closeView.setOnClickListener(new PayCancelClickListener(this, dialog));
        // The pay listener receives amountCost, which has the coupon taken off but no discount, as
        // a string in hundredths.
        btnPay.setOnClickListener(new PayButtonClickListener(this, btnPay, dialog, amountCost));
      }
    } else {
      // The reply message is shown as is; concatenation with "" turns a null message into the text
      // "null".
      Toast.show("" + result.getMsg());
    }
  }

  /**
   * Builds the same two dialog variants from a given result with the same steps as onSuccess, so a
   * change to either dialog's layout or pricing has to be made in both methods to keep them alike.
   */
  private void showPayDialog(HttpResult<PayStyleBean> result) {
    if (result.getCode() == 0) {
      final PayStyleBean styleBean = result.getResult();
      if (styleBean.getIsOpenDiscount() == 1) {
        final int discountVal = styleBean.getDiscountRate();
        final Dialog dialog = new Dialog(panel.context, ResourceHelper.getResId("style", "CommDialog"));
        dialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay_discount"));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        int width = ActivityUtil.dp2px(panel.context, 450.0F);
        lay.width = width;
        window.setAttributes(lay);
        dialog.show();
        // As in onSuccess, this records on the panel that the discount variant is open.
        panel.discountFlag = "1";
        FrameLayout flCloseDis = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_close_discount"));
        TextView tvOriPrice = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_name_discount"));
        TextView tvAmount = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_price_discount"));
        TextView tvDiscount = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_discount"));
        TextView tvAmountDis = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_real_discount"));
        TextView tvAmountDe = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_item_real_pay_discount"));
        final FrameLayout flWx = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_wechat_discount"));
        final FrameLayout flAli = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_alipay_discount"));
        final FrameLayout flPround = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_PTB_discount"));
        TextView tvPay = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_game_pay_imm"));
        LinearLayout llUserCoupon = (LinearLayout) dialog.findViewById(ResourceHelper.getResId("id", "ll_game_user_coupon"));
        TextView tvCost = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_game_user_coupon"));
        if (userBean.getIsCoupon() == 1) {
          llUserCoupon.setVisibility(View.VISIBLE);
        } else {
          llUserCoupon.setVisibility(View.GONE);
        }
        llUserCoupon.setOnClickListener(new UseCouponClickListener(this, dialog));
        int costFee = 0;
        if (coupon != null && coupon.getMoney() != null) {
          costFee = (int) (Float.valueOf(coupon.getMoney()) * 100);
        }
        // Same rounding as onSuccess: amount 2000, coupon "5.5" (550) and rate 90 give
        // 1450*90/100.0 = 1305.0, so 13.05元 is shown and passed to the pay listener.
        int amountFee = (int) Math.ceil((Integer.parseInt(amount) - costFee) * discountVal / 100.0);
        tvOriPrice.setText("" + itemName);
        tvAmount.setText((Integer.parseInt(itemPrice) / 100.0) + "元");
        tvDiscount.setText((discountVal / 10.0) + "折");
        tvAmountDis.setText((amountFee / 100.0) + "元");
        tvAmountDe.setText((amountFee / 100.0) + "元");
        if (coupon != null && coupon.getMoney() != null) {
          tvCost.setText("-" + coupon.getMoney() + "元");
        }
        flWx.setOnClickListener(new WechatPayTypeListener(this, flWx, flAli, flPround));
        flAli.setOnClickListener(new AlipayPayTypeListener(this, flAli, flWx, flPround));
        flPround.setOnClickListener(new PtbPayTypeListener(this, flPround, flWx, flAli));
        flCloseDis.setOnClickListener(new DialogDismissListener(this, dialog));
        tvPay.setOnClickListener(new DiscountPayClickListener(this, tvPay, dialog, amountFee));
      }

      // else 没有开启用户专享折扣
      if (styleBean.getIsOpenDiscount() != 1) {
        // Plain variant: discountFlag "0" and the 300 dp dialog.
        panel.discountFlag = "0";
        final Dialog dialog = new Dialog(panel.context, ResourceHelper.getResId("style", "CommDialog"));
        dialog.setContentView(ResourceHelper.getResId("layout", "game_dialog_pay"));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        int width = ActivityUtil.dp2px(panel.context, 300.0F);
        lay.width = width;
        window.setAttributes(lay);
        dialog.show();
        TextView tvPrice = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_money"));
        Button btnPay = (Button) dialog.findViewById(ResourceHelper.getResId("id", "btn_pay"));
        FrameLayout flPayUserCoupon = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_pay_user_coupon"));
        if (userBean.getIsCoupon() == 1) {
          flPayUserCoupon.setVisibility(View.VISIBLE);
        } else {
          flPayUserCoupon.setVisibility(View.GONE);
        }
        flPayUserCoupon.setOnClickListener(new UseCouponClickListener(this, dialog));
        RadioButton rbWx = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_wexin"));
        RadioButton rbAli = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_alipay"));
        RadioButton rbBalance = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_db"));
        RadioButton rbPlatform = (RadioButton) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_PTB"));
        TextView rbMore = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "game_rb_pay_more"));
        TextView tvCost = (TextView) dialog.findViewById(ResourceHelper.getResId("id", "tv_game_pay_coupon"));
        rbWx.setVisibility(View.GONE);
        rbAli.setVisibility(View.GONE);
        rbMore.setVisibility(View.GONE);
        if (coupon != null && coupon.getMoney() != null) {
          tvCost.setText("-" + coupon.getMoney() + "元");
        }
        List<Integer> channels = styleBean.getChannels();
        if (channels.contains(99)) {
          if (styleBean.getDbBalance() > 0) {
            rbBalance.setVisibility(View.VISIBLE);
            rbBalance.setText("代币（剩余" + styleBean.getDbBalance() + "代币)");
          } else {
            rbBalance.setVisibility(View.GONE);
          }
          int index = channels.indexOf(99);
          // Removal by position again, so only the first 99 leaves the list.
          channels.remove(index);
        } else {
          rbBalance.setVisibility(View.GONE);
        }
        if (channels.contains(66)) {
          if (styleBean.getPtbBalance() > 0) {
            rbPlatform.setVisibility(View.VISIBLE);
            rbPlatform.setText("平台币（剩余" + styleBean.getPtbBalance() + "平台币)");
          } else {
            rbPlatform.setVisibility(View.GONE);
          }
          int index = channels.indexOf(66);
          channels.remove(index);
        } else {
          rbPlatform.setVisibility(View.GONE);
        }
        if (channels.size() == 1) {
          rbWx.setVisibility(View.VISIBLE);
          rbAli.setVisibility(View.GONE);
          rbMore.setVisibility(View.GONE);
        } else if (channels.size() >= 2) {
          rbWx.setVisibility(View.VISIBLE);
          rbAli.setVisibility(View.GONE);
          rbMore.setVisibility(View.VISIBLE);
        }
        // As above, only the first two remaining codes are styled, onto rbWx and rbAli in that
        // order.
        for (int i = 0; i < channels.size(); i++) {
          if (i == 0) {
            if (channels.get(i) == 0) {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_alipay"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbWx.setCompoundDrawables(pic, null, select, null);
              rbWx.setText("支付宝");
            } else {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_wechat"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbWx.setCompoundDrawables(pic, null, select, null);
              rbWx.setText("微信");
            }
          } else if (i == 1) {
            if (channels.get(i) == 0) {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_alipay"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbAli.setCompoundDrawables(pic, null, select, null);
              rbAli.setText("支付宝");
            } else {
              Drawable pic = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_wechat"));
              pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
              Drawable select = panel.context.getResources().getDrawable(ResourceHelper.getResId("drawable", "game_pay_way_sel"));
              select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
              rbAli.setCompoundDrawables(pic, null, select, null);
              rbAli.setText("微信");
            }
          }
        }

        RadioGroup payType = (RadioGroup) dialog.findViewById(ResourceHelper.getResId("id", "game_rg_pay_way"));
        payType.setOnCheckedChangeListener(new PayWayCheckedListener(this, styleBean));
        rbMore.setOnClickListener(new MorePayWaysClickListener(this, rbAli, rbMore));
        FrameLayout closeView = (FrameLayout) dialog.findViewById(ResourceHelper.getResId("id", "fl_close"));
        int costFee = 0;
        if (coupon != null && coupon.getMoney() != null) {
          costFee = (int) (Float.valueOf(coupon.getMoney()) * 100);
        }
        String amountCost = "";
        // An empty amount again yields "0" with no coupon subtracted.
        if (!TextUtils.isEmpty(amount)) {
          amountCost = "" + (Integer.parseInt(amount) - costFee);
        } else {
          amountCost = "0";
        }
        tvPrice.setText("￥" + Integer.parseInt(amountCost) / 100.0);
        btnPay.setText("立即支付¥" + Integer.parseInt(amountCost) / 100.0);
        closeView.setOnClickListener(new PayCancelClickListener(this, dialog));
        // The pay button receives the coupon-reduced amount string, as in onSuccess.
        btnPay.setOnClickListener(new PayButtonClickListener(this, btnPay, dialog, amountCost));
      }
    } else {
      // A non-zero code shows the reply message as a toast and builds no dialog.
      Toast.show("" + result.getMsg());
    }
  }
}
