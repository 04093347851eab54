/*
 * Binds a list of DisListItem tabs to rows that show each codename, and marks the row at index as
 * selected. Taps go with their position to an optional OnNewsNoticeTabListener. A tap does not
 * move the highlight by itself; the caller must pass the new index through setData for the
 * selection to follow.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class NewsNoticeTabAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnNewsNoticeTabListener mListener;
    private List<GetDisByNameRetInfo.DisListItem> tabList;
    /**
     * Position of the highlighted tab. A value outside 0 to count-1, such as -1, highlights no
     * row.
     */
    private int index;

    public NewsNoticeTabAdapter(Context mContext, List<GetDisByNameRetInfo.DisListItem> tabList,int index) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.tabList=tabList;
        this.index=index;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.news_notice_tab_item,parent,false);
            viewHolder.linear_tab=convertView.findViewById(R.id.linear_tab);
            viewHolder.txt_tab=convertView.findViewById(R.id.txt_tab);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Cleared first so a recycled row that was highlighted for another position does not stay
        // highlighted.
        viewHolder.linear_tab.setSelected(false);
        final GetDisByNameRetInfo.DisListItem tabTitle=tabList.get(position);

        viewHolder.txt_tab.setText(tabTitle.getCodename());

        if (index==position){
            viewHolder.linear_tab.setSelected(true);
        }
        // The row's position is passed as the listener's index argument, ready to hand back to
        // setData.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onItemClick(tabTitle,position);
                }
            }
        });
        return convertView;
    }
    public void setData(List<GetDisByNameRetInfo.DisListItem> tabList,int index){
        // List and index are swapped together before the refresh, so the redraw never pairs a new
        // list with an old index.
        this.tabList=tabList;
        this.index=index;
        notifyDataSetChanged();
    }
    public void setOnNewsNoticeTabListener(OnNewsNoticeTabListener listener){
        this.mListener=listener;
    }
    public interface OnNewsNoticeTabListener{
        void onItemClick(GetDisByNameRetInfo.DisListItem tabTitle,int index);
    }

    private class ViewHolder{
        private RelativeLayout linear_tab;
        private TextView txt_tab;
    }
}
