/*
 * Handles the server's reply to either an account login or a registration submit, and the
 * constructor used decides which. On code 0 it closes the panel's dialog, stores the user and
 * credentials in UserSession, and calls showAuth with the user's authentication flag. On any other
 * code it shows the message if a message listener is set and always calls loginFail.
 */
package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

final class LoginCallback extends ResultCallback<HttpResult<UserBean>> {
  private final AccountLoginClickListener clickListener;

  private final String username;

  private final String password;

  final RegisterSubmitClickListener listener;

  /**
   * Login mode keeps the typed username and password so they can be saved after success, and the
   * register listener stays null.
   */
  LoginCallback(AccountLoginClickListener clickListener, String username, String password) {
    this.clickListener = clickListener;
    this.username = username;
    this.password = password;
    this.listener = null;
  }

  /**
   * Register mode has no typed credentials, so on success the account and password are read from
   * the returned UserBean instead.
   */
  LoginCallback(RegisterSubmitClickListener caller) {
    this.listener = caller;
    this.clickListener = null;
    this.username = null;
    this.password = null;
  }

  @Override public final void onSuccess(HttpResult<UserBean> result) {
    // A non-null register listener is the only mode flag, so a callback built with the login
    // constructor always takes the login branch.
    if (listener != null) {
      handleRegisterResult(result);
      return;
    }
    handleLoginResult(result);
  }

  private void handleLoginResult(HttpResult<UserBean> result) {
    if (result.getCode() == 0) {
      final UserBean user = result.getResult();
      // login success
      clickListener.panel.dialog.dismiss();
      UserSession.INSTANCE.saveUser(user);
      // Saves what the user typed, not values taken from the response.
      UserSession.INSTANCE.saveLogin(username, password);
      // showAuth gets true exactly when getAuthentication() is true and false otherwise.
      if (user.getAuthentication()) {
        clickListener.panel.showAuth(true);
      } else {
        clickListener.panel.showAuth(false);
      }
    } else {
      // The popup is optional, but loginFail runs on every nonzero code.
      if (clickListener.panel.messageListener != null) {
        clickListener.panel.messageListener.showMessage("提示", result.getMsg());
      }
      // login failed
      clickListener.panel.listener.loginFail(result.getMsg());
    }
  }

    private void handleRegisterResult(HttpResult<UserBean> result) {
        if (result.getCode() == 0) {
            UserBean user = result.getResult();
            listener.panel.dialog.dismiss();

            UserSession.INSTANCE.saveUser(user);
            UserSession.INSTANCE.saveLogin(user.getAccount(), user.getPassword());
            if (user.getAuthentication()) {
                listener.panel.showAuth(true);
            } else {
                listener.panel.showAuth(false);
            }
        } else {
            if (listener.panel.messageListener != null) {
                listener.panel.messageListener.show("提示", result.getMsg());
            }
            listener.panel.listener.loginFail(result.getMsg());
        }
    }

  /**
   * Retrofit failures go to ResultCallback unchanged, and no panel state is touched here.
   */
  @Override public final void onFailure(Call<HttpResult<UserBean>> errorInfo, Throwable e) {
    super.onFailure(errorInfo, e);
  }
}
