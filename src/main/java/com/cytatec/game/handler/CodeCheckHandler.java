/*
 * Processes a verification-code reply: it refreshes the account popup when PayChannelChecker.check
 * accepts "0" against the code, and toasts the message either way.
 */
package com.cytatec.game.handler;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ToastUtil.Toast;

public final class CodeCheckHandler extends ResultCallback<SimpleBean> {

    final AccountPresenter presenter;

    public CodeCheckHandler(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {

        if(PayChannelChecker.check("0",simpleBean.getCode())){
            presenter.accountPopup.refresh();
        }

        // Shown after any refresh, for success and failure alike.
        Toast.show(simpleBean.getMsg());
    }

    /**
     * Same steps as onSuccess.
     */
    private void onResult(SimpleBean simpleBean) {

        if(PayChannelChecker.check("0",simpleBean.getCode())){
            presenter.accountPopup.refresh();
        }

        Toast.show(simpleBean.getMsg());
    }
}
