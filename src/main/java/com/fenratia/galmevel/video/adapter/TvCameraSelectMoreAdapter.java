/*
 * Lists camera sources as tappable rows, each labelled with its name followed by its srcid. The
 * row whose srcid equals that of the locked member given to the constructor shows the selected
 * icon, and every other row shows the unselected one. A tap passes that row's source to the
 * listener set with setItemListener. The adapter keeps no selection state of its own, so what is
 * shown as selected depends only on the locked member.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.galmevel.entry.SRSourceInfo;

/**
 * 多摄像机选择
 * */
public class TvCameraSelectMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    SRLog log = new SRLog(TvCameraSelectMoreAdapter.class.getName(),BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private List<SRSourceInfo> sourceInfos;
    private onCameraSelectListener mlistener;
    /**
     * Fixed at construction; when null, every row shows as unselected.
     */
    private SrcidMemeber lockMember=null;
    public TvCameraSelectMoreAdapter(Context context, List<SRSourceInfo> sourceInfos, SrcidMemeber lockMember){
        this.mContext = context;
        this.sourceInfos = sourceInfos;
        this.lockMember = lockMember;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_more_camera_select_item,parent,false);
        return new CameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
        cameraViewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return sourceInfos!=null?sourceInfos.size():0;
    }

    /**
     * Only swaps the list reference; rows change on screen after the caller notifies the adapter.
     */
    public void updateSelectSRSourceInfoList(List<SRSourceInfo> sources) {
        this.sourceInfos = sources;
    }
    public class CameraViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout select_item;
        private ImageView tv_camera_select_img;
        private TextView tv_camera_select_txt;
        public CameraViewHolder(@NonNull View itemView) {
            super(itemView);
            select_item = itemView.findViewById(R.id.select_item);
            tv_camera_select_img = itemView.findViewById(R.id.tv_camera_select_img);
            tv_camera_select_txt = itemView.findViewById(R.id.tv_camera_select_txt);
        }
        /**
         * For a non-null source, all three views are rebound, including a fresh click listener,
         * because holders are reused across positions.
         */
        public void setData(int position){
            final SRSourceInfo sourceInfo = sourceInfos.get(position);
            if (sourceInfo==null) {
                return;
            }
            tv_camera_select_txt.setText(sourceInfo.getName()+sourceInfo.getSrcid());
            if (lockMember!=null && lockMember.getSrcid()==sourceInfo.getSrcid()) {
                tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_selected));
            }else {
                tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_unselected));
            }
            select_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setItemListener is called are ignored.
                    if (mlistener!=null) {
                        mlistener.onClickItem(sourceInfo);
                    }
                }
            });
        }
    }

    public void setItemListener(onCameraSelectListener listener){
        this.mlistener = listener;
    }
    /**
     * Receives the tapped row's source object as it sits in the list.
     */
    public interface onCameraSelectListener{
        void onClickItem(SRSourceInfo tv);
    }
}
