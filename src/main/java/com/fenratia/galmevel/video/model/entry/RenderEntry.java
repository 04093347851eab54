/*
 * Holds the views and renderers of one remote video tile, together with the termId, termName and
 * srcid it shows. It has a page index, a large or small flag and a placeholder frame for when no
 * image is available. Two rendering paths sit side by side: a GLFrameSurface with a
 * GLFrameRenderer, and a GLH264FrameSurface with a GLFrameH264Render. The class does not force
 * either one to be set. All fields are private, and every change goes through the plain setters.
 */
package com.fenratia.galmevel.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class RenderEntry {

    /**
     * Starts at page 0 until setCurrentPage is called.
     */
    private int currentPage=0;
    private ImageView btnMicAaudio;
    /**
     * Used with glRenderer on one rendering path. glh264Surface and glFrameH264Render form the
     * other path, and both pairs can be held at once.
     */
    private GLFrameSurface glSurface;
    private GLFrameH264Render glFrameH264Render;
    private GLFrameRenderer glRenderer;
    private FrameLayout masterBg;
    private GLH264FrameSurface glh264Surface;
    private TextView tvTermId;
    private TextView tvTermName;
    private TextView noImgName;
    private LinearLayout nameLayout;
    /**
     * The int fields default to 0, so an unassigned tile reports termId 0 and srcid 0.
     */
    private int termId;
    private String termName;
    private int srcid;
    /**
     * Defaults to true, so a new entry counts as large until setLarge(false) is called.
     */
    private boolean isLarge=true;//否则小窗口
    /**
     * Placeholder frame kept apart from masterBg, which has its own accessors.
     */
    private FrameLayout remoteNoImg;

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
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

    /**
     * Returns the H.264 surface. It is null until setGlh264Surface is called.
     */
    public GLH264FrameSurface getGlh264Surface() {
        return glh264Surface;
    }

    public void setGlh264Surface(GLH264FrameSurface glh264Surface) {
        this.glh264Surface = glh264Surface;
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

    public GLFrameSurface getGlSurface() {
        return glSurface;
    }

    public void setGlSurface(GLFrameSurface glSurface) {
        this.glSurface = glSurface;
    }

    public GLFrameRenderer getGlRenderer() {
        return glRenderer;
    }

    public void setGlRenderer(GLFrameRenderer glRenderer) {
        this.glRenderer = glRenderer;
    }

    public GLFrameH264Render getGlFrameH264Render() {
        return glFrameH264Render;
    }

    public void setGlFrameH264Render(GLFrameH264Render glFrameH264Render) {
        this.glFrameH264Render = glFrameH264Render;
    }

    public ImageView getBtnMicAaudio() {
        return btnMicAaudio;
    }

    public void setBtnMicAaudio(ImageView btnMicAaudio) {
        this.btnMicAaudio = btnMicAaudio;
    }

    public FrameLayout getMasterBg() {
        return masterBg;
    }

    public void setMasterBg(FrameLayout masterBg) {
        this.masterBg = masterBg;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public FrameLayout getRemoteNoImg() {
        return remoteNoImg;
    }

    public void setRemoteNoImg(FrameLayout remoteNoImg) {
        this.remoteNoImg = remoteNoImg;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public boolean isLarge() {
        return isLarge;
    }

    public void setLarge(boolean large) {
        isLarge = large;
    }

    /**
     * Returns a text view separate from tvTermName. It is null until setNoImgName runs.
     */
    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
    }
}
