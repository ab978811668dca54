/*
 * Base for screens that inflate a named layout into themselves. Each constructor inflates the
 * layout, lets the subclass bind views in initViews, then adds the root as the only child. Because
 * initViews runs inside the superclass constructor, any subclass field it sets must have no
 * initializer, or that initializer would overwrite it afterward.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytatec.game.login.ResourceHelper;

public abstract class GameBaseView extends LinearLayout {

    public View rootView;
    public Context context;

    public GameBaseView(Context context) {
        super(context);
        this.rootView = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", getLayoutName()), null);
        initViews();
        addView(this.rootView);
    }

    public GameBaseView(Context context, ViewGroup parent) {
        super(context);
        this.context = context;
        // Passing parent with attachToRoot false builds the root's layout params for that parent
        // without attaching it there.
        this.rootView = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId("layout", getLayoutName()), parent, false);
        initViews();
        addView(this.rootView);
    }

    abstract void initViews();

    abstract String getLayoutName();

    public final <T extends View> T findView(int id) {
        // An id of -1 returns null without searching the view tree.
        if (id == -1) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    void reset() {

    }
}
