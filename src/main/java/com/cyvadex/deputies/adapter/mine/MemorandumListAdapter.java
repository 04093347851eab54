/*
 * Lists memos with their text and last edit time, and reports two actions to an
 * OnLetterListListener: a tap on the row to open the memo, and a tap on its delete icon to delete
 * it. Rows are recycled through a ViewHolder kept in the view tag, and setData swaps the list and
 * redraws.
 */
package com.cyvadex.deputies.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * Lists the memos (text and last edit time). A tap on the row opens it, a tap on the delete icon
 * asks to delete it.
 */
public class MemorandumListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetLetterListRetInfo.LetterInfo> letterList;
    private OnLetterListListener mListener;

    public MemorandumListAdapter(Context context, List<GetLetterListRetInfo.LetterInfo> letterList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.letterList = letterList;
    }

    @Override
    public int getCount() {
        return letterList.size();
    }

    @Override
    public Object getItem(int position) {
        return letterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.memorandum_list_item, parent, false);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so that both click listeners below capture the memo of this bind.
        final GetLetterListRetInfo.LetterInfo item = letterList.get(position);
        holder.txt_content.setText(item.getLettercontext());
        holder.txt_time.setText(item.getEdittimec());
        // Both listeners are set again on every bind, so a recycled row acts on its current memo.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        // The icon has its own click listener, so a tap on it is handled there and reports a
        // delete only, not an open.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both kinds of tap are ignored.
                if (mListener != null) {
                    mListener.onDeleteClick(item);
                }
            }
        });
        return convertView;
    }

    public void setData(List<GetLetterListRetInfo.LetterInfo> letterList) {
        // The list is replaced by reference, so the caller's later changes to it appear on the
        // next redraw.
        this.letterList = letterList;
        notifyDataSetChanged();
    }

    public void setOnLetterListListener(OnLetterListListener listener) {
        this.mListener = listener;
    }

    /**
     * onItemClick is for opening and onDeleteClick for deleting; which one fires depends on where
     * in the row the tap lands.
     */
    public interface OnLetterListListener {
        void onItemClick(GetLetterListRetInfo.LetterInfo letterInfo);

        void onDeleteClick(GetLetterListRetInfo.LetterInfo letterInfo);
    }

    private class ViewHolder {
        private TextView txt_content;
        private TextView txt_time;
        private ImageView img_delete;
    }
}
