/*
 * Shows the available cameras as tiles in a RecyclerView. Each tile gets an equal slice of a width
 * set from outside, the first five get a numbered icon, and the camera matching the current camera
 * type and device id gets a focus background. The caller passes the list and the current selection
 * in the constructor or in changeList, sets the width with setItemWidth, and gets the tapped entry
 * through the listener.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class MoreCameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    SRLog log = new SRLog(MoreCameraListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private List<CamerasEntry> cameraList = null;
    /**
     * Together with currentDeviceId, picks which entry is drawn as the one in use; both must
     * match.
     */
    private int currentCameraType = 0;
    private int currentDeviceId = 0;
    public interface onControlListener {
        void onClickItem(CamerasEntry item);
    }
    private onControlListener listener;
    /**
     * Total width split among the tiles; stays 0 until setItemWidth is called.
     */
    private int dialogWidth = 0;
    public MoreCameraListAdapter(Context context,List<CamerasEntry> list,int currentType,int deviceId)
    {
        mContext = context.getApplicationContext();
        cameraList = list;
        currentCameraType = currentType;
        currentDeviceId = deviceId;
        log.E("MoreCameraListAdapter..........dialogWidth:"+dialogWidth);
    }

    /**
     * Replaces the data and the current selection without notifying; the caller triggers the
     * rebind.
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent and attachToRoot false, so the item keeps the layout parameters
        // from its XML, which the holder constructor then changes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_camera_item,viewGroup,false);
        return new MoreCameraHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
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
        private LinearLayout item;
        public MoreCameraHolder(View itemView) {
            super(itemView);
            cameraname = itemView.findViewById(R.id.camera_name_txt);
            camera_item_layout = itemView.findViewById(R.id.camera_item_layout);
            item = itemView.findViewById(R.id.item_layout);
            // each item takes an equal share of the dialog width
            ViewGroup.LayoutParams params = item.getLayoutParams();
            // Computed once, when the holder is created, from the width and item count at that
            // moment; for example, 600 across 3 cameras gives 200 each. setItemWidth therefore has
            // to be called before the list builds its holders, and a reused holder keeps the width
            // it was given then.
            params.width = dialogWidth/getItemCount();
            item.setLayoutParams(params);
        }

        public void setData(final int position){
            final CamerasEntry camerasEntry = cameraList.get(position);
            // A null entry leaves the holder showing whatever it was last bound to.
            if(camerasEntry == null) return;
            log.E("camerasEntry: "+camerasEntry.getCameraName()+" : "+camerasEntry.getCameraType()+
                    " currentDeviceId: "+currentDeviceId+"  currentCameraType:"+currentCameraType);
            String cameraName = camerasEntry.getCameraName() == null ? "" : camerasEntry.getCameraName();
            cameraname.setText(cameraName);
            // Only positions 0 to 4 get an icon. From position 5 on, the icon is cleared, so a
            // reused holder does not keep its previous one.
            if(position == 0){
                updateCameraImg(cameraname,R.drawable.m_camera_1);
            }else if(position == 1){
                updateCameraImg(cameraname,R.drawable.m_camera_2);
            }else if(position == 2){
                updateCameraImg(cameraname,R.drawable.m_camera_3);
            }else if(position == 3){
                updateCameraImg(cameraname,R.drawable.m_camera_4);
            }else if(position == 4){
                updateCameraImg(cameraname,R.drawable.m_camera_5);
            }else{
                cameraname.setCompoundDrawables(null, null, null, null);
            }

            // The focus background appears only when both camera type and device id match;
            // resource 0 removes the background from a reused tile.
            if(currentCameraType == camerasEntry.getCameraType() && currentDeviceId == camerasEntry.getDevceId()){
                camera_item_layout.setBackgroundResource(R.drawable.m_camera_focus_bg);
            } else {
                camera_item_layout.setBackgroundResource(0);
            }

            // Captures this position's entry, so a tap reports the entry bound now.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickItem(camerasEntry);
                    }
                }
            });
        }
    }

    /**
     * Shared by every call to updateCameraImg; it only holds the last icon loaded.
     */
    private Drawable drawable;
    private void updateCameraImg(TextView tx, int resid){
        if(tx != null && mContext != null){
            drawable= mContext.getResources().getDrawable(resid);
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // first set to its minimum size; the icon is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx.setCompoundDrawables(null,drawable, null, null);
        }
    }

    public void setItemWidth(int width) {
        dialogWidth = width;
    }
}
