/*
 * Lists video sources in a RecyclerView. Each row shows the source's name followed by its srcid, a
 * selected or unselected icon, and a background that differs for the last row. The row whose srcid
 * equals that of the lockMember given to the constructor is marked selected, and with no
 * lockMember every row shows unselected. Taps pass the row's SRSourceInfo to the listener set by
 * setItemListener.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.util.List;

import org.fenratia.galmevel.entry.SRSourceInfo;

public class CameraSelectMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SRSourceInfo> sourceInfos;
    private onCameraSelectListener mlistener;
    /**
     * Member whose srcid marks the selected row; null means no row is selected. It is only set in
     * the constructor.
     */
    private SrcidMemeber lockMember=null;

    public CameraSelectMoreAdapter(Context c, List<SRSourceInfo> sourceInfos,SrcidMemeber lockMember) {
        mContext = c.getApplicationContext();
        this.sourceInfos = sourceInfos;
        this.lockMember=lockMember;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建视图
        View layout = LayoutInflater.from(mContext).inflate(R.layout.sr_galmevel_video_camera_item, parent, false);

        // Every view type gets a CameraViewHolder, which is what makes the cast in
        // onBindViewHolder hold.
        return new CameraViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //填充数据
        ((CameraViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return sourceInfos != null ? sourceInfos.size() : 0;
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout item;
        private TextView camera_select_lock;
        private ImageView camera_select_img;

        public CameraViewHolder(@NonNull View itemView) {
            super(itemView);
            item = (FrameLayout) itemView.findViewById(R.id.camera_select_item_layout);
            camera_select_lock = (TextView) itemView.findViewById(R.id.camera_select_lock);
            camera_select_img = (ImageView) itemView.findViewById(R.id.camera_select_img);
        }



        public void setData( final int position) {
            // A null entry returns early, leaving a recycled holder showing its previous text,
            // icon and click listener.
            final SRSourceInfo sourceInfo = sourceInfos.get(position);
            if (sourceInfo == null) {
                return;
            }

            // Name and srcid are joined with no separator, so name "Cam" with srcid 3 shows
            // "Cam3".
            camera_select_lock.setText(sourceInfo.getName()+sourceInfo.getSrcid());
            if(lockMember==null ){
                camera_select_img.setImageResource(R.drawable.alert_unselect_icon);
            }else{
                // Selection is decided by matching the srcid alone.
                if( lockMember.getSrcid()==sourceInfo.getSrcid()){
                    camera_select_img.setImageResource(R.drawable.alert_select_icon);
                }else{
                    camera_select_img.setImageResource(R.drawable.alert_unselect_icon);
                }
            }

            // Only the final row gets the bottom selector. The check uses the count at bind time,
            // so after the list grows the former last row keeps that background until it is
            // rebound.
            if (position == getItemCount() - 1) {
                item.setBackgroundResource(R.drawable.dialog_bottom_selector);
            } else {
                item.setBackgroundResource(R.drawable.dialog_middle_selector);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mlistener != null) {
                        mlistener.onClickItem(sourceInfo);
                    }
                }
            });
        }
    }

    /**
     * Only swaps the list reference. The caller must notify the adapter for the rows to redraw.
     */
    public void updateSelectSRSourceInfoList(List<SRSourceInfo> sourceInfos) {
        this.sourceInfos = sourceInfos;
    }


    public void setItemListener(onCameraSelectListener mlistener) {
        this.mlistener = mlistener;
    }

    public interface onCameraSelectListener {
        void onClickItem(SRSourceInfo sourceInfo);
    }

}
