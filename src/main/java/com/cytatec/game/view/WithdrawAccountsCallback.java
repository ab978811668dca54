/*
 * Receives the withdrawal account list from the server. When the code is 0 and the list has
 * entries, it preselects the first account and posts ShowAccountsTask on the view's handler, so
 * the display updates on that handler's thread. A null result, non-zero code or empty list leaves
 * the view untouched.
 */
package com.cytatec.game.view;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBDrawAccountBean;

import java.util.List;

final class WithdrawAccountsCallback extends ResultCallback<HttpResult<List<PTBDrawAccountBean>>> {
    final GameDrawMoneyView outerView;
    WithdrawAccountsCallback(GameDrawMoneyView gamedrawmoneyview)
    {
        outerView = gamedrawmoneyview;
    }

    @Override
    public final void onSuccess(HttpResult<List<PTBDrawAccountBean>> httpresult)
    {
        if(httpresult == null)
            return;
        if(httpresult.getCode() == 0)
        {
            List<PTBDrawAccountBean> list = httpresult.getResult();
            // An empty or missing list is skipped so that get(0) cannot fail.
            if(list != null && list.size() > 0)
            {
                //选中为true
                list.get(0).setSelected(true);
                //post()刷新
                outerView.handler.post(new ShowAccountsTask(this, list));
            }
        }
    }

    /**
     * Repeats the onSuccess steps exactly.
     */
    private void handleResponse(HttpResult<List<PTBDrawAccountBean>> httpresult)
    {
        if(httpresult == null)
            return;
        if(httpresult.getCode() == 0)
        {
            List<PTBDrawAccountBean> list = httpresult.getResult();
            if(list != null && list.size() > 0)
            {
                list.get(0).setSelected(true);
                outerView.handler.post(new ShowAccountsTask(this, list));
            }
        }
    }
}
