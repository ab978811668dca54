/*
 * Maps the checked pay radio button to a code stored in the panel's shared payType field.
 */
package com.cytatec.game.login;

import android.widget.RadioGroup;

import com.cytatec.game.bean.PayStyleBean;

// 支付方式单选：前两项为服务器给的渠道（已去掉 99、66），其后为代币、平台币
final class PayWayCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final PayStyleObserver observer;
    final PayStyleBean styleBean;

    PayWayCheckedListener(PayStyleObserver observer, PayStyleBean styleBean) {
        this.observer = observer;
        this.styleBean = styleBean;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceHelper.getResId("id", "game_rb_pay_wexin")) {
            // The wexin button takes channel index 0 and the alipay button index 1, by position in
            // the server list, so channels needs at least two entries.
            observer.panel.payType = "" + styleBean.getChannels().get(0);
        } else if (checkedId == ResourceHelper.getResId("id", "game_rb_pay_alipay")) {
            observer.panel.payType = "" + styleBean.getChannels().get(1);
        } else if (checkedId == ResourceHelper.getResId("id", "game_rb_pay_db")) {
            // The two balance buttons use the fixed codes 99 and 66, not values from the server
            // list.
            observer.panel.payType = "99";
        } else if (checkedId == ResourceHelper.getResId("id", "game_rb_pay_PTB")) {
            // An id that matches no branch leaves payType unchanged.
            observer.panel.payType = "66";
        }
    }
}
