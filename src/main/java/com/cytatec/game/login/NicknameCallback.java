/*
 * Handles the server reply to a sub-account rename started by ConfirmClickListener, using that
 * listener's edit row, input, sub-account bean and adapter.
 */
package com.cytatec.game.login;

import android.view.View;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;

/**
 * 小号改昵称的结果：成功后列表显示新昵称
 */
final class NicknameCallback extends ResultCallback<SimpleBean> {
    final ConfirmClickListener listener;

    NicknameCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(SimpleBean bean) {
        // The server message is toasted whatever the code.
        ToastUtil.show(bean.getMsg());
        if (PayChannelChecker.check("0", bean.getCode())) {
            listener.layout.setVisibility(View.GONE);
            // The bean takes the text still in the input when the reply arrives, and the adapter
            // then rebuilds every row.
            listener.subAccount.setAccount(listener.input.getText().toString());
            listener.listener.notifyDataSetChanged();
        }
    }
}
