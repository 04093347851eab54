/*
 * The inflated layout is never a child of this View. init looks up its parts, adds a
 * UVCCameraTextureView created in code into the cameraView frame, and on box devices colours the
 * placeholder instead of hiding the name bar. setMyMember later fills these views from a
 * MemberInfo.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.serenegiant.usb.widget.UVCCameraTextureView;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Local preview of a USB camera shown natively on a UVCCameraTextureView. Like
 * GalleryUsbCameraGLSurFaceView it only holds the inflated layout: callers place getView()
 * themselves and get the child views through addItemView().
 */
public class UsbCameraSurFaceView extends View {
    private View view;
    private FrameLayout mLayout;
    private FrameLayout defaultPic;
    private UVCCameraTextureView cameraTextureView;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;

    public UsbCameraSurFaceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so it is shown only once a caller adds getView() to its own
        // hierarchy.
        view = LayoutInflater.from(context).inflate(R.layout.sr_local_gallery_preview_layout, null);
        mLayout = view.findViewById(R.id.cameraLayout);
        FrameLayout cameraView = view.findViewById(R.id.cameraView);
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);
        nameLayout = view.findViewById(R.id.nameLayout);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        // TextView applies its filters in setText, so the member name shown here goes through
        // InputLengthFilterUtil(20, true), while noImgName gets the name unfiltered.
        termName.setFilters(new InputFilter[]{new InputLengthFilterUtil(20, true)});
        cameraTextureView = new UVCCameraTextureView(context);
        cameraView.addView(cameraTextureView);
        // Box devices give the placeholder a fixed background colour; on other devices the name
        // bar is hidden.
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        } else {
            nameLayout.setVisibility(GONE);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * The callback is called at once with the current child views, in the order declared by
     * getItemView.
     */
    public void addItemView(getItemView listener) {
        listener.onItemView(mLayout, cameraTextureView, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    /**
     * Shows the member's name and mute mark, and the camera picture or the no-camera picture.
     */
    public void setMyMember(Context context, MemberInfo info) {
        // A null member changes nothing, and the views keep their earlier values.
        if (info == null) return;
        termName.setText(info.getTername());
        termid.setText(String.valueOf(info.getTermid()));
        noImgName.setText(info.getTername());
        mic_audio_item_btn.setVisibility(info.isIsmuted() ? VISIBLE : GONE);
        // With the camera off, the texture view becomes INVISIBLE, not GONE, so it keeps its place
        // in the layout while the placeholder is shown.
        if (info.isIscamera_on()) {
            defaultPic.setVisibility(GONE);
            cameraTextureView.setVisibility(VISIBLE);
        } else {
            defaultPic.setVisibility(VISIBLE);
            cameraTextureView.setVisibility(INVISIBLE);
        }
    }

    public interface getItemView {
        void onItemView(FrameLayout mLayout, UVCCameraTextureView cameraTextureView, FrameLayout defaultPic,
                        TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid,
                        ImageView micAudioBtn);
    }
}
