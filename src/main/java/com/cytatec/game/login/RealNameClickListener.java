/*
 * Submits real-name certification for the current user on click. Empty input is rejected with a
 * toast. Otherwise it builds signed parameters with the user's ID, name and ID number and sends
 * them through ApiService.certify. RealNameCallback then uses the two layouts kept here to show
 * the result.
 */
package com.cytatec.game.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.bean.UserBean;

import java.util.TreeMap;

final class RealNameClickListener implements View.OnClickListener {
  private final LoginPanel panel;

  private final EditText nameEdit;

  private final EditText idEdit;

  private final UserBean user;

  /**
   * Package-visible so RealNameCallback can hide the form and show the done layout after success.
   */
  final LinearLayout formLayout;

  final LinearLayout doneLayout;

  RealNameClickListener(
      LoginPanel panel,
      EditText nameEdit,
      EditText idEdit,
      UserBean user,
      LinearLayout formLayout,
      LinearLayout doneLayout) {
    this.panel = panel;
    this.nameEdit = nameEdit;
    this.idEdit = idEdit;
    this.user = user;
    this.formLayout = formLayout;
    this.doneLayout = doneLayout;
  }

  @Override public final void onClick(View v) {
    final String realName = nameEdit.getText().toString();
    final String idNumber = idEdit.getText().toString();
    // If either field is empty, it stops here with a toast and no request is sent.
    if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idNumber)) {
      ToastUtil.Toast.show("请输入正确的信息");
      return;
    }

    ApiService apiService = ApiClient.getService();
    final String userId = user.getUserID();
    // TreeMap keeps keys sorted, so the order seen by sign does not depend on put order.
    TreeMap<String, String> params = RequestParams.newParams();
    params.put("userId", userId); // 实名信息
    params.put("realName", realName); // 实名信息
    params.put("idNumber", idNumber); // 实名信息
    // The callback gets the same values that were sent, so what is saved matches what was
    // certified.
    apiService.certify(RequestParams.sign(params))
        .enqueue(new RealNameCallback(this, idNumber, realName));
  }
}
