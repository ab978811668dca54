/*
 * Frames the account popup with a radio group of side buttons and a right-hand container that
 * holds one page at a time. Checking a button reports its child position to the registered
 * ViewListener, which picks a page and passes it back to showView. showView clears the container,
 * adds the page and calls its reset so it reloads. loadUnreadArticles separately fetches the
 * user's articles and toggles a dot on the articles button.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.ArticlesBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;

/**
 * 账户弹窗外框：左侧按钮（账号、礼包、文章、优惠券、钱包），右侧显示当前页
 */
public class ParentView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup radioGroup;
    private ViewGroup rightView;
    private View unreadDot;
    private ViewListener listener;

    /**
     * Receives the checked button's position among the group's children, not its view id, so any
     * mapping depends on the order of buttons in the layout.
     */
    interface ViewListener {
        void onBtnChecked(int index);
    }

    public ParentView(Context context) {
        super(context);
        // Inflates straight into this layout (attachToRoot true), so the findViewById lookups
        // below search the inflated children.
        LayoutInflater.from(context).inflate(ResourceHelper.getResId("layout", "game_pop_parent_view"), this, true);
        radioGroup = (RadioGroup) findViewById(ResourceHelper.getResId("id", "game_pop_radio_group"));
        rightView = (ViewGroup) findViewById(ResourceHelper.getResId("id", "game_pop_right_view"));
        unreadDot = findViewById(ResourceHelper.getResId("id", "game_pop_articles_dot"));
        radioGroup.setOnCheckedChangeListener(this);
    }

    public void setViewListener(ViewListener listener) {
        this.listener = listener;
    }

    public ViewGroup getRightView() {
        return rightView;
    }

    /** 右侧换成该页，并让该页重置（加载数据） */
    public void showView(GameBaseView view) {
        // Removing all children first keeps exactly one page shown. It also detaches the page if
        // it is already in the container, because addView throws while a child still has a parent.
        rightView.removeAllViews();
        rightView.addView(view);
        view.reset();
    }

    public void show(GameBaseView view) {
        showView(view);
    }

    /** 看文章详情时隐藏弹窗，关闭详情后再显示 */
    public void show(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Casts the child at that position to RadioButton. Checking it fires onCheckedChanged, so the
     * listener shows the matching page as a tap would, unless the button is already checked.
     */
    public void setBtnChecked(int index) {
        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener != null) {
            // Maps the checked id back to a child position. With no listener set, check changes
            // are ignored.
            listener.onBtnChecked(group.indexOfChild(group.findViewById(checkedId)));
        }
    }

    /** 有未读文章时在文章按钮上显示红点 */
    public void loadUnreadArticles() {
        ApiClient.getService()
                .getArticles(ApiEndpoints.userPath(UserSession.INSTANCE.getUser().getUserID()))
                .enqueue(new ResultCallback<ArticlesBean>() {
                    @Override
                    public void onSuccess(ArticlesBean result) {
                        boolean unread = false;
                        // A non-zero code or missing data leaves unread false, which hides the
                        // dot.
                        if (result.getCode() == 0 && result.getData() != null) {
                            for (ArticlesBean.DataBean article : result.getData()) {
                                // A single article with is_read 0 is enough; flags 1, 0, 1 give
                                // true.
                                unread |= article.getIs_read() == 0;
                            }
                        }
                        unreadDot.setVisibility(unread ? VISIBLE : GONE);
                    }
                });
    }
}
