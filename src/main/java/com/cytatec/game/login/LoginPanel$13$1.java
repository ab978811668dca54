package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;


final class LoginPanel$13$1 extends ResultCallback {
    final LoginPanel$13 this$1;

    LoginPanel$13$1(LoginPanel$13 listener) {
        this.this$1 = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        SimpleBean simpleBean = (SimpleBean) o;
        ToastUtil.Toast.show(simpleBean.getMsg());
        if (PayChannelChecker.check("0", simpleBean.getCode())) {
            this.this$1.this$0.dialog.dismiss();
        }
    }

    private void onSuccess(SimpleBean simpleBean) {
        ToastUtil.Toast.show(simpleBean.getMsg());
        if (PayChannelChecker.check("0", simpleBean.getCode())) {
            this.this$1.this$0.dialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        super.onFailure(call, th);
    }
}
