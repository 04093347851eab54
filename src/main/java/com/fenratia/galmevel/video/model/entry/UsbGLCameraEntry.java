/*
 * Holds the views, renderer and identifiers for one camera display drawn through a GLFrameSurface
 * and a GLFrameRenderer. Alongside these it keeps a container frame, a name row, a mic ImageView,
 * a fallback picture frame, three TextViews and the termId, termName and srcid values. Every
 * method only reads or replaces one field, so nothing here attaches the renderer to the surface or
 * checks that they belong together. Views and the String start null and the ints start at 0 until
 * set.
 */
package com.fenratia.galmevel.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class UsbGLCameraEntry {
    /**
     * These fields have package access, so code in the same package can read or assign them
     * directly without the accessors.
     */
    FrameLayout mLayout;
    LinearLayout nameLayout;
    ImageView mic_audio_item_btn;
    FrameLayout defaultPic;
    GLFrameRenderer cameraRender;
    GLFrameSurface glSurfaceView;

    private TextView tvTermId;
    private TextView tvTermName;
    private TextView noImgName;
    private int termId;
    private String termName;
    private int srcid;


    public GLFrameRenderer getCameraRender() {
        return cameraRender;
    }

    public void setCameraRender(GLFrameRenderer cameraRender) {
        this.cameraRender = cameraRender;
    }

    /**
     * getCameraGLSurfaceView/setCameraGLSurfaceView and getGlSurfaceView/setGlSurfaceView are two
     * names for the single glSurfaceView field, so a surface set through one pair is returned by
     * the other.
     */
    public GLFrameSurface getCameraGLSurfaceView() {
        return glSurfaceView;
    }

    public void setCameraGLSurfaceView(GLFrameSurface cameraGLSurfaceView) {
        this.glSurfaceView = cameraGLSurfaceView;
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
     * getMicAudioBtn and getMic_audio_item_btn, with their setters, likewise share the one
     * mic_audio_item_btn field.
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

    public GLFrameSurface getGlSurfaceView() {
        return glSurfaceView;
    }

    public void setGlSurfaceView(GLFrameSurface glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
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
