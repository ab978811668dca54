/*
 * Turns the tapped promotion into a coupon and reopens the pay dialog with the panel's stored
 * order fields plus that coupon, then closes the coupon list dialog.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.UserCouponBean;

final class CouponClickListener implements View.OnClickListener {

    final LoginPanel loginPanel;
    final Dialog dialog;

    CouponClickListener(LoginPanel loginPanel, Dialog dialog) {
        this.loginPanel = loginPanel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view's tag must hold the Integer index of its entry in loginPanel.coupons.
        int position = (Integer) view.getTag();
        PromotionBean.DataBean promotion = loginPanel.coupons.get(position);
        UserCouponBean.DataBean coupon = new UserCouponBean.DataBean();

        coupon.setId(promotion.getGame_coupon_id());
        // The coupon bean holds money amounts as strings, so the numeric promotion values are
        // concatenated into text.
        coupon.setMoney("" + promotion.getMoney());
        coupon.setPay_money("" + promotion.getPay_money());
        coupon.setEnd_date(promotion.getEnd_date());

        loginPanel.showPayDialog(loginPanel.money, loginPanel.serverId, loginPanel.itemId, loginPanel.itemName, loginPanel.des, loginPanel.itemCount, loginPanel.price, loginPanel.roleName, loginPanel.roleLevel, loginPanel.roleId, loginPanel.expand, loginPanel.callbackUrl, coupon);
        dialog.dismiss();
    }
}
