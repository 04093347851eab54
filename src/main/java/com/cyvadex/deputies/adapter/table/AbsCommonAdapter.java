package com.cyvadex.deputies.adapter.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: each row is bound by convert. The rows are copied in, so
 * the caller may reuse or clear its list afterwards.
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final int layoutId;
    private final List<T> mDatas = new ArrayList<T>();

    public AbsCommonAdapter(Context context, int layoutId) {
        this.mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * Adds the rows after the ones shown, or instead of them when isClear is true.
     */
    public void addData(List<T> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every row; the list redraws when notify is true.
     */
    public void clearData(boolean notify) {
        mDatas.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(layoutId, parent, false);
            holder = new AbsViewHolder(convertView);
        } else {
            holder = (AbsViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(AbsViewHolder viewHolder, T t, int position);
}
