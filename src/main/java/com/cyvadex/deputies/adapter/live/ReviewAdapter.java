/*
 * Lays out meeting review entries as grid cells labelled by 1-based position, and marks the cell
 * at playIndex with a selected label and an animated gif flag. Unlike the other adapters here,
 * getItem returns the list element and getItemId returns the position. Clicks report the position
 * index rather than the item. setData replaces the list and the play index together, then redraws,
 * so the highlighted cell moves only through that call.
 */
package com.cyvadex.deputies.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvadex.common.library.webapi.vo.response.GetMeetingReviewListRetInfo;
import com.cyvadex.common.ui.view.EAGifView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;

import java.util.List;

public class ReviewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetMeetingReviewListRetInfo.MeetingReviewListItem> reviewList;
    private OnReviewListListener mListener;
    /**
     * Zero-based position of the highlighted cell. It starts at 0, so the first cell is marked
     * until setData says otherwise, and a value outside the list marks no cell.
     */
    private int playIndex = 0;
    public ReviewAdapter(Context context, List<GetMeetingReviewListRetInfo.MeetingReviewListItem> reviewList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.reviewList = reviewList;
    }

    @Override
    public int getCount() {
        return reviewList.size();
    }

    @Override
    public Object getItem(int i) {
        return reviewList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder mHolder;
        final View itemView;
        if(convertView == null){
            mHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.review_gridview_item,viewGroup,false);
            mHolder.txt_title = (AutoFitTextView) itemView.findViewById(R.id.txt_title);
            mHolder.img_flag = (EAGifView) itemView.findViewById(R.id.img_flag);
            itemView.setTag(mHolder);
        }else {
            itemView = convertView;
            mHolder = (ViewHolder) itemView.getTag();
        }

        // The cell shows its position plus one, not any field of the item: position 0 shows "1"
        // and position 4 shows "5".
        mHolder.txt_title.setText((i+1)+"");
        // Selection and the gif flag are both driven by the same playIndex comparison, so they
        // always agree for a given cell.
        mHolder.txt_title.setSelected(playIndex == i);

        // The else branch hides the flag so a recycled cell that was highlighted before does not
        // keep showing it.
        if (playIndex == i){
            mHolder.img_flag.setVisibility(View.VISIBLE);
            mHolder.img_flag.setMovieResource(R.drawable.review_online_gif);
        }else {
            mHolder.img_flag.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final parameter i is captured, so the listener receives this cell's
                // zero-based position at bind time.
                if (mListener != null) mListener.onItemClick(i);
            }
        });


        return itemView;
    }

    /**
     * Both fields are set before notifyDataSetChanged, so one redraw reflects the new list and the
     * new highlight together.
     */
    public void setData(List<GetMeetingReviewListRetInfo.MeetingReviewListItem> reviewList,int playIndex){
        this.reviewList = reviewList;
        this.playIndex = playIndex;
        notifyDataSetChanged();
    }

    public void setOnReviewListListener(OnReviewListListener listener){this.mListener = listener;}

    public interface OnReviewListListener{
        void onItemClick(int index);
    }

    private class ViewHolder{
        private AutoFitTextView txt_title;
        private EAGifView img_flag;
    }

}
