package com.cytatec.game.view;

import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;

final class GameDrawMoneyViewClosure9 extends ResultCallback{
    final GameDrawMoneyView outerView;
    GameDrawMoneyViewClosure9(GameDrawMoneyView gamedrawmoneyview)
    {
        outerView = gamedrawmoneyview;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        HttpResult httpresult = (HttpResult)obj;
        handleResponse(httpresult);
    }

    private void handleResponse(HttpResult httpresult)
    {
        ToastUtil.show(httpresult.getMsg());
        if(httpresult.getCode() == 0 && outerView.resultListener != null)
        {
            outerView.resultListener.onDrawMoneyClosed();
        }
    }
}
