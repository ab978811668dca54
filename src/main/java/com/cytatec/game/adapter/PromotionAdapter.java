/*
 * Fills each row of a coupon list from PromotionBean.DataBean entries: amount, minimum spend,
 * expiry date, optional claim deadline and an action button. The enabled flag picks the mode: when
 * set, coupons are marked usable or not against a spending threshold; when clear, they are marked
 * claimable or all claimed. Usable and claimable buttons get the shared listener, the rest get
 * none, and each button carries its row position as its tag.
 */
package com.cytatec.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.login.ActivityUtil;
import com.cytatec.game.login.ResourceHelper;

import java.util.List;

public final class PromotionAdapter extends BaseListAdapter {

    private View.OnClickListener clickListener;
    private boolean enabled;
    /**
     * Kept as text and parsed on each bind; it is divided by 100 before comparing with the
     * coupon's pay money, so it must parse as a float whenever enabled is true.
     */
    private String threshold;

    public PromotionAdapter(Context context,
                            List items,
                            boolean enabled,
                            String thresh,
                            View.OnClickListener clickListener) {
        super(context, items);
        this.clickListener = clickListener;
        this.enabled = enabled;
        this.threshold = thresh;
    }

    @Override
    public View bindView(int i, View view) {
        PromotionAdapter.ViewHolder holder;
        if (view != null) {
            holder = (PromotionAdapter.ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, ResourceHelper.getResId("layout", "game_promotion_item"), null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.moneyText = view.findViewById(ResourceHelper.getResId("id", "game_coupon_money"));
            holder.limitText = view.findViewById(ResourceHelper.getResId("id", "game_coupon_limit"));
            holder.dateText = view.findViewById(ResourceHelper.getResId("id", "game_promotion_name"));
            holder.stopText = view.findViewById(ResourceHelper.getResId("id", "game_promotion_time"));
            holder.actionButton = view.findViewById(ResourceHelper.getResId("id", "game_promotion_get"));
        }

        PromotionBean.DataBean dataBean = (PromotionBean.DataBean) items.get(i);
        holder.moneyText.setText("¥" + dataBean.getMoney());
        holder.limitText.setText("满" + dataBean.getPay_money() + "可用");

        // The end date is read in full date-time form and shown as only the day, followed by the
        // expiry suffix.
        long date = ActivityUtil.parseDate(dataBean.getEnd_date(), "yyyy-MM-dd HH:mm:ss");
        String dateFmt = ActivityUtil.formatDate(date, "yyyy-MM-dd");
        holder.dateText.setText(dateFmt + "过期");

        // Set before the branches below so every row, usable or not, reports its position to the
        // listener.
        holder.actionButton.setTag(i);

        if (!TextUtils.isEmpty(dataBean.getStop_get_date())) {
            long stopDate = ActivityUtil.parseDate(dataBean.getStop_get_date(), "yyyy-MM-dd HH:mm:ss");
            String stopDateFmt = ActivityUtil.formatDate(stopDate, "yyyy-MM-dd");
            holder.stopText.setText("截止领取：" + stopDateFmt);
        } else {
            // Cleared explicitly because a recycled row may still show an earlier coupon's
            // deadline.
            holder.stopText.setText("");
        }


        if (enabled) {
            // Example: threshold "5000" gives 50.0, so a coupon with pay money 30 is shown as
            // ready to use and one with 80 as not yet usable.
            if (dataBean.getPay_money() <= (Float.valueOf(threshold) / 100.0)) {
                holder.actionButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_copy_gift_code"));
                holder.actionButton.setText("去使用");
                holder.actionButton.setOnClickListener(clickListener);
            } else {
                holder.actionButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_copy_gift_code"));
                holder.actionButton.setText("暂不可用");
                // A null listener removes any listener left from the row's earlier use, so this
                // button does nothing when tapped.
                holder.actionButton.setOnClickListener(null);
            }
        } else {
            // Unfinished coupons stay claimable while the current time is at or before the claim
            // deadline; finished coupons, and those past the deadline, are shown as all claimed.
            if (dataBean.getIs_finish() != 1) {
                long stopTime = ActivityUtil.parseDate(dataBean.getStop_get_date(), "yyyy-MM-dd HH:mm:ss");
                if (System.currentTimeMillis() <= stopTime) {
                    holder.actionButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_get_gift"));
                    holder.actionButton.setText("领取");
                    holder.actionButton.setOnClickListener(clickListener);
                } else {
                    holder.actionButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_copy_gift_code"));
                    holder.actionButton.setText("已领完");
                    holder.actionButton.setOnClickListener(null);
                }
            } else {
                holder.actionButton.setBackgroundResource(ResourceHelper.getResId("drawable", "game_copy_gift_code"));
                holder.actionButton.setText("已领完");
                holder.actionButton.setOnClickListener(null);
            }
        }

        return view;
    }

    final class ViewHolder {
        TextView moneyText;
        TextView limitText;
        TextView dateText;
        TextView stopText;
        TextView actionButton;
    }
}
