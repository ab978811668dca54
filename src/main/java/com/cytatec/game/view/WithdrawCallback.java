/*
 * Reports the outcome of a withdrawal request by showing the server message as a toast. A code of
 * 0 also notifies the result listener.
 */
package com.cytatec.game.view;

import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;

final class WithdrawCallback extends ResultCallback<HttpResult> {
    final GameDrawMoneyView outerView;
    WithdrawCallback(GameDrawMoneyView gamedrawmoneyview)
    {
        outerView = gamedrawmoneyview;
    }

    @Override
    public final void onSuccess(HttpResult httpresult)
    {
        handleResponse(httpresult);
    }

    private void handleResponse(HttpResult httpresult)
    {
        ToastUtil.show(httpresult.getMsg());
        // The listener is optional, so a successful result with none set only shows the toast.
        if(httpresult.getCode() == 0 && outerView.resultListener != null)
        {
            outerView.resultListener.onDrawMoneyClosed();
        }
    }
}
