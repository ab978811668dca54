package com.cytatec.game.login;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;


final class LoginPanel$12$1 extends ResultCallback {
    final LoginPanel$12 this$1;

    LoginPanel$12$1(LoginPanel$12 listener) {
        this.this$1 = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        SimpleBean simpleBean = (SimpleBean) o;
        // account deleted: hide the float view, clear the stored user and log out
        if (PayChannelChecker.check("0", simpleBean.getCode())) {
            ToastUtil.Toast.show("注销账号成功");
            this.this$1.this$0.floatView.hideFloatView();
            UserSession.INSTANCE.clear();
            this.this$1.this$0.listener.logout();
            this.this$1.this$0.dialog.dismiss();
            return;
        }
        ToastUtil.Toast.show(simpleBean.getMsg());
    }

    private void onSuccess(SimpleBean simpleBean) {
        if (PayChannelChecker.check("0", simpleBean.getCode())) {
            ToastUtil.Toast.show("注销账号成功");
            this.this$1.this$0.floatView.hideFloatView();
            UserSession.INSTANCE.clear();
            this.this$1.this$0.listener.logout();
            this.this$1.this$0.dialog.dismiss();
            return;
        }
        ToastUtil.Toast.show(simpleBean.getMsg());
    }
}
