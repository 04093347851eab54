/*
 * Lists the available cameras as rows in a RecyclerView, shows a check icon beside the one
 * matching the current camera type and device id, and passes the tapped entry to the listener. The
 * list and the current selection come in through the constructor or changeList. Each bind logs the
 * comparison it makes.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class MoreCameraTvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Drawable drawable;
    SRLog log = new SRLog(MoreCameraTvListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private List<CamerasEntry> cameraList = null;
    private int currentCameraType = 0;
    private int currentDeviceId = 0;
    public interface onControlListener {
        void onClickItem(CamerasEntry item);
    }
    private onControlListener listener;
    private int dialogWidth = 0;
    public MoreCameraTvListAdapter(Context context, List<CamerasEntry> list, int currentType, int deviceId)
    {
        mContext = context.getApplicationContext();
        cameraList = list;
        // Logs each camera's device id and type when the adapter is built; a null list is allowed
        // and gives zero rows.
        if(cameraList != null) {
            for (int i = 0; i < cameraList.size(); i++)
            {
                log.E("usbCamera==getDevceId: " + cameraList.get(i).getDevceId() + " getCameraType: " + cameraList.get(i).getCameraType());
            }
        }
        currentCameraType = currentType;
        currentDeviceId = deviceId;
        log.E("MoreCameraTvListAdapter..........dialogWidth:"+dialogWidth+"cameraList:"+(cameraList != null ? cameraList.size() : 0)+
                "currentCameraType:" +currentType+"currentDeviceId:" +deviceId);
    }

    /**
     * Swaps only the list and the selection; the caller must notify the adapter for the rows to
     * redraw.
     */
    public void changeList(List<CamerasEntry> list,int currentType,int deviceId){
        cameraList = list;
        currentCameraType = currentType;
        currentDeviceId = deviceId;
    }

    @Override
    public int getItemCount() {
        return cameraList != null ? cameraList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_tv_camera_item,viewGroup,false);
        return new MoreCameraHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MoreCameraHolder)viewHolder).setData(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setItemListener(onControlListener itemListener) {
        listener = itemListener;
    }

    private class MoreCameraHolder extends RecyclerView.ViewHolder {
        private TextView cameraname;
        private LinearLayout camera_item_layout;
        private RelativeLayout item;
        private ImageView camera_select_icon;
        public MoreCameraHolder(View itemView) {
            super(itemView);
            cameraname = itemView.findViewById(R.id.control_txt);
            item = itemView.findViewById(R.id.control_item_layout);
            // The views are looked up once per holder and reused for every position that holder
            // binds.
            camera_select_icon = itemView.findViewById(R.id.camera_select_img);
        }

        public void setData(int position){
            final CamerasEntry camerasEntry = cameraList.get(position);
            // For a null entry the name and click listener stay as the holder last had them, and
            // the check icon below is hidden.
            if(camerasEntry != null){
                String cameraName = camerasEntry.getCameraName() == null ? "" : camerasEntry.getCameraName();
                cameraname.setText(cameraName);
                // Only the name text takes taps, not the whole row; the listener captures the
                // entry bound now.
                cameraname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickItem(camerasEntry);
                        }
                    }
                });
            }

            if(camerasEntry != null){
                log.E("setData===currentCameraType: "+currentCameraType+" camerasEntry.getCameraType(): "+camerasEntry.getCameraType()+
                        " currentDeviceId: "+currentDeviceId+" camerasEntry.getDevceId():"+camerasEntry.getDevceId());
            }
            // The check icon shows only when both device id and camera type match: current type 1
            // and device 2 against an entry with type 1 and device 3 hides it. Both branches set
            // the visibility because holders are reused.
            if(camerasEntry != null && currentDeviceId == camerasEntry.getDevceId()
                    && currentCameraType == camerasEntry.getCameraType()){
                camera_select_icon.setVisibility(View.VISIBLE);
            }else{
                camera_select_icon.setVisibility(View.GONE);
            }
        }
    }

    public void setItemWidth(int width) {
        dialogWidth = width;
    }
}
