/*
 * Holds the views and identifiers for one USB camera display. These are a container frame, a name
 * row, a mic ImageView, a fallback picture frame, a UVCCameraTextureView, three TextViews, and the
 * termId, termName and srcid values. It has no logic: every method only reads or replaces one
 * field, so each value is whatever the caller last set, with null views and 0 ids until then.
 */
package com.fenratia.galmevel.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.UVCCameraTextureView;

public class UsbCameraEntry {
    /**
     * These first five fields have package access, so classes in this package can read or assign
     * them directly, bypassing the accessors.
     */
    FrameLayout mLayout;
    LinearLayout nameLayout;
    ImageView mic_audio_item_btn;
    FrameLayout defaultPic;
    UVCCameraTextureView cameraGLSurfaceView;

    private TextView tvTermId;
    private TextView tvTermName;
    private TextView noImgName;
    private int termId;
    private String termName;
    private int srcid;


    public UVCCameraTextureView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public void setCameraGLSurfaceView(UVCCameraTextureView cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }
    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }

    public FrameLayout getmLayout() {
        return mLayout;
    }

    public void setmLayout(FrameLayout mLayout) {
        this.mLayout = mLayout;
    }

    /**
     * getMicAudioBtn/setMicAudioBtn and getMic_audio_item_btn/setMic_audio_item_btn both work on
     * the single mic_audio_item_btn field, so a view set through either pair is returned by the
     * other.
     */
    public ImageView getMicAudioBtn() {
        return mic_audio_item_btn;
    }

    public void setMicAudioBtn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public FrameLayout getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(FrameLayout defaultPic) {
        this.defaultPic = defaultPic;
    }


    public TextView getTvTermId() {
        return tvTermId;
    }

    public void setTvTermId(TextView tvTermId) {
        this.tvTermId = tvTermId;
    }

    public TextView getTvTermName() {
        return tvTermName;
    }

    public void setTvTermName(TextView tvTermName) {
        this.tvTermName = tvTermName;
    }

    public ImageView getMic_audio_item_btn() {
        return mic_audio_item_btn;
    }

    public void setMic_audio_item_btn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
    }
}
