/*
 * Gift page: reset loads the user's gift list and builds a GiftAdapter that gets this view as its
 * click listener. A click finds its gift through the Integer tag on the clicked view, used as an
 * index into giftList. A gift whose status passes PayChannelChecker.check("1", …) has its code
 * copied to the clipboard, and any other gift is passed by id to the OnGiftSelectListener, if one
 * is set.
 */
package com.cytatec.game.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytatec.game.adapter.GiftAdapter;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.List;

/**
 * 礼包页：礼包列表，领取礼包码，复制已领取的礼包码
 */
public class GiftView extends GameBaseView implements View.OnClickListener {

    private ListView listView;
    private OnGiftSelectListener listener;
    /**
     * Public and replaced on each successful load; click tags index into this list, so it must be
     * the list the current adapter was built from.
     */
    public List<GiftBean> giftList;
    public GiftAdapter adapter;

    public GiftView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_gift_view";
    }

    @Override
    final void initViews() {
        listView = (ListView) findView(ResourceHelper.getResourceId("id", "game_gift_list"));
    }

    @Override
    final void reset() {
        ApiClient.getService()
                .getGiftList(ApiEndpoints.userPath(UserSession.INSTANCE.getUser().getUserID()))
                .enqueue(new ResultCallback<HttpResult<List<GiftBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<GiftBean>> result) {
                        if (result.getCode() == 0) {
                            giftList = result.getResult();
                            adapter = new GiftAdapter(getContext(), giftList, GiftView.this);
                            listView.setAdapter(adapter);
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    public void setListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer holding the gift's position in giftList.
        GiftBean gift = giftList.get((Integer) v.getTag());
        if (PayChannelChecker.check("1", gift.getStatus())) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("giftCode", gift.getGiftCode()));
            ToastUtil.show("礼包码已复制");
        } else if (listener != null) {
            listener.onGiftSelected(gift.getGiftid());
        }
    }

    interface OnGiftSelectListener {
        void onGiftSelected(int giftId);
    }
}
