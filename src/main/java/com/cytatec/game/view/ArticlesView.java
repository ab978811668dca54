/*
 * Lists articles fetched for the current user by title and opens a detail view on top of the
 * Activity's root layout when one is tapped. reset requests the list, and onItemClick looks up the
 * tapped article by position. The OnVisibilityChangeListener is told false when the detail view is
 * added and true when its close button removes it again.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.ArticlesBean;
import com.cytatec.game.login.ActivityUtil;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;
import com.cytatec.game.login.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章页：文章列表，点开后隐藏弹窗并在页面上显示文章详情
 */
public class ArticlesView extends GameBaseView implements AdapterView.OnItemClickListener {

    private ListView listView;
    private OnVisibilityChangeListener listener;
    /**
     * Filled by the last successful response; its order matches the adapter's titles, so a list
     * position indexes it directly.
     */
    List<ArticlesBean.DataBean> articles;
    ArticleDetailsView detailsView;

    public ArticlesView(Context context, ViewGroup parent, OnVisibilityChangeListener listener) {
        super(context, parent);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_articles_view";
    }

    @Override
    final void initViews() {
        listView = (ListView) findView(ResourceHelper.getResourceId("id", "game_articles_list"));
        listView.setOnItemClickListener(this);
    }

    @Override
    final void reset() {
        ApiClient.getService()
                .getArticles(ApiEndpoints.userPath(UserSession.INSTANCE.getUser().getUserID()))
                .enqueue(new ResultCallback<ArticlesBean>() {
                    @Override
                    public void onSuccess(ArticlesBean result) {
                        // On a non-zero code only the message is shown; articles and the current
                        // adapter keep their previous contents.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        articles = result.getData();
                        List<String> titles = new ArrayList<>();
                        for (ArticlesBean.DataBean article : articles) {
                            titles.add(article.getTitle());
                        }
                        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticlesBean.DataBean article = articles.get(position);
        // The context must be an Activity, since the cast is needed to reach its root layout.
        final FrameLayout content = ActivityUtil.getRootLayout((Activity) getContext());
        // Held in a field so the close listener can remove the detail view from content.
        detailsView = new ArticleDetailsView(getContext(), article.getUrl(), article.getTitle(),
                new ArticleDetailsView.CloseListener() {
                    @Override
                    public void onCloseClicked() {
                        content.removeView(detailsView);
                        listener.onVisibilityChanged(true);
                    }
                });
        // Added to the root layout rather than to this page, so the detail view stays on screen
        // after the listener is told to hide.
        content.addView(detailsView);
        listener.onVisibilityChanged(false);
    }

    interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
