/*
 * Handles the reset-password response: the server message is always shown as a toast, and the
 * login panel's dialog is dismissed only when PayChannelChecker.check("0", code) holds, while
 * failures go to the inherited handling.
 */
package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;


final class ResetPasswordCallback extends ResultCallback<SimpleBean> {
    final ResetPasswordClickListener listener;

    ResetPasswordCallback(ResetPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {
        ToastUtil.Toast.show(simpleBean.getMsg());
        if (PayChannelChecker.check("0", simpleBean.getCode())) {
            this.listener.panel.dialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<SimpleBean> call, Throwable th) {
        super.onFailure(call, th);
    }
}
