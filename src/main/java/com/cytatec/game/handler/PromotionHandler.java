/*
 * Processes the reply to an action on one promotion in a PromotionListView. It toasts the message,
 * and when the code string equals "0" it walks the view's promotion list. For each entry whose id
 * equals promotionId read as an integer, it calls notifyDataSetChanged on the adapter. No entry is
 * modified here; the adapter is only asked to redraw.
 */
package com.cytatec.game.handler;

import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.view.PromotionListView;
import com.cytatec.game.login.ToastUtil.Toast;

public final class PromotionHandler extends ResultCallback<SimpleBean> {

    final AccountPresenter presenter;
    final PromotionListView promotionListView;
    final String promotionId;

    public PromotionHandler(AccountPresenter presenter, PromotionListView promotionListView, String promotionId) {
        this.presenter = presenter;
        this.promotionListView = promotionListView;
        this.promotionId = promotionId;
    }

    @Override
    public final void onSuccess(SimpleBean simpleBean) {

        Toast.show(simpleBean.getMsg());

        if(simpleBean.getCode().equals("0")){
            PromotionListView view = promotionListView;
            String promoId = promotionId;
            for (PromotionBean.DataBean data : view.promotionList) {
                // Integer.valueOf parses promotionId again on each pass and throws
                // NumberFormatException for non-numeric text. For example, "12" matches an entry
                // with id 12, and an empty list skips parsing entirely.
                if (data.getId() == Integer.valueOf(promoId)) {
                    view.adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Same steps as onSuccess.
     */
    private void onResult(SimpleBean simpleBean) {

        Toast.show(simpleBean.getMsg());

        if(simpleBean.getCode().equals("0")){
            PromotionListView view = promotionListView;
            String promoId = promotionId;
            for (PromotionBean.DataBean data : view.promotionList) {
                if (data.getId() == Integer.valueOf(promoId)) {
                    view.adapter.notifyDataSetChanged();
                }
            }
        }

    }
}
