package com.cytatec.game.login;

import com.cytatec.game.adapter.PromotionAdapter;
import com.cytatec.game.view.xlistview.XListView;

final class ListRefreshListener implements XListView.IXListViewListener {

    final LoginPanel panel;
    final XListView view;
    final PromotionAdapter argument;

    ListRefreshListener(LoginPanel p, XListView v, PromotionAdapter a) {
        this.panel = p;
        this.view = v;
        this.argument = a;
    }

    @Override
    public final void onRefresh() {
        panel.pageIndex = 1;
        panel.loadPromotions(this.view, this.argument);
    }

    @Override
    public final void onLoadMore() {
        panel.pageIndex++;
        panel.loadPromotions(this.view, this.argument);
    }
}
