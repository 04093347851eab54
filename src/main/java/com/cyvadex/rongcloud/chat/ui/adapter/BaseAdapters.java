/*
 * Holds the rows of a friend-request list, an inflater and a context for subclasses. It answers
 * count and item lookups from dataSet. addData and removeAll change the rows without notifying the
 * list, so callers must call notifyDataSetChanged themselves.
 */
package com.cyvadex.rongcloud.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.cyvadex.rongcloud.chat.server.response.UserRelationshipResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友请求列表适配器基类: holds the rows (friend-request entries); subclasses make the views.
 */
public abstract class BaseAdapters extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<UserRelationshipResponse.ResultEntity> dataSet = new ArrayList<>();

    public BaseAdapters(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current rows rather than replacing them. A null list is ignored.
     */
    public void addData(List<UserRelationshipResponse.ResultEntity> data) {
        if (data != null) {
            dataSet.addAll(data);
        }
    }

    public void removeAll() {
        dataSet.clear();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever rows are added or removed.
        return position;
    }
}
