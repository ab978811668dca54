package com.cytatec.game.login;

import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;

final class LoginPanel$1$1 extends ResultCallback {
    final LoginPanel$1 this$1;
    final CodeCountDownTimer val$timer;

    LoginPanel$1$1(LoginPanel$1 listener, CodeCountDownTimer codeCountDownTimer) {
        this.this$1 = listener;
        this.val$timer = codeCountDownTimer;
    }

    @Override
    public final void onSuccess(Object o) {
        SimpleBean simpleBean = (SimpleBean) o;
        // a code other than "0" means the code was not sent, so the countdown stops
        if (!PayChannelChecker.check("0", simpleBean.getCode())) {
            this.val$timer.onFinish();
        }
        if (this.this$1.this$0.messageListener != null) {
            this.this$1.this$0.messageListener.showMessage("提示", simpleBean.getMsg());
        }
    }

    private void onSuccess(SimpleBean simpleBean) {
        if (!PayChannelChecker.check("0", simpleBean.getCode())) {
            this.val$timer.onFinish();
        }
        if (this.this$1.this$0.messageListener != null) {
            this.this$1.this$0.messageListener.showMessage("提示", simpleBean.getMsg());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        super.onFailure(call, th);
        this.val$timer.onFinish();
    }
}
