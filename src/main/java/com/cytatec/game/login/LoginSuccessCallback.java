/*
 * Handles the sub-account login reply. On code 0 it closes the loading dialog and records the
 * sub-account on the user bean and the saved session. It then marks the session logged in, saves
 * identity data and shows the floating view before calling the panel's login listener. Any other
 * code only shows the server message.
 */
package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.SubAccountBean;
import com.cytatec.game.bean.UserBean;

final class LoginSuccessCallback extends ResultCallback<SubAccountBean> {
    final LoginClickListener listener;

    LoginSuccessCallback(LoginClickListener callback) {
        super();
        this.listener = callback;
    }

    @Override
    public final void onSuccess(SubAccountBean body) {
        handleLogin(body);
    }

    private void handleLogin(SubAccountBean body) {
        if (Integer.valueOf(body.getCode()) == 0) {
            listener.panel.loadingDialog.dismiss();
            ToastUtil.show("登陆成功");

            // These write the response's user ID and account onto the UserBean the click listener
            // was built with.
            listener.userBean.setSubAccountId(body.getData().getUser_id());
            listener.userBean.setSubAccountName(body.getData().getAccount());
            // The session user is updated from the selected sub-account entry instead, each time
            // by reading the user, changing it and saving it.
            UserSession nameSession = UserSession.INSTANCE;
            String account = listener.subAccount.getAccount();
            UserBean nameUser = nameSession.getUser();
            nameUser.setSubAccountName(account);
            nameSession.saveUser(nameUser);
            UserSession idSession = UserSession.INSTANCE;
            int id = listener.subAccount.getId();
            UserBean idUser = idSession.getUser();
            idUser.setSubAccountId(id);
            idSession.saveUser(idUser);
            UserSession.INSTANCE.loggedIn = true;
            UserSession.INSTANCE.saveIdentity(body.getData().getReal_name(), body.getData().getId_card());
            listener.panel.gameUI.showFloatView();

            // This is built after the session is saved, so the login listener runs with the
            // session already updated. userID comes from the response, not the selected entry.
            ExternalBean externalBean = new ExternalBean();
            externalBean.account = listener.userBean.getAccount();
            externalBean.token = body.getData().getLogin_token();
            externalBean.userID = String.valueOf(body.getData().getUser_id());
            externalBean.pi = body.getData().getPi();
            externalBean.msg = body.getMsg();

            listener.panel.listener.loginSuccess(externalBean);
        } else {
            if (listener.panel.messageListener != null) {
                listener.panel.messageListener.show("提示", body.getMsg());
            }
        }
    }

    @Override
    public final void onFailure(Call<SubAccountBean> apiError, Throwable t) {
        super.onFailure(apiError, t);
    }
}
