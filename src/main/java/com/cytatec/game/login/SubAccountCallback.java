/*
 * Fills the panel's sub-account list from the server reply. On code 0 it appends the returned
 * accounts and a final add entry to the list the adapter shows, then refreshes it. On other codes
 * it shows the message if a message listener is set.
 */
package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SubAccountInfoBean;

import java.util.ArrayList;

final class SubAccountCallback extends ResultCallback<SubAccountInfoBean> {
  private final LoginPanel panel;

  /**
   * The list the adapter displays, which this callback appends to and never clears.
   */
  private final ArrayList accounts;

  private final LoginPanel.SubAccountAdapter adapter;

  SubAccountCallback(
      LoginPanel panel, ArrayList accounts, LoginPanel.SubAccountAdapter adapter) {
    this.panel = panel;
    this.accounts = accounts;
    this.adapter = adapter;
  }

  @Override public final void onSuccess(SubAccountInfoBean bean) {
    handleSubAccounts(bean);
  }

  private void handleSubAccounts(SubAccountInfoBean bean) {
    // A null reply changes nothing and shows no message.
    if (bean != null) {
      if (bean.getCode() == 0) {
        // trailing "add" entry with id -1
        SubAccountInfoBean.DataBean addBean = new SubAccountInfoBean.DataBean();
        addBean.setId(-1);
        addBean.setAccount("添加");
        accounts.addAll(bean.getData());
        accounts.add(addBean);
        // Notified once after both additions, so the add entry appears together with the data.
        adapter.notifyDataSetChanged();
      } else {
        if (panel.messageListener != null) {
          panel.messageListener.showMessage("提示", bean.getMsg());
        }
      }
    }
  }

  /**
   * Retrofit failures are left to ResultCallback, and the list stays unchanged.
   */
  @Override public final void onFailure(Call<SubAccountInfoBean> errorInfo, Throwable e) {
    super.onFailure(errorInfo, e);
  }
}
