package com.cytatec.game.login;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

final class LoginCallback extends ResultCallback<HttpResult<UserBean>> {

    final SubmitClickListener listener;

    LoginCallback(SubmitClickListener caller) {
        this.listener = caller;
    }

    @Override
    public final void onSuccess(HttpResult<UserBean> result) {
        if (result.getCode() == 0) {
            UserBean user = result.getResult();
            listener.panel.dialog.dismiss();

            UserSession.INSTANCE.saveUser(user);
            UserSession.INSTANCE.saveLogin(user.getAccount(), user.getPassword());
            if (user.getAuthentication()) {
                listener.panel.onAuthResult(true);
            } else {
                listener.panel.onAuthResult(false);
            }
        } else {
            if (listener.panel.alerter != null) {
                listener.panel.alerter.show("提示", result.getMsg());
            }
            listener.panel.loginPresenter.loginFail(result.getMsg());
        }
    }

}
