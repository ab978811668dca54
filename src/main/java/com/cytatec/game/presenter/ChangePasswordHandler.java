/*
 * Handles the change-password response: the server message is always toasted, and the presenter's
 * account popup is refreshed only when PayChannelChecker.check("0", code) holds, while failures
 * fall to the inherited onFailure.
 */
package com.cytatec.game.presenter;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.handler.AccountPresenter;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ToastUtil;

/**
 * 修改密码的应答：成功后回到账号页
 */
public final class ChangePasswordHandler extends ResultCallback<SimpleBean> {

    final AccountPresenter presenter;

    public ChangePasswordHandler(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SimpleBean result) {
        ToastUtil.show(result.getMsg());
        if (PayChannelChecker.check("0", result.getCode())) {
            presenter.accountPopup.refresh();
        }
    }
}
