package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

final class LoginCallback extends ResultCallback<HttpResult<UserBean>> {
  private final LoginClickListener clickListener;

  private final String username;

  private final String password;

  LoginCallback(LoginClickListener clickListener, String username, String password) {
    this.clickListener = clickListener;
    this.username = username;
    this.password = password;
  }

  @Override public final void onSuccess(HttpResult<UserBean> result) {
    handleLoginResult(result);
  }

  private void handleLoginResult(HttpResult<UserBean> result) {
    if (result.getCode() == 0) {
      final UserBean user = result.getResult();
      // login success
      Navigator.navigate(username, password);
      clickListener.panel.dialog.dismiss();
      UserSession.INSTANCE.saveUser(user);
      UserSession.INSTANCE.saveLogin(username, password);
      if (user.getAuthentication()) {
        clickListener.panel.showAuth(true);
      } else {
        clickListener.panel.showAuth(false);
      }
    } else {
      if (clickListener.panel.listener != null) {
        clickListener.panel.listener.showMessage("提示", result.getMsg());
      }
      // login failed
      clickListener.panel.loginView.loginFail(result.getMsg());
    }
  }

  @Override public final void onFailure(Call<HttpResult<UserBean>> errorInfo, Throwable e) {
    super.onFailure(errorInfo, e);
  }
}
