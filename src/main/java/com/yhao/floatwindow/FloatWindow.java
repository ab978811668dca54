/*
 * Adds a hidden, clickable text view to an activity's root layout, placed at the start edge and
 * centred vertically, and keeps the latest one in a static field. get() returns null until with()
 * has run. Each later with() call adds another view and replaces the stored instance, while the
 * show methods only toggle the visibility of that instance's view.
 */
package com.yhao.floatwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytatec.game.login.ActivityUtil;

/**
 * 悬浮窗（本地精简版）：盖在 Activity 内容之上的一个按钮，可显示、隐藏，点击时回调
 */
public final class FloatWindow {

    private static FloatWindow instance;

    private final View view;

    private FloatWindow(View view) {
        this.view = view;
    }

    /** 在 activity 上建立悬浮窗（先隐藏） */
    public static FloatWindow with(Activity activity, View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        view.setText("账号");
        // GONE keeps it from taking space or taking clicks until show is called.
        view.setVisibility(View.GONE);
        view.setOnClickListener(onClick);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        ActivityUtil.getRootLayout(activity).addView(view, params);
        instance = new FloatWindow(view);
        return instance;
    }

    public static FloatWindow get() {
        return instance;
    }

    /** 显示 */
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    /** 显示或隐藏 */
    public void show(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
