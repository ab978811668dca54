/*
 * Lists coupons page by page, either those open to claim (mode 0) or the user's own (mode 1).
 * getData restarts at page 1 with a new list and adapter. loadPage then sends a signed request for
 * one page to the endpoint chosen by mode, appends the results and records in hasMore whether a
 * full page came back. When scrolling stops on the last row and hasMore is set, the next page is
 * requested. Taps on the back button or on a coupon row go to the OnCouponSelectListener.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cytatec.game.adapter.PromotionAdapter;
import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 优惠券页：mode 0 可领取的优惠券，mode 1 我的优惠券（钱包进入）；滑到底部加载下一页
 */
public class PromotionListView extends GameBaseView implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Also the hasMore threshold: a page with fewer than 10 items ends paging.
     */
    private static final int PAGE_SIZE = 10;

    private View backButton;
    private ListView listView;
    private OnCouponSelectListener listener;
    /**
     * reset always forces 0, so to show the user's coupons mode must be set to 1 before getData is
     * called.
     */
    int mode;
    int pageIndex;
    /**
     * Cleared at the start of every load, so no second page request starts while one is pending.
     * Only a successful response sets it again.
     */
    boolean hasMore;
    public List<PromotionBean.DataBean> promotionList;
    public PromotionAdapter adapter;

    public PromotionListView(Context context, ViewGroup parent, OnCouponSelectListener listener) {
        super(context, parent);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_promotion_list_view";
    }

    @Override
    final void initViews() {
        backButton = findView(ResourceHelper.getResourceId("id", "game_promotion_back"));
        backButton.setOnClickListener(this);
        listView = (ListView) findView(ResourceHelper.getResourceId("id", "game_promotion_list"));
        listView.setOnScrollListener(this);
    }

    @Override
    final void reset() {
        mode = 0;
        getData();
    }

    /** 按 mode 从第一页重新加载 */
    void getData() {
        pageIndex = 1;
        promotionList = new ArrayList<>();
        adapter = new PromotionAdapter(getContext(), promotionList, false, null, this);
        listView.setAdapter(adapter);
        // The back button appears only in mode 1.
        backButton.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        loadPage();
    }

    private void loadPage() {
        // Captures the list this request belongs to. If getData later replaces promotionList, the
        // check in onSuccess drops this stale response.
        final List<PromotionBean.DataBean> list = promotionList;
        hasMore = false;
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", UserSession.INSTANCE.getUser().getUserID());
        params.put("gameUserId", "" + UserSession.INSTANCE.getUser().getSubAccountId());
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(PAGE_SIZE));
        ResultCallback<PromotionBean> callback = new ResultCallback<PromotionBean>() {
            @Override
            public void onSuccess(PromotionBean result) {
                // Example: getData runs again while page 2 is loading and creates a new list, so
                // the late page-2 items are discarded instead of mixed into the new list.
                if (list != promotionList) {
                    return;
                }
                if (result.getCode() != 0) {
                    ToastUtil.show(result.getMsg());
                    return;
                }
                promotionList.addAll(result.getData());
                // 10 returned items give true and 7 give false.
                hasMore = result.getData().size() >= PAGE_SIZE;
                adapter.notifyDataSetChanged();
            }
        };
        if (mode == 1) {
            ApiClient.getService().getUserCouponList(RequestParams.sign(params)).enqueue(callback);
        } else {
            ApiClient.getService().getCouponList(RequestParams.sign(params)).enqueue(callback);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 10 items are loaded and the last visible position is 9, so 9 >= 9 and page 2 is
        // requested. Further idle events do nothing until the response arrives, because loadPage
        // clears hasMore at once.
        if (scrollState == SCROLL_STATE_IDLE && hasMore && view.getLastVisiblePosition() >= promotionList.size() - 1) {
            pageIndex++;
            loadPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            listener.onRefresh();
        } else {
            // The clicked view's tag is read as an Integer position in promotionList, which
            // selects the coupon whose id is reported.
            listener.onCouponSelected(promotionList.get((Integer) v.getTag()).getId());
        }
    }

    interface OnCouponSelectListener {
        void onCouponSelected(int id);

        void onRefresh();
    }
}
