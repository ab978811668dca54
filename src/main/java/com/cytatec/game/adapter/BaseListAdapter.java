/*
 * Supplies row-count and item-id bookkeeping for list adapters that hold a plain List, and hands
 * every getView call to a subclass's bindView, which builds or refills one row.
 */
package com.cytatec.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

    protected List<?> items;
    protected LayoutInflater inflater;
    protected Context context;

    public BaseListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the list shows nothing instead of failing.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null || items.size() <= 0 ? 0 : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return items == null || items.size() <= 0 ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return bindView(i, view);
    }

    /**
     * Gets the row position and the recycled row view, which may be null; it must return the view
     * to display for that position.
     */
    public abstract View bindView(int i, View view);
}
