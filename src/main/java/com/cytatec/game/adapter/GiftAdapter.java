/*
 * Fills each row of a gift list from a GiftBean: the gift name, plus either a visible gift code
 * with a copy button or a hidden code with a claim button. One click listener is shared by all
 * rows; each button carries its row position as its tag so that listener can tell rows apart.
 */
package com.cytatec.game.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ResourceHelper;

import java.util.List;

public final class GiftAdapter extends BaseListAdapter {

    private View.OnClickListener clickListener;

    public GiftAdapter(Context context, List items, View.OnClickListener clickListener) {
        super(context, items);
        this.clickListener = clickListener;
    }

    @Override
    public View bindView(int i, View view) {
        GiftAdapter.ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so the view lookups run only
        // when a row is first inflated.
        if (view != null) {
            holder = (GiftAdapter.ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, ResourceHelper.getResId("layout", "game_gift_item"), null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.nameText = view.findViewById(ResourceHelper.getResId("id", "game_gift_name"));
            holder.giftCodeText = view.findViewById(ResourceHelper.getResId("id", "game_gift_code"));
            holder.copyButton = view.findViewById(ResourceHelper.getResId("id", "game_gift_get"));
        }

        GiftBean giftBean = (GiftBean) items.get(i);
        holder.nameText.setText(giftBean.getName());
        // Both branches set the background, text and code visibility, since a recycled row may
        // still show the other state.
        if (PayChannelChecker.check("1", giftBean.getStatus())) {
            holder.copyButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_copy_gift_code"));
            holder.copyButton.setText("复制礼包码");
            holder.giftCodeText.setVisibility(View.VISIBLE);
            holder.giftCodeText.setText(giftBean.getGiftCode());
        } else {
            holder.copyButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_get_gift"));
            holder.copyButton.setText("领取");
            holder.giftCodeText.setVisibility(View.GONE);
        }
        holder.copyButton.setOnClickListener(clickListener);
        // The tag is the Integer position; the shared listener reads it back to find the matching
        // GiftBean in the list.
        holder.copyButton.setTag(i);

        return view;
    }

    final class ViewHolder {
        TextView nameText;
        TextView giftCodeText;
        TextView copyButton;
    }
}
