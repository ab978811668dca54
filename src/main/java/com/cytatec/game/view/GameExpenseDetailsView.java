/*
 * Shows the current user's platform-currency payment history. reset fetches the list for the saved
 * user and, on code 0, hands it to a PtbPayDetailsAdapter; otherwise it toasts the server message.
 * The back button is the only view registered for clicks, so onClick closes the page without
 * checking which view was clicked.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.cytatec.game.adapter.PtbPayDetailsAdapter;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBPayDetailsBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.List;

/**
 * 平台币明细：充值记录
 */
public class GameExpenseDetailsView extends GameBaseView implements View.OnClickListener {

    private ListView listView;
    private OnDetailsClosedListener listener;

    public GameExpenseDetailsView(Context context, OnDetailsClosedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_expense_details_view";
    }

    @Override
    final void initViews() {
        findView(ResourceHelper.getResourceId("id", "game_expense_back")).setOnClickListener(this);
        listView = (ListView) findView(ResourceHelper.getResourceId("id", "game_expense_list"));
    }

    @Override
    final void reset() {
        // getUser() must return a saved user, since its id is read here without a null check.
        ApiClient.getService()
                .getPayList(ApiEndpoints.userPath(UserSession.INSTANCE.getUser().getUserID()))
                .enqueue(new ResultCallback<HttpResult<List<PTBPayDetailsBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<PTBPayDetailsBean>> result) {
                        if (result.getCode() == 0) {
                            listView.setAdapter(new PtbPayDetailsAdapter(getContext(), result.getResult()));
                        } else {
                            // On error the previous adapter, if any, stays in place.
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        listener.onDetailsClosed();
    }

    interface OnDetailsClosedListener {
        void onDetailsClosed();
    }
}
