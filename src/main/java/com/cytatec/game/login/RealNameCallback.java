/*
 * Handles the reply to a certification request from RealNameClickListener. On success it toasts,
 * saves the name and ID number in UserSession, and swaps the form layout for the done layout.
 */
package com.cytatec.game.login;

import android.view.View;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;

final class RealNameCallback extends ResultCallback<SimpleBean> {
  private final RealNameClickListener listener;

  private final String idNumber;

  private final String realName;

  /**
   * Holds the submitted values so they are saved only after the server accepts them.
   */
  RealNameCallback(RealNameClickListener listener, String idNumber, String realName) {
    this.listener = listener;
    this.idNumber = idNumber;
    this.realName = realName;
  }

  @Override public final void onSuccess(SimpleBean bean) {
    handleAuthResult(bean);
  }

  private void handleAuthResult(SimpleBean bean) {
    // A null body changes nothing and shows no toast.
    if (bean != null) {
      if (PayChannelChecker.check("0", bean.getCode())) {
        ToastUtil.Toast.show("实名认证成功");
        UserSession.INSTANCE.saveIdentity(realName, idNumber);
        listener.formLayout.setVisibility(View.GONE);
        listener.doneLayout.setVisibility(View.VISIBLE);
      } else {
        // Appending "" turns a null message into the text "null" instead of passing null.
        ToastUtil.Toast.show(bean.getMsg() + "");
      }
    }
  }

  @Override public final void onFailure(Call<SimpleBean> errorInfo, Throwable e) {
    super.onFailure(errorInfo, e);
  }
}
