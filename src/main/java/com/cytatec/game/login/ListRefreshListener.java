/*
 * Links the promotion list's refresh and load-more gestures to paging on the panel. Both callbacks
 * set the panel's shared pageIndex and then call loadPromotions with the same list and adapter.
 */
package com.cytatec.game.login;

import com.cytatec.game.adapter.PromotionAdapter;
import com.cytatec.game.view.xlistview.XListView;

final class ListRefreshListener implements XListView.IXListViewListener {

    final LoginPanel panel;
    final XListView listView;
    final PromotionAdapter adapter;

    ListRefreshListener(LoginPanel panel, XListView listView, PromotionAdapter adapter) {
        this.panel = panel;
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public final void onRefresh() {
        // Refresh restarts paging at 1, so page numbers are one-based.
        panel.pageIndex = 1;
        panel.loadPromotions(this.listView, this.adapter);
    }

    @Override
    public final void onLoadMore() {
        // The page is advanced before loading, so the first load-more after a refresh asks for
        // page 2.
        panel.pageIndex++;
        panel.loadPromotions(this.listView, this.adapter);
    }
}
