/*
 * Applies a gift-claim reply to a GiftView's gift list. The message is toasted first. Only when
 * the code string equals "0" is each entry whose gift id matches giftId given status "1" and the
 * gift code taken from the reply's data, and the adapter is then told the data changed.
 */
package com.cytatec.game.handler;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.GiftF1Bean;
import com.cytatec.game.view.GiftView;
import com.cytatec.game.login.ToastUtil.Toast;

public final class GiftStatusHandler extends ResultCallback<GiftF1Bean> {

    final AccountPresenter presenter;
    final GiftView giftView;
    final int giftId;

    public GiftStatusHandler(AccountPresenter presenter, GiftView giftView, int giftId) {
        this.presenter = presenter;
        this.giftView = giftView;
        this.giftId = giftId;
    }

    @Override
    public final void onSuccess(GiftF1Bean giftF1Bean) {

        Toast.show(giftF1Bean.getMsg());

        // The code string is compared directly, without PayChannelChecker.
        if(giftF1Bean.getCode().equals("0")){
            GiftView view = giftView;
            int id = giftId;
            String code = giftF1Bean.getData();
            for (GiftBean gift : view.giftList) {
                if (gift.getGiftid() == id) {
                    // indexOf returns the first entry equal to gift, and that entry is the one
                    // updated. notifyDataSetChanged runs once per match, so two entries with
                    // giftId 7 trigger two notifications.
                    view.giftList.get(view.giftList.indexOf(gift)).setStatus("1");
                    view.giftList.get(view.giftList.indexOf(gift)).setGiftCode(code);
                    view.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same steps as onSuccess.
     */
    private void onResult(GiftF1Bean giftF1Bean) {

        Toast.show(giftF1Bean.getMsg());

        if(giftF1Bean.getCode().equals("0")){
            GiftView view = giftView;
            int id = giftId;
            String code = giftF1Bean.getData();
            for (GiftBean gift : view.giftList) {
                if (gift.getGiftid() == id) {
                    view.giftList.get(view.giftList.indexOf(gift)).setStatus("1");
                    view.giftList.get(view.giftList.indexOf(gift)).setGiftCode(code);
                    view.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
