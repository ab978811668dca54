/*
 * Handles the reply to adding a sub-account. The server message is always toasted. When the code
 * is accepted against "0", the add form is hidden, the shared list is emptied and a fresh
 * sub-account list is requested, and SubAccountCallback receives that same list. All of this state
 * is read from the ConfirmClickListener passed in.
 */
package com.cytatec.game.login;

import android.view.View;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;

/**
 * 添加小号的结果：成功后重新取小号列表
 */
final class AddSubAccountCallback extends ResultCallback<SimpleBean> {
    final ConfirmClickListener listener;

    AddSubAccountCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(SimpleBean bean) {
        ToastUtil.show(bean.getMsg());
        if (PayChannelChecker.check("0", bean.getCode())) {
            listener.layout.setVisibility(View.GONE);
            // The list is cleared before the refetch, so it stays empty if that request fails.
            listener.list.clear();
            ApiClient.getService().getGameUserList(ApiEndpoints.userPath(listener.user.getUserID()))
                    .enqueue(new SubAccountCallback(listener.loginPanel, listener.list, listener.listener));
        }
    }
}
