package com.cytatec.game.view;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBDrawAccountBean;

import java.util.List;

final class GameDrawMoneyViewClosure7 extends ResultCallback{
    final GameDrawMoneyView outerView;
    GameDrawMoneyViewClosure7(GameDrawMoneyView gamedrawmoneyview)
    {
        outerView = gamedrawmoneyview;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        HttpResult<List<PTBDrawAccountBean>> httpresult = (HttpResult<List<PTBDrawAccountBean>>)obj;
        if(httpresult == null)
            return;
        if(httpresult.getCode() == 0)
        {
            List<PTBDrawAccountBean> list = httpresult.getResult();
            if(list != null && list.size() > 0)
            {
                //选中为true
                list.get(0).setSelected(true);
                //post()刷新
                outerView.handler.post(new GameDrawMoneyView$7$1(this, list));
            }
        }
    }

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
                outerView.handler.post(new GameDrawMoneyView$7$1(this, list));
            }
        }
    }
}
