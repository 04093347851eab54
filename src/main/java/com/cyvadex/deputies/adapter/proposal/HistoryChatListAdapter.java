/*
 * Binds a list of first-word statistics to list rows, each showing a keyword name, a total count
 * followed by "件", the text from getPer and an icon loaded through Glide. The adapter holds the
 * caller's list by reference, and setData swaps that reference and asks the widget to redraw. Row
 * views are recycled through a ViewHolder kept in the view's tag. Each bind re-attaches a click
 * handler that reports the row position to the listener set with setOnHistoryChatListListener.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalFirstWordListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class HistoryChatListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept by reference, so edits the caller makes to this list appear only once
     * notifyDataSetChanged runs; getCount and getView read it directly.
     */
    private List<GetProposalFirstWordListRetInfo.FirstWordInfo> statisticalList;
    /**
     * Created once from the constructor context and reused for every row image.
     */
    private RequestManager glideMng;

    private OnHistoryChatListListener mListener;

    public HistoryChatListAdapter(Context context,List<GetProposalFirstWordListRetInfo.FirstWordInfo>statisticalList){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        this.statisticalList =statisticalList;
        glideMng = Glide.with(context);
    }

    @Override
    public int getCount() {
        return statisticalList.size();
    }

    @Override
    public Object getItem(int position) {
        return statisticalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder syh = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are cached in a ViewHolder tag; later binds reuse the holder instead of
        // calling findViewById again.
        if (convertView == null) {
            syh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proposal_history_chat_item, parent, false);
            syh.img_flag=(ImageView) convertView.findViewById(R.id.img_flag);
            syh.txt_title=(TextView)convertView.findViewById(R.id.txt_title);
            syh.txt_num=(TextView)convertView.findViewById(R.id.txt_num);
            syh.txt_momo=(TextView)convertView.findViewById(R.id.txt_momo);
            convertView.setTag(syh);
        } else {
            syh = (ViewHolder) convertView.getTag();
        }
        final GetProposalFirstWordListRetInfo.FirstWordInfo info=statisticalList.get(position);
        syh.txt_title.setText(info.getNPC_KEYWORD_NAME());

        // The count is concatenated with the suffix, so a total count of 12 shows as "12件".
        syh.txt_num.setText(info.getTotalCount()+"件");
        syh.txt_momo.setText(info.getPer());

        String icon = info.getIcon();

        // The placeholder is applied at the start of each load, so a recycled row does not keep
        // showing the icon of the row it last held while the new one loads.
        glideMng.load(icon)
                .placeholder(R.drawable.radio_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(syh.img_flag);
        // The listener is replaced on every bind because a recycled view may now stand for another
        // position; the final position captured here is the one reported.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * getCount calls size on this list, so the caller must pass a non-null list.
     */
    public void setData(List<GetProposalFirstWordListRetInfo.FirstWordInfo> data){
        this.statisticalList = data;
        this.notifyDataSetChanged();
    }

    private class ViewHolder{
        private ImageView img_flag;
        private TextView txt_title,txt_num,txt_momo;
    }

    public void setOnHistoryChatListListener(OnHistoryChatListListener listener) {
        mListener = listener;
    }

    /**
     * Receives the adapter position, which the owner maps back to its own copy of the list.
     */
    public interface OnHistoryChatListListener {
        void onItemClick(int position);
    }

}
