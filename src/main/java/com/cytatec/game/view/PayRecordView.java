/*
 * Shows the current user's payment orders as plain text rows. Each reset requests the order list
 * for the user's path. On success it replaces the list adapter with one row per order; a non-zero
 * code shows the server message as a toast instead. The back control hands control to the
 * Listener.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.OrderList;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录：游戏内支付的订单
 */
public class PayRecordView extends GameBaseView implements View.OnClickListener {

    private ListView listView;
    private Listener listener;

    public PayRecordView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pay_record_view";
    }

    @Override
    final void initViews() {
        findView(ResourceHelper.getResourceId("id", "game_pay_record_back")).setOnClickListener(this);
        listView = (ListView) findView(ResourceHelper.getResourceId("id", "game_pay_record_list"));
    }

    @Override
    final void reset() {
        ApiClient.getService()
                .getPayOrderList(ApiEndpoints.userPath(UserSession.INSTANCE.getUser().getUserID()))
                .enqueue(new ResultCallback<HttpResult<OrderList>>() {
                    @Override
                    public void onSuccess(HttpResult<OrderList> result) {
                        // On an error code the previous adapter and rows stay on screen.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        List<String> rows = new ArrayList<>();
                        for (OrderList.DataBean order : result.getResult().getList()) {
                            // Example: order A1, product Gems, money 6, pay_status 1 gives "A1
                            // Gems  ¥6  " plus the paid label; any status other than 1 shows the
                            // pending label.
                            rows.add(order.getOrder_no() + "  " + order.getProduct_name() + "  ¥" + order.getMoney()
                                    + "  " + (order.getPay_status() == 1 ? "已支付" : "待支付"));
                        }
                        // A fresh adapter on every success means repeated resets replace the rows
                        // rather than append to them.
                        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                    }
                });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // setListener must have been called before the back button is tapped.
        listener.onShowAccount();
    }

    interface Listener {
        void onShowAccount();
    }
}
