/*
 * Processes the server's reply to a real-name binding request, holding the submitted name and ID
 * number until the reply arrives. The reply message is toasted first. When PayChannelChecker.check
 * accepts "0" against the reply code, an already-authenticated session user is reported to the
 * presenter's listener as logged in. Then the identity and user are saved to UserSession, the
 * float view is shown, the radio group is re-enabled and the account popup is refreshed. Any other
 * code toasts the message a second time and changes nothing else.
 */
package com.cytatec.game.handler;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.view.ParentView;
import com.cytatec.game.login.ToastUtil.Toast;

public final class BindIdCardHandler extends ResultCallback<SimpleBean> {

    final AccountPresenter presenter;
    /**
     * The submitted name and ID number are kept so they reach UserSession.saveIdentity only after
     * the server accepts the binding.
     */
    final String realName;
    final String idNumber;
    final ParentView parentView;

    public BindIdCardHandler(AccountPresenter presenter, String realName, String idNumber, ParentView parentView) {
        this.presenter = presenter;
        this.realName = realName;
        this.idNumber = idNumber;
        this.parentView = parentView;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {

        Toast.show(simpleBean.getMsg());

        if(PayChannelChecker.check("0",simpleBean.getCode())){

            //如果实名认证为true
            if(UserSession.INSTANCE.getUser().getAuthentication()){
                // The ExternalBean copies account, token and user ID from the session user plus
                // the reply message. loginSuccess fires before saveIdentity and saveUser run, so
                // the listener is called ahead of those saves.
                UserBean userBean = UserSession.INSTANCE.getUser();
                final ExternalBean externalBean = new ExternalBean();
                externalBean.account = userBean.getAccount();
                externalBean.token = userBean.getToken();
                externalBean.userID = userBean.getUserID();
                externalBean.msg = simpleBean.getMsg();
                presenter.listener.loginSuccess(externalBean);
            }

            //保存实名信息
            UserSession.INSTANCE.saveIdentity(realName,idNumber);

            //保存登录账号信息
            UserSession.INSTANCE.saveUser(UserSession.INSTANCE.getUser());


            // 显示悬浮窗口
            presenter.gameUI.showFloatView();

            // Each child is enabled by index from 0 to getChildCount() minus 1. An empty group
            // does nothing.
            for (int i = 0; i < parentView.radioGroup.getChildCount(); i++) {
                parentView.radioGroup.getChildAt(i).setEnabled(true);
            }

            //加载用户信息
            presenter.accountPopup.refresh();


        }else {
            Toast.show(""+simpleBean.getMsg());
        }
    }

    /**
     * Runs the same steps as onSuccess for a given reply.
     */
    private void onResult(SimpleBean simpleBean) {

        Toast.show(simpleBean.getMsg());

        if(PayChannelChecker.check("0",simpleBean.getCode())){

            //如果实名认证为true
            if(UserSession.INSTANCE.getUser().getAuthentication()){
                UserBean userBean = UserSession.INSTANCE.getUser();
                final ExternalBean externalBean = new ExternalBean();
                externalBean.account = userBean.getAccount();
                externalBean.token = userBean.getToken();
                externalBean.userID = userBean.getUserID();
                externalBean.msg = simpleBean.getMsg();
                presenter.listener.loginSuccess(externalBean);
            }

            //保存实名信息
            UserSession.INSTANCE.saveIdentity(realName,idNumber);

            //保存登录账号信息
            UserSession.INSTANCE.saveUser(UserSession.INSTANCE.getUser());


            // 显示悬浮窗口
            presenter.gameUI.showFloatView();

            for (int i = 0; i < parentView.radioGroup.getChildCount(); i++) {
                parentView.radioGroup.getChildAt(i).setEnabled(true);
            }

            //加载用户信息
            presenter.accountPopup.refresh();


        }else {
            Toast.show(""+simpleBean.getMsg());
        }
    }

}
