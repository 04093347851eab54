/*
 * Binds a list of to-do reminder entries to list rows, each showing a title and a count, and hands
 * row taps to a registered listener. getView inflates the row layout only when no recycled view is
 * supplied, and caches the two text views in a holder kept as the view's tag so reused rows skip
 * the lookups. setData swaps the backing list and asks the list to redraw. The listener can be set
 * at any time, because each click reads the field when it fires.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class TodoReminderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is stored by reference. getCount reads its size, so it must be non-null before the
     * adapter is attached to a view.
     */
    private List<GetTodoReminderListRetInfo.TodoReminderInfo> todoReminderInfoList;
    private OnTodoReminderListener mListener;

    public TodoReminderAdapter(Context context, List<GetTodoReminderListRetInfo.TodoReminderInfo> todoReminderInfoList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.todoReminderInfoList = todoReminderInfoList;
    }

    @Override
    public int getCount() {
        return todoReminderInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder mHolder;
        final View itemView;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder attached; otherwise the holder saved in the tag is reused.
        if(convertView == null){
            mHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.todo_reminder_list_item,viewGroup,false);
            mHolder.txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            mHolder.txt_num = (TextView) itemView.findViewById(R.id.txt_num);
            itemView.setTag(mHolder);
        }else {
            itemView = convertView;
            mHolder = (ViewHolder) itemView.getTag();
        }

        // Position i indexes straight into the backing list, which is valid while getCount reports
        // that same list's size.
        final GetTodoReminderListRetInfo.TodoReminderInfo _info = todoReminderInfoList.get(i);

        mHolder.txt_title.setText(_info.getWatingtitle());
        // Concatenating with an empty string passes text to setText, so a numeric count is shown
        // as digits instead of being read as a string resource id.
        mHolder.txt_num.setText(_info.getWatingsum()+"");

        // A fresh click listener is set on every bind so a recycled row reports the item it now
        // shows, not the one it was first built for.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(_info);
            }
        });

        return itemView;
    }

    /**
     * Replaces the reference and triggers getCount and getView again, so the new list must also be
     * non-null.
     */
    public void setData(List<GetTodoReminderListRetInfo.TodoReminderInfo> todoReminderInfoList){
        this.todoReminderInfoList = todoReminderInfoList;
        notifyDataSetChanged();
    }


    public void setOnTodoReminderListener(OnTodoReminderListener listener){this.mListener = listener;}

    public interface OnTodoReminderListener{
        void onItemClick(GetTodoReminderListRetInfo.TodoReminderInfo todoReminderInfo);
    }

    private class ViewHolder{
        private TextView txt_title;
        private TextView txt_num;
    }
}
