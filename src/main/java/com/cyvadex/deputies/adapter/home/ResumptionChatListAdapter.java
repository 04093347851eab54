/*
 * Renders numbered statistic rows showing position, name, value and memo, with a colored stripe
 * per row. Each stripe color is taken from the color list at the same index. Exactly one index can
 * be marked: that row's container is set to not selected, while every other row is set to
 * selected. A flag switches the stripes between the color list and white. Clicks report only the
 * position, and the caller chooses the new index and passes it back through `setData`.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.deputies.R;

import java.util.ArrayList;
import java.util.List;

public class ResumptionChatListAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList;

    /**
     * The value -1 never equals a position, so with this default every row keeps the selected
     * state true.
     */
    private int selectedIndex=-1;
    /**
     * Colors are looked up by row position. While colored stripes are on, this list needs at least
     * as many entries as the data list, or `get` throws.
     */
    private ArrayList<Integer> colors;

    /**
     * This starts true. Only the three-argument `setData` changes it; the two-argument form keeps
     * whatever was set last.
     */
    private boolean flag=true;

    public ResumptionChatListAdapter(Context context,ArrayList<Integer> colorlist, List<GetStatisticalListRetInfo.StatisticalInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        colors=colorlist;
        statisticalList=list;
    }

    @Override
    public int getCount() {
        return statisticalList.size();
    }

    @Override
    public Object getItem(int i) {
        return statisticalList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View v = view;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.resumption_chat_list_item, viewGroup, false);
            holder.linear_chat=(LinearLayout)v.findViewById(R.id.linear_chat);
            holder.line = v.findViewById(R.id.line);

            holder.txt_title_one = (TextView) v.findViewById(R.id.txt_title_one);
            holder.txt_title_two = (TextView) v.findViewById(R.id.txt_title_two);
            holder.txt_title_three = (TextView) v.findViewById(R.id.txt_title_three);
            holder.txt_title_four = (TextView) v.findViewById(R.id.txt_title_four);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Every row is first set to selected so that recycled views reset. The row at
        // `selectedIndex` is then flipped to not selected, which is the reverse of the usual
        // meaning; the layout's state drawables decide how each state looks.
        holder.linear_chat.setSelected(true);
        GetStatisticalListRetInfo.StatisticalInfo info=statisticalList.get(i);
        // Numbering is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.txt_title_one.setText(""+(i+1));
        holder.txt_title_two.setText(info.getStatisticalname());
        holder.txt_title_three.setText(info.getStatisticalvalue());
        holder.txt_title_four.setText(info.getStatisticalmemo());
        if(selectedIndex==i){
            holder.linear_chat.setSelected(false);
        }
        if(flag) {
            holder.line.setBackgroundColor(colors.get(i));
        }else{
            holder.line.setBackgroundColor(Color.WHITE);
        }

        // Because `i` is final, the captured position is the one bound in this call, even after
        // the view is recycled.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(i);
                }
            }
        });
        return v;
    }

    private class ViewHolder {
        private LinearLayout linear_chat;
        private View line;
        private TextView txt_title_one;
        private TextView txt_title_two;
        private TextView txt_title_three;
        private TextView txt_title_four;
    }

    /**
     * Updates the marked index and the data but leaves the stripe mode as it was.
     */
    public void setData(int index, List<GetStatisticalListRetInfo.StatisticalInfo> list){
        selectedIndex=index;
        statisticalList=list;
        notifyDataSetChanged();
    }

    public void setData(int index, List<GetStatisticalListRetInfo.StatisticalInfo> list, boolean colored){
        selectedIndex=index;
        statisticalList=list;
        flag=colored;
        notifyDataSetChanged();
    }

    public interface OnResumptionChatListListener {
        void onItemClick(int index);
    }

    /**
     * This is null until set, and clicks are ignored until then.
     */
    private OnResumptionChatListListener mListener;

    public void setOnResumptionChatListListener(OnResumptionChatListListener listener) {
        mListener = listener;
    }

}
