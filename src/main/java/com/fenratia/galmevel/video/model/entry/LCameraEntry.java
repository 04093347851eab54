/*
 * Holds the views and renderers of one local camera tile, together with the termId, termName and
 * srcid it shows. It has no logic of its own, only getters and setters. The label text views, the
 * GL renderer and surface, the camera renderer and camera surface view, the mic button and the
 * layouts are stored so other code can reach the whole tile through one object. Several fields are
 * package-private, so classes in the same package can read or replace them without the accessors.
 */
package com.fenratia.galmevel.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevel.capture.render.CameraGLSurfaceView;
import com.galmevel.capture.render.CameraRender;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class LCameraEntry {
    private TextView noImgName;
    /**
     * Package-private, like the other unmarked view fields. Code in the entry package can change
     * it directly, bypassing setGlRender.
     */
    GLFrameRenderer glRender;
    GLFrameSurface glSurfaceView;
    /**
     * Backs two accessor pairs, getMic_audio_item_btn/setMic_audio_item_btn and
     * getMicAudioBtn/setMicAudioBtn. A value set through either pair is seen by both.
     */
    ImageView mic_audio_item_btn;
    CameraRender cameraRender;
    /**
     * Kept alongside glSurfaceView, so one tile can hold both a camera surface and a frame surface
     * at once. Nothing here requires either to be set.
     */
    CameraGLSurfaceView cameraGLSurfaceView;
    private TextView tvTermId;
    private TextView tvTermName;
    LinearLayout nameLayout;
    FrameLayout mLayout;
    /**
     * The int fields default to 0 until their setters run. A tile that was never assigned reports
     * termId 0 and srcid 0.
     */
    private int termId;
    private String termName;
    private int srcid;

    /**
     * Package-private, with getDefaultPic and setDefaultPic as its accessors.
     */
    FrameLayout defaultPic;

    public GLFrameRenderer getGlRender() {
        return glRender;
    }

    public void setGlRender(GLFrameRenderer glRender) {
        this.glRender = glRender;
    }

    public GLFrameSurface getGlSurfaceView() {
        return glSurfaceView;
    }

    public void setGlSurfaceView(GLFrameSurface glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public ImageView getMic_audio_item_btn() {
        return mic_audio_item_btn;
    }

    public void setMic_audio_item_btn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    public void setCameraRender(CameraRender cameraRender) {
        this.cameraRender = cameraRender;
    }

    public CameraGLSurfaceView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public void setCameraGLSurfaceView(CameraGLSurfaceView cameraGLSurfaceView) {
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
     * Reads the same field as getMic_audio_item_btn.
     */
    public ImageView getMicAudioBtn() {
        return mic_audio_item_btn;
    }

    /**
     * Writes the same field as setMic_audio_item_btn, replacing whatever either setter stored
     * before.
     */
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
