/*
 * Continues to payment without a coupon: reopens the pay dialog using the order fields saved on
 * the panel, calling the showPayDialog overload that takes no coupon argument, then closes this
 * dialog.
 */
package com.cytatec.game.login;

import android.app.Dialog;
import android.view.View;

final class NoCouponClickListener implements View.OnClickListener {

    final LoginPanel loginPanel;
    final Dialog dialog;

    NoCouponClickListener(LoginPanel loginPanel, Dialog dialog) {
        this.loginPanel = loginPanel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        loginPanel.showPayDialog(loginPanel.money, loginPanel.serverId, loginPanel.itemId, loginPanel.itemName, loginPanel.des, loginPanel.itemCount, loginPanel.price, loginPanel.roleName, loginPanel.roleLevel, loginPanel.roleId, loginPanel.expand, loginPanel.callbackUrl);
        dialog.dismiss();
    }
}
