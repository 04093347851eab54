package com.cyvadex.deputies.adapter.table;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one table row's view and finds its child views by id, each looked up only once.
 */
public class AbsViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    public AbsViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
