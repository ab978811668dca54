package com.cytatec.game.login;

import android.app.Dialog;

// 普通支付框的“使用优惠券”：同折扣支付框
final class U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x9 extends U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x1 {

    U60f3u8981u6b7bu4ea1u5374u53c8u4e0du65622Closure24x9(PayStyleObserver observer, Dialog dialog) {
        super(observer, dialog);
    }
}
