/*
 * ListView with one clickable footer text that asks the registered listener for more rows. Tapping
 * the footer switches it to the loading label and calls onLoadMore. The caller then calls
 * stopLoadMore or stopRefresh, both of which restore the idle label. onRefresh is declared in the
 * listener but nothing in this class calls it.
 */
package com.cytatec.game.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可加载更多的列表（只含调用方用到的部分）：点击列表底部的“加载更多”时回调 onLoadMore
 */
public class XListView extends ListView {

    private IXListViewListener listViewListener;
    private final TextView footerView;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setText("加载更多");
        footerView.setGravity(Gravity.CENTER);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing and the label stays unchanged.
                if (listViewListener != null) {
                    footerView.setText("加载中…");
                    listViewListener.onLoadMore();
                }
            }
        });
        addFooterView(footerView);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    public void stopRefresh() {
        footerView.setText("加载更多");
    }

    public void stopLoadMore() {
        footerView.setText("加载更多");
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
