/*
 * Processes a logout reply. When PayChannelChecker.check accepts "0" against the code, it hides
 * the float view, clears UserSession and then calls the listener's logout. Otherwise it only
 * toasts the message.
 */
package com.cytatec.game.handler;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.login.ToastUtil.Toast;

public final class LogoutHandler extends ResultCallback<SimpleBean> {

    final AccountPresenter presenter;

    public LogoutHandler(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {
        // The listener's logout is called only after the float view is hidden and the session is
        // cleared.
        if(PayChannelChecker.check("0",simpleBean.getCode())){

            //隐藏悬浮窗口
            presenter.gameUI.hideFloatView();

            //注销用户数据
            UserSession.INSTANCE.clear();

            //回调返回值-注销成功
            presenter.listener.logout();
        }else {
            Toast.show(""+simpleBean.getMsg());
        }
    }

    /**
     * Same steps as onSuccess.
     */
    private void onResult(SimpleBean simpleBean) {
        if(PayChannelChecker.check("0",simpleBean.getCode())){

            //隐藏悬浮窗口
            presenter.gameUI.hideFloatView();

            //注销用户数据
            UserSession.INSTANCE.clear();

            //回调返回值-注销成功
            presenter.listener.logout();
        }else {
            Toast.show(""+simpleBean.getMsg());
        }
    }
}
