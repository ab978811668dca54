/*
 * Fills each row of a payment-history list from PTBPayDetailsBean entries, showing order number,
 * creation time, amount with a leading plus sign and a status label. Rows are recycled through the
 * ViewHolder kept in each view's tag, so the layout lookups happen only once per inflated row.
 */
package com.cytatec.game.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.bean.PTBPayDetailsBean;
import com.cytatec.game.login.ResourceHelper;

import java.util.List;

public final class PtbPayDetailsAdapter extends BaseListAdapter {


    public PtbPayDetailsAdapter(Context context, List<?> items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View bindView(int i, View view) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, ResourceHelper.getResId("layout", "game_ptb_pay_details_item"), null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.orderNoText = view.findViewById(ResourceHelper.getResId("id", "game_pay_no"));
            holder.timeText = view.findViewById(ResourceHelper.getResId("id", "game_pay_time"));
            holder.moneyText = view.findViewById(ResourceHelper.getResId("id", "game_pay_money"));
            holder.statusText = view.findViewById(ResourceHelper.getResId("id", "game_pay_status"));
        }

        PTBPayDetailsBean payDetailsBean = (PTBPayDetailsBean) items.get(i);
        holder.orderNoText.setText(payDetailsBean.getOrder_no());
        holder.timeText.setText(payDetailsBean.getCreated_at());
        // The amount is joined to the plus sign as given; a money value that prints as 10 shows as
        // +10.
        holder.moneyText.setText("+"+payDetailsBean.getMoney());

        String status = "";
        // Only status 1 shows as paid; 0 and every other value, including unexpected codes, show
        // as awaiting payment.
        switch (payDetailsBean.getPay_status()){
            case 0:
                status = "待支付";
                break;
            case 1:
                status = "已支付";
                break;
            default:
                status = "待支付";
                break;
        }
        holder.statusText.setText(status);
        return view;
    }



    final class ViewHolder {
        TextView orderNoText;
        TextView timeText;
        TextView moneyText;
        TextView statusText;
    }
}
