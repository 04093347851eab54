/*
 * Builds a two-window video scene: a large frame and a small frame drawn over it. Each frame holds
 * either the local camera preview (built-in camera, USB camera through a native texture view, or
 * USB camera through an OpenGL surface) or a remote video render. bigStatus and smallStatus record
 * what each frame holds, and the per-slot entry fields keep the widgets and renderers that later
 * label, visibility and release calls reach. updateLayout compares the two MemberInfo objects with
 * currentTermId and calls addLocalSence or addRemoteSence, which always empty the slot before
 * building new content; the label updaters then fill the name, id, placeholder letter and mute
 * icon. Other public methods swap surfaces for placeholders on camera-off and screen share, resize
 * the small window on rotation, hand renderers to callers, and clearData releases everything.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.galmevel.capture.render.CameraGLSurfaceView;
import com.galmevel.capture.render.CameraRender;
import com.galmevel.capture.util.CapturePreferenceUtil;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import com.fenratia.galmevel.video.model.entry.UsbGLCameraEntry;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.miravel.event.UsbCameraEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Extends View only as a holder: nothing in this class draws or measures it, and the visible UI is
 * marstView, which callers obtain from getView and attach themselves. After clearData the context
 * is gone, so every builder method returns null from then on.
 */
public class LargeVideoScene extends View {
    private static final String TAG = LargeVideoScene.class.getName();
    /**
     * Message code constant; both message constants equal 1, so a message with what set to either
     * value reaches the UPDATE_MUTE_IMG case in mHandler.
     */
    private static final int UPDATE_LARGE_VIEW = 1;
    /**
     * When the handler receives this code, msg.obj must be a Boolean mute flag; any other object
     * makes the cast throw, which the handler catches and prints.
     */
    private static final int UPDATE_MUTE_IMG = 1;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Root of the inflated layout and parent of bigLayout and smallLayout; it is inflated without
     * a parent, so it is attached only when a caller adds getView() to a hierarchy.
     */
    private View marstView;
    private LayoutInflater inflater;
    private FrameLayout bigLayout;
    private FrameLayout smallLayout;
    /**
     * Screen size in pixels, read in init and refreshed by updateScreenSize; comparing the two
     * chooses landscape or portrait sizing for the small window and the local renderer.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Display density, passed to ParamUtil.setParamWH when the small window's width and height are
     * recomputed.
     */
    private float density;
    /**
     * Application context used for inflation, resources and preferences; clearData sets it to
     * null, after which addLocalView, addRemoteView and both USB builders return null and no slot
     * can be rebuilt.
     */
    private Context mContext;
    //大屏占据
    private final int LARGE_IS_LOCAL = 1;
    /**
     * Slot codes: bigStatus takes LARGE_IS_LOCAL, LARGE_IS_REMOTE or -1, smallStatus takes
     * SMALL_IS_LOCAL, SMALL_IS_REMOTE or -1, where -1 means the slot is empty.
     */
    private final int LARGE_IS_REMOTE = 2;
    //小屏占据
    private final int SMALL_IS_LOCAL = 3;
    private final int SMALL_IS_REMOTE = 4;
    //本地预览对象
    private LCameraEntry localSmallEntry = null;
    /**
     * Built-in camera entries per slot, assigned inside the GalleryCameraView callback in
     * addLocalView and cleared by removeLocal; label, visibility and render calls for a local slot
     * go through these.
     */
    private LCameraEntry localLargeEntry = null;
    //远端视频对象
    private RenderEntry remoteSmallEntry = null;
    /**
     * Remote render entries per slot, assigned in the GalleryItemView callback and nulled when the
     * slot is removed; the getRemote* accessors read them together with the status fields.
     */
    private RenderEntry remoteLargeEntry = null;
    //人员界面小屏
    private MemberInfo smallMemberInfo = null;
    //人员界面大屏
    private MemberInfo largeMemberInfo = null;
    //自己termId
    private int currentTermId = 0;
    //是否需要隐藏
    private boolean isHide = false;
    //大小屏的状态
    private int bigStatus = -1;
    /**
     * Set only after the new view has been added to its frame and reset to -1 by the remove
     * methods; the is*Local and is*Remote predicates read nothing else.
     */
    private int smallStatus = -1;
    //本地对象
    private LCameraEntry localEntry = null;
    /**
     * Single GalleryCameraView reference shared by both slots; removeLocal clears it only when its
     * view is the child of the slot being removed.
     */
    private GalleryCameraView cameraView = null;
    //usb
    UsbCameraGLSurFaceView usbCamreaView;
    /**
     * Scratch entry for the USB OpenGL path; the slot fields usbOpenGlLocalLarage and
     * usbOpenGlLocalSmall are what removal, labels and getUsbLocalGlFrameRender use.
     */
    private UsbGLCameraEntry usbOpenGlLocalEntry = null;
    private UsbGLCameraEntry usbOpenGlLocalSmall = null;
    private UsbGLCameraEntry usbOpenGlLocalLarage = null;
    //usb native
    UsbCameraSurFaceView usbView;
    /**
     * USB native entries: usbEntry is scratch, usbLargeEntry and usbSmallEntry are the per-slot
     * copies read by addCallBack, the label updaters and the no-image toggles.
     */
    private UsbCameraEntry usbEntry = null;
    private UsbCameraEntry usbSmallEntry = null;
    private UsbCameraEntry usbLargeEntry = null;
    //远端对象
    private RenderEntry remoteEntry = null;
    private GalleryItemView remoteView = null;
    /**
     * Carries state between updateLayout calls through resetLocalVideoRender: true only after a
     * call that found both slots local.
     */
    private boolean isUpdateSmallRender = false;

    /**
     * Read once from preferences in init; on box devices a false value hides the name layouts and
     * name text wherever the checks below test it.
     */
    private boolean isViewNickName = false;

    /**
     * Member count passed to the third constructor and read only by init: 1 or less puts the local
     * preview in the large slot, more puts a remote in large and local in small.
     */
    private int onlineSize = 0;

    /**
     * Layout-inflater constructors leave onlineSize at 0, so init shows only the local preview in
     * the large slot.
     */
    public LargeVideoScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LargeVideoScene(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Last child view built by addLocalSence or addRemoteSence, shared by both; a null value after
     * a build means the context had already been cleared.
     */
    private View view = null;

    /**
     * headHeight is stored before init runs because init calls setSmallWH, which uses it for the
     * small window's top margin. Example: onlineSize 3 puts a remote render in the large slot and
     * the local preview in the small one.
     */
    public LargeVideoScene(Context context, int onlineSize, int headHeight) {
        super(context);
        this.onlineSize = onlineSize;
        this.headHeight = headHeight;
        log.E("LargeVideoScene.....init....onlineSize:" + onlineSize + "  headHeight:" + headHeight);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated and both frames found before setSmallWH reads
     * smallLayout's parameters and before any slot is filled.
     */
    private void init(Context context) {
        // The application context is kept rather than the one passed in; all later resource
        // lookups and the view builders use it.
        mContext = context.getApplicationContext();
        isViewNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(mContext);
        log.E("LargeVideoScene........init...onlineSize:" + onlineSize);
        inflater = LayoutInflater.from(mContext);
        // Inflated with a null root, so the layout params of its children are those declared in
        // the layout file and no parent yet exists.
        marstView = inflater.inflate(R.layout.sr_marst_model_layout, null);
        bigLayout = marstView.findViewById(R.id.big_layout);
        smallLayout = marstView.findViewById(R.id.small_layout);
        // Pixel size taken once here; later sizing paths call updateScreenSize to read it again.
        screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        density = DisplayUtil.getdensity(mContext);
        // Width < height counts as portrait, so a square screen counts as landscape. addSmallView
        // and resetLocalVideoRender read screenWidth and screenHeight again before use.
        if (screenWidth < screenHeight) {
            setSmallWH(false);
        } else {
            setSmallWH(true);
        }
        // Raises smallLayout above the other children of bigLayout so the small window draws over
        // the large video.
        bigLayout.bringChildToFront(smallLayout);

        // Both status fields are still -1 at this point, so the isLargeRemote and isSmallLocal
        // guards below always pass during construction.
        if (onlineSize <= 1) {
            addLocalSence(true);
        } else {
            if (!isLargeRemote()) {
                addRemoteSence(true);
            } else {
                log.E("LargeVideoScene....init....大屏已经是远端视频了.....");
            }
            if (!isSmallLocal()) {
                addLocalSence(false);
            } else {
                log.E("LargeVideoScene....init....小屏已经是本地视频了.....");
            }
        }
        // A tap on the small window only posts changeLarageSmall to ControlEvent; nothing in this
        // class swaps the slots on the click.
        smallLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ControlEvent.getInstance().changeLarageSmall();
            }
        });
    }

    //usb...openGL渲染
    public View addusbLocalGlView(final boolean isLarage) {
        // Null context means clearData already ran; returning null makes addLocalSence leave the
        // slot empty.
        if (mContext == null) {
            return null;
        }
        usbCamreaView = new UsbCameraGLSurFaceView(mContext);
        // The callback hands over the widgets of the new view; the slot field is assigned only
        // when the view invokes it, so setLocalSurfaceOverlay, called right after by
        // addLocalSence, sees the entry only if the callback has already run.
        usbCamreaView.addItemView(new UsbCameraGLSurFaceView.getItemView() {
            @Override
            public void onItemView(final FrameLayout mLayout, final GLFrameSurface surfaceView,
                                   final GLFrameRenderer glFrameRenderer, FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView  nameTxt, TextView idTxt, ImageView name_mike_icon) {
                usbOpenGlLocalEntry = new UsbGLCameraEntry();
                usbOpenGlLocalEntry.setTvTermId(idTxt);
                usbOpenGlLocalEntry.setTvTermName(nameTxt);
                usbOpenGlLocalEntry.setmLayout(mLayout);
                usbOpenGlLocalEntry.setCameraGLSurfaceView(surfaceView);
                CapturePreferenceUtil.initialize(mContext);
                // Mirror defaults to true when the preference was never written; the value goes to
                // the GL renderer, not to the surface.
                boolean isMirror = CapturePreferenceUtil.readBooleanValue("isCameraMirror", true);
                glFrameRenderer.setMirror(isMirror);
                usbOpenGlLocalEntry.setCameraRender(glFrameRenderer);
                usbOpenGlLocalEntry.setDefaultPic(defaultPic);
                usbOpenGlLocalEntry.setNoImgName(noImgName);
                usbOpenGlLocalEntry.setNameLayout(nameLayout);
                usbOpenGlLocalEntry.setMicAudioBtn(name_mike_icon);
                // isLarage decides which slot field receives the shared scratch entry, so the
                // other slot's entry is left unchanged.
                if (isLarage) {
                    usbOpenGlLocalLarage = usbOpenGlLocalEntry;
                    log.E("openGl预览..setLarageSmallMember..usb.111..大本地 isMirror：" + isMirror);
                } else {
                    usbOpenGlLocalSmall = usbOpenGlLocalEntry;
                    log.E("openGl预览..setLarageSmallMember.usb.111...小本地 isMirror：" + isMirror);
                }
            }
        });
        return usbCamreaView.getView();
    }

    //usb native渲染
    public View addUsbLocalView(final boolean isLarage) {
        // Native USB preview: the same pattern as the OpenGL builder, but the entry holds a
        // texture view and no renderer, so removeLocal has nothing to release for it.
        log.E("usbCamera...addUsbLocalView...");
        if (mContext == null) {
            return null;
        }
        usbView = new UsbCameraSurFaceView(mContext);
        usbView.addItemView(new UsbCameraSurFaceView.getItemView() {
            @Override
            public void onItemView(FrameLayout mLayout, UVCCameraTextureView surfaceView,
                                   FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView nameTxt, TextView idTxt, ImageView name_mike_icon) {
                usbEntry = new UsbCameraEntry();
                usbEntry.setTvTermId(idTxt);
                usbEntry.setTvTermName(nameTxt);
                usbEntry.setmLayout(mLayout);

                CapturePreferenceUtil.initialize(mContext);
                boolean isMirror = CapturePreferenceUtil.readBooleanValue("isCameraMirror", true);
                // Here mirroring is applied to the texture view itself, since this path has no
                // separate renderer object.
                surfaceView.setMirror(isMirror);
                usbEntry.setCameraGLSurfaceView(surfaceView);

                usbEntry.setDefaultPic(defaultPic);
                usbEntry.setNoImgName(noImgName);
                usbEntry.setNameLayout(nameLayout);
                usbEntry.setMicAudioBtn(name_mike_icon);
                if (isLarage) {
                    usbLargeEntry = usbEntry;
                    log.E("usbCamera..setLarageSmallMember..usb.111..大本地 isMirror：" + isMirror);
                } else {
                    usbSmallEntry = usbEntry;
                    log.E("usbCamera..setLarageSmallMember.usb.111...小本地 isMirror：" + isMirror);
                }
            }
        });
        return usbView.getView();
    }

    //本地预览
    public View addLocalView(final boolean isLarage) {
        // Built-in camera preview: the callback stores the surface, renderer, placeholder and name
        // widgets in a new LCameraEntry for the requested slot.
        if (mContext == null) {
            return null;
        }
        cameraView = new GalleryCameraView(mContext);
        cameraView.addItemView(new GalleryCameraView.getItemView() {
            @Override
            public void onItemView(FrameLayout mLayout, CameraGLSurfaceView surfaceView,
                                   CameraRender cameraRender, FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView nameTxt, TextView idTxt, ImageView name_mike_icon) {
                localEntry = new LCameraEntry();
                localEntry.setTvTermId(idTxt);
                localEntry.setTvTermName(nameTxt);
                localEntry.setmLayout(mLayout);
                localEntry.setCameraGLSurfaceView(surfaceView);
                localEntry.setCameraRender(cameraRender);
                localEntry.setDefaultPic(defaultPic);
                localEntry.setNoImgName(noImgName);
                localEntry.setNameLayout(nameLayout);
                localEntry.setMicAudioBtn(name_mike_icon);
                // Box devices use one placeholder drawable for both slots and keep the layout's
                // text size; other devices pick a large or small drawable and matching text size
                // from resources.
                if (PlatFormTypeUtil.isBox()) {
                    if (isLarage) {
                        localLargeEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.no_avatar);
                        log.E("LargeVideoScene..setLarageSmallMember..888...大本地");
                    } else {
                        localSmallEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.no_avatar);
                        log.E("LargeVideoScene..setLarageSmallMember..999...小本地");
                    }
                } else {
                    if (isLarage) {
                        localLargeEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.large_big_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_big_video_name_txt));
                        log.E("LargeVideoScene..setLarageSmallMember..888...大本地");
                    } else {
                        localSmallEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.small_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                        log.E("LargeVideoScene..setLarageSmallMember..999...小本地");
                    }
                }
            }
        });
        return cameraView.getView();
    }

    //远端预览
    public View addRemoteView(final boolean isLarage) {
        // Remote builder; returns null after clearData, which addRemoteSence treats as leaving the
        // slot empty.
        if (mContext == null) {
            return null;
        }
        log.E("onRenderCallBackCallBack,,...addRemoteView.....addRemoteView...");
        remoteView = new GalleryItemView(mContext);
        remoteView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer glFrameRenderer, GLFrameH264Render glFrameH264Render, GLFrameSurface surfaceView,
                                   GLH264FrameSurface h264SurfaceView, LinearLayout tvNameBg, TextView nameTxt, TextView idTxt, ImageView btnMicAaudio, FrameLayout masterBg, FrameLayout remoteNoImg, TextView noImgName) {
                // An existing remoteEntry is reused and its widget fields overwritten; the remove
                // methods null it when a remote slot is cleared, so normally a fresh entry is
                // built per slot.
                if (remoteEntry == null) {
                    remoteEntry = new RenderEntry();
                }
                // Only the renderer and surface pair for the active decoder mode is stored; on a
                // fresh entry the other pair stays unset, which is why later code tests isH264
                // before choosing a pair.
                if (BaseConfiguration.isH264) {
                    log.E("onRenderCallBackCallBack...setGlFrameH264Render");
                    remoteEntry.setGlFrameH264Render(glFrameH264Render);
                    remoteEntry.setGlh264Surface(h264SurfaceView);
                } else {
                    remoteEntry.setGlRenderer(glFrameRenderer);
                    remoteEntry.setGlSurface(surfaceView);
                }
                remoteEntry.setMasterBg(masterBg);
                remoteEntry.setTvTermId(idTxt);
                remoteEntry.setBtnMicAaudio(btnMicAaudio);
                remoteEntry.setTvTermName(nameTxt);
                remoteEntry.setNameLayout(tvNameBg);
                remoteEntry.setRemoteNoImg(remoteNoImg);
                remoteEntry.setNoImgName(noImgName);

                // On box devices the placeholder keeps the layout's drawable and text size;
                // elsewhere the large and small slots get different drawables and text sizes.
                if (PlatFormTypeUtil.isBox()) {
                    if (isLarage) {
                        remoteLargeEntry = remoteEntry;
                    } else {
                        remoteSmallEntry = remoteEntry;
                    }
                } else {
                    if (isLarage) {
                        remoteLargeEntry = remoteEntry;
                        noImgName.setBackgroundResource(R.drawable.large_big_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_big_video_name_txt));
                        log.E("LargeVideoScene..addRemoteView.....大远端...");
                    } else {
                        remoteSmallEntry = remoteEntry;
                        noImgName.setBackgroundResource(R.drawable.small_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                        log.E("LargeVideoScene..addRemoteView.....小远端...");
                    }
                }
            }
        });
        return remoteView.getView();
    }

    /**
     * 大屏是否为本地自己.
     */
    public boolean isCurrentLocalLarge() {
        // Decided from largeMemberInfo's terminal id, not from bigStatus, so it can differ from
        // isLargeLocal until the layout is rebuilt.
        if (largeMemberInfo != null && largeMemberInfo.getTermid() == currentTermId) {
            return true;//大屏是本地
        }
        return false;
    }

    /**
     * 移除大屏
     */
    public void removeLargeLayout() {
        // An empty frame returns at once and bigStatus keeps its value; otherwise renderers are
        // released before the views are dropped, and the status is reset last.
        try {
            if (bigLayout == null || bigLayout.getChildAt(0) == null) {
                return;
            }
            switch (bigStatus) {
                case LARGE_IS_LOCAL:
                    // removeLocal(false) compares cameraView with the frame's first child, so it
                    // must run before removeAllViews below.
                    removeLocal(false);
                    log.E("LargeVideoScene....removeLargeLayout....移出大屏是本地");
                    break;
                case LARGE_IS_REMOTE:
                    log.E("LargeVideoScene.......removeLargeLayout....移出大屏是远端");
                    // Both renderer pairs are passed whatever the decoder mode, because only one
                    // of them was set for a fresh entry.
                    ToolsVideoUtil.clearRender(remoteLargeEntry.getGlh264Surface(), remoteLargeEntry.getGlFrameH264Render());
                    ToolsVideoUtil.clearRender(remoteLargeEntry.getGlSurface(), remoteLargeEntry.getGlRenderer());
                    remoteLargeEntry = null;
                    // Nulling remoteEntry makes the next addRemoteView build a new entry instead
                    // of reusing this one.
                    remoteEntry = null;
                    break;
                default:
                    break;
            }
            bigLayout.removeAllViews();
            bigStatus = -1;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除小屏
     */
    public void removeSmallLayout() {
        // Mirror of removeLargeLayout for the small frame: empty frame returns early with
        // smallStatus unchanged, otherwise release, remove views, reset to -1.
        try {
            if (smallLayout == null || smallLayout.getChildAt(0) == null) {
                return;
            }
            switch (smallStatus) {
                case SMALL_IS_LOCAL:
                    // Must run before removeAllViews because removeLocal identifies cameraView by
                    // comparing it with the frame's first child.
                    removeLocal(true);
                    log.E("LargeVideoScene....removeSmallLayout....移除本地小屏");
                    break;
                case SMALL_IS_REMOTE:
                    log.E("LargeVideoScene.....removeSmallLayout...移除远端小屏");
                    ToolsVideoUtil.clearRender(remoteSmallEntry.getGlh264Surface(), remoteSmallEntry.getGlFrameH264Render());
                    ToolsVideoUtil.clearRender(remoteSmallEntry.getGlSurface(), remoteSmallEntry.getGlRenderer());
                    remoteSmallEntry = null;
                    remoteEntry = null;
                    break;
                default:
                    break;
            }
            smallLayout.removeAllViews();
            smallStatus = -1;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * cameraView is a single field for both slots and holds the GalleryCameraView built most
     * recently; each slot clears it only when that view is the slot's own. Built-in
     * camera renders are released with removeRender, USB GL renders with freeRender.
     */
    private void removeLocal(boolean isSmall) {
        // Releases both the built-in entry and the USB OpenGL entry of the chosen slot, whichever
        // is set; the USB native entries usbSmallEntry and usbLargeEntry are left as they are.
        if (isSmall) {
            if (null != localSmallEntry) {
                if (null != localSmallEntry.getCameraRender()) {
                    localSmallEntry.getCameraRender().removeRender();
                }
            }
            if (null != cameraView && cameraView.getView() == smallLayout.getChildAt(0)) {
                cameraView.clearCameraGLSurfaceView();
                cameraView = null;
            }
            localSmallEntry = null;
            if (null != usbOpenGlLocalSmall) {
                if (null != usbOpenGlLocalSmall.getCameraRender()) {
                    usbOpenGlLocalSmall.getCameraRender().freeRender();
                }
                usbOpenGlLocalSmall = null;
            }
        } else {
            if (null != localLargeEntry) {
                if (null != localLargeEntry.getCameraRender()) {
                    localLargeEntry.getCameraRender().removeRender();
                }
            }
            if (null != cameraView && cameraView.getView() == bigLayout.getChildAt(0)) {
                cameraView.clearCameraGLSurfaceView();
                cameraView = null;
            }
            localLargeEntry = null;
            if (null != usbOpenGlLocalLarage) {
                if (null != usbOpenGlLocalLarage.getCameraRender()) {
                    usbOpenGlLocalLarage.getCameraRender().freeRender();
                }
                usbOpenGlLocalLarage = null;
            }
        }
    }

    /**
     * 添加本地视频
     */
    private void addLocalSence(boolean isLarage) {
        // Each branch empties the slot first, builds the view, adds it, sets the surface layer,
        // records the status and then registers USB surface callbacks; exceptions are printed and
        // the slot may be left partly built.
        try {
            if (isLarage) {
                removeLargeLayout();
                view = addLocal(true);
                // A null view means the context was cleared; the slot has already been emptied and
                // its status reset, so it stays empty.
                if (view == null) {
                    return;
                }
                bigLayout.addView(view);
                // The large surface is not a media overlay, while the small one is, so the small
                // window's surface is layered above the large video surface.
                setLocalSurfaceOverlay(false, localLargeEntry, usbOpenGlLocalLarage);
                bigStatus = LARGE_IS_LOCAL;
                log.E("usbCamera==addLocalSence");
                // Called after bigStatus is set so the callback choice and its log see the new
                // state.
                addCallBack(true);
                log.E("LargeVideoScene...setLarageSmallMember.1010.创建大屏显示本地预览");
            } else {
                log.E("usbCamera..addLocalSence...small.." + PlatFormTypeUtil.isUsbCamera());
                removeSmallLayout();
                view = addLocal(false);
                if (view == null) {
                    return;
                }
                smallLayout.addView(view);
                setLocalSurfaceOverlay(true, localSmallEntry, usbOpenGlLocalSmall);
                smallStatus = SMALL_IS_LOCAL;
                log.E("usbCamera==LargeVideoScene....setLarageSmallMember..11111..创建小屏显示本地预览");
                addCallBack(false);
                // Caches the small window's top after adding the view; getTop stays 0 until the
                // frame has been laid out.
                getSmallSpacingToScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the builder from the platform flags: USB native texture, USB OpenGL, or built-in
     * camera. Only the built-in path on non-box devices also realigns the small window shape with
     * the current orientation.
     */
    private View addLocal(boolean isLarage) {
        log.E("LargeVideoScene....addLocal.....isUsbCamera:" + PlatFormTypeUtil.isUsbCamera() + "  PlatFormTypeUtil.isNativePreview(): " + PlatFormTypeUtil.isNativePreview() + " isLarage: " + isLarage);
        View localView = null;
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                log.E("native预览....addUsbLocalView");
                localView = addUsbLocalView(isLarage);//native本地
            } else {
                log.E("openGl预览....addusbLocalGlView");
                localView = addusbLocalGlView(isLarage);//openGl本地
            }
        } else {
            localView = addLocalView(isLarage);//本地摄像头数据
            if (!PlatFormTypeUtil.isBox()) {
                isUpdateSmallViewWH();
            }
        }
        return localView;
    }

    /**
     * ParamUtil.getScreenOrientation returning true is treated as landscape. Example: landscape
     * with small params 180×320 makes isPortSmallView true, so updateLocalVideo(true) resizes the
     * window and the local renderers.
     */
    private void isUpdateSmallViewWH() {
        if (mContext == null) {
            return;
        }
        boolean isH = ParamUtil.getScreenOrientation(mContext);
        if (isH) {
            log.E("LargeVideoScene.........小视频，横屏...");
            if (isPortSmallView()) {//小视频是竖屏
                log.E("LargeVideoScene.........小视频，竖屏转横屏...");
                updateLocalVideo(isH);
            }
        } else {
            log.E("LargeVideoScene.........小视频，竖屏...");
            if (!isPortSmallView()) {//小视频是横屏
                log.E("LargeVideoScene.........小视频，横屏转竖屏...");
                updateLocalVideo(isH);
            }
        }
    }

    /**
     * Reads the cached params; null params or equal width and height count as portrait. Example:
     * 320×180 returns false, 180×320 or 200×200 returns true.
     */
    private boolean isPortSmallView() {
        if (params != null && params.width > params.height) {
            log.E("LargeVideoScene.......isPortSmallView(橫屏)...width:" + params.width + "   height:" + params.height);
            return false;//横屏
        }
        log.E("LargeVideoScene.......isPortSmallView(竖屏)...");
        return true;//竖屏
    }

    /**
     * Only the USB native path registers anything: the texture view's surface is passed to
     * UsbCameraEvent on creation and withdrawn on destruction; the OpenGL and built-in paths only
     * log.
     */
    private void addCallBack(boolean isLarage) {
        log.E("usbCamera...addCallBack..111.  isLargeLocal:" + isLargeLocal() + "  isSmallLocal: " + isSmallLocal() + " bigStatus: " + bigStatus + " smallStatus:" + smallStatus + "  PlatFormTypeUtil.isUsbCamera(): " + PlatFormTypeUtil.isUsbCamera());
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                log.E("native...渲染本地");
                CameraViewInterface view = null;
                // If isLarage is true but usbLargeEntry is null, the else-if branch can select
                // usbSmallEntry instead.
                if (isLarage && usbLargeEntry != null) {//大屏本地是usb摄像头 加入回调
                    log.E("usbCamera....setCallback...larage");
                    view = usbLargeEntry.getCameraGLSurfaceView();
                } else if (usbSmallEntry != null) {
                    log.E("usbCamera....setCallback...usbSmall");
                    view = usbSmallEntry.getCameraGLSurfaceView();
                }
                if (view != null) {
                    // Each call installs a new callback object; the surface hash in the logs is
                    // the only link between a create and its destroy.
                    view.setCallback(new CameraViewInterface.Callback() {
                        @Override
                        public void onSurfaceCreated(CameraViewInterface cvi, Surface surface) {
                            log.E("onSurfaceCreated.....usbCamera..." + surface.hashCode());
                            UsbCameraEvent.getInstance().addUsbSurface(surface);
                        }

                        @Override
                        public void onSurfaceChanged(CameraViewInterface cvi, Surface surface, int width, int height) {
                        }

                        @Override
                        public void onSurfaceDestroy(CameraViewInterface cvi, Surface surface) {
                            log.E("usbCamera==onSurfaceDestroy.....usbCamera..." + surface.hashCode());
                            UsbCameraEvent.getInstance().removeUsbSurface(surface);
                        }
                    });
                }
            } else {
                log.E("openGL渲染本地");
            }

        }

    }


    /**
     * 添加远程视频
     */
    private void addRemoteSence(boolean isLarage) {
        // Same order as addLocalSence for remote content; the small branch also caches the small
        // window's top after adding the view.
        try {
            if (isLarage) {
                removeLargeLayout();
                view = addRemoteView(true);

                if (view == null) {
                    return;
                }
                bigLayout.addView(view);
                // As with local content, the large remote surface is below and the small remote
                // surface is a media overlay.
                setRemoteSurfaceOverlay(false, remoteLargeEntry);
                bigStatus = LARGE_IS_REMOTE;
            } else {
                removeSmallLayout();
                view = addRemoteView(false);
                if (view == null) {
                    return;
                }
                smallLayout.addView(view);
                setRemoteSurfaceOverlay(true, remoteSmallEntry);

                smallStatus = SMALL_IS_REMOTE;
                getSmallSpacingToScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Android applies setZOrderMediaOverlay only before a SurfaceView's window is attached, so
     * this runs while the slot is being built. The USB native path has no surface call here, and
     * the built-in surface is also forced visible.
     */
    private void setLocalSurfaceOverlay(boolean isOverlay, LCameraEntry localEntry, UsbGLCameraEntry usbGLCameraEntry) {
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (!PlatFormTypeUtil.isNativePreview()) {
                if (usbGLCameraEntry != null) {
                    GLFrameSurface surfaceView = usbGLCameraEntry.getCameraGLSurfaceView();
                    if (surfaceView != null) {
                        surfaceView.setZOrderMediaOverlay(isOverlay);
                    }
                }
            }
        } else {
            if (localEntry != null) {
                CameraGLSurfaceView surfaceView = localEntry.getCameraGLSurfaceView();
                if (surfaceView != null) {
                    surfaceView.setVisibility(View.VISIBLE);
                    surfaceView.setZOrderMediaOverlay(isOverlay);
                }
            }
        }

    }

    /**
     * Picks the surface by the same isH264 flag that decided which pair addRemoteView stored; a
     * null entry or surface does nothing.
     */
    private void setRemoteSurfaceOverlay(boolean isOverlay, RenderEntry remoteEntry) {
        if (remoteEntry != null) {
            if (BaseConfiguration.isH264) {
                GLH264FrameSurface glSurface = remoteEntry.getGlh264Surface();
                if (glSurface != null) {
                    glSurface.setZOrderMediaOverlay(isOverlay);
                }
            } else {
                GLFrameSurface glSurface = remoteEntry.getGlSurface();
                if (glSurface != null) {
                    glSurface.setZOrderMediaOverlay(isOverlay);
                }
            }

        }
    }

    /**
     * The four status predicates read only bigStatus and smallStatus; updateLayout uses them to
     * skip rebuilding a slot that already holds the wanted kind of content.
     */
    public boolean isLargeLocal() {
        if (bigStatus == LARGE_IS_LOCAL) {
            return true;

        }
        return false;
    }

    public boolean isLargeRemote() {
        if (bigStatus == LARGE_IS_REMOTE) {
            return true;

        }
        return false;
    }

    public boolean isSmallLocal() {
        if (smallStatus == SMALL_IS_LOCAL) {
            return true;
        }
        return false;

    }

    public boolean isSmallRemote() {
        if (smallStatus == SMALL_IS_REMOTE) {
            return true;
        }
        return false;
    }

    //是否为双本地画面
    public boolean isDoubleLocalView() {
        // True only when both member infos exist and both carry currentTermId. Example:
        // currentTermId 7 with large 7 and small 7 gives true; large 7 and small 9 gives false.
        if (largeMemberInfo == null || smallMemberInfo == null) {
            return false;
        } else if (largeMemberInfo.getTermid() == smallMemberInfo.getTermid() && smallMemberInfo.getTermid() == currentTermId) {
            return true;
        }
        return false;
    }

    //移除前端视频布局
    public void removeSmallView() {

        // Frees the small window's renderers through removeSmallLayout, which drops the child
        // views; the window is then hidden and smallStatus reset.
        if (smallLayout != null && smallLayout.getParent() != null) {
            // Only a frame attached to a parent is emptied; a detached frame is just hidden.
            removeSmallLayout();

        }
        if (smallLayout != null) {
            if (smallLayout.getVisibility() != GONE) {
                smallLayout.setVisibility(View.GONE);
            }
        }
        // Reset here as well because removeSmallLayout returns early without touching smallStatus
        // when the frame has no child.
        smallStatus = -1;
    }

    //添加前端视频布局
    public void addSmallView(int headHeight) {
        // Recomputes the small size from the current screen size, with headHeight
        // feeding the top margin, and then makes the window visible.
        log.E("LargeVideoScene....addSmallView....大屏大小........headHeight:" + headHeight);
        // The new head height is stored before resizing so setSmallWH uses it in the top margin.
        this.headHeight = headHeight;
        updateScreenSize();
        if (screenWidth < screenHeight) {
            setSmallWH(false);
        } else {
            setSmallWH(true);
        }

        if (smallLayout != null) {
            if (smallLayout.getVisibility() != VISIBLE) {
                smallLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing after clearData, leaving the previous screen size in place.
     */
    private void updateScreenSize() {
        if (mContext == null) {
            return;
        }
        screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
    }

    /**
     * Cached top of the small window relative to its parent, written by getSmallSpacingToScreen.
     */
    private int top;

    /**
     * Stores smallLayout.getTop(), which is relative to its parent and is 0 before a layout pass;
     * getSmallVideoTop returns this cached value.
     */
    private void getSmallSpacingToScreen() {
        if (smallLayout == null) {
            return;
        }
        int[] cord = new int[2];
        smallLayout.getLocationOnScreen(cord);
        top = smallLayout.getTop();

    }

    /**
     * Returns the value cached when the small slot was last built, not a live measurement.
     */
    public int getSmallVideoTop() {
        return top;
    }

    /**
     * Every is-this-me check compares member terminal ids with this value, which defaults to 0, so
     * it should be set before updateLayout or the member setters.
     */
    public void setCurrentId(int currentTermId) {
        this.currentTermId = currentTermId;
    }

    /**
     * Callers attach this inflated root; the LargeVideoScene view itself holds no children.
     */
    public View getView() {
        return marstView;
    }

    private String confId;
    private String nickName;

    /**
     * nickName is the label shown for a local slot whose member info is null; confId is only
     * stored.
     */
    public void setCurrentMemberInfo(String confId, String nickName) {
        this.confId = confId;
        this.nickName = nickName;
    }

    public FrameLayout getSmallVideo() {
        return smallLayout;
    }

    /**
     * A null info is ignored. Only labels and name visibility of the current large content are
     * refreshed; the slot is not rebuilt.
     */
    public void setLarageMemberInfo(MemberInfo info) {
        if (info == null) {
            return;
        }
        log.E("setLarageMemberInfo..大屏.getTermid:" + info.getTermid() + "    currentTermId:" + currentTermId);
        largeMemberInfo = info;
        updateLarageLayout();
        isHideLargeNameLayout();
    }

    /**
     * Visibility is applied before the labels; for a remote small slot updateSmallLayout then
     * calls updateSmallRemoteMuteStatus, which sets the name layout visibility again.
     */
    public void setSmallMemberInfo(MemberInfo info) {
        if (info == null) {
            return;
        }
        log.E("setSmallMemberInfo.小屏..getTermid:" + info.getTermid() + "    currentTermId:" + currentTermId);
        smallMemberInfo = info;
        isHideSamllNameLayout();
        updateSmallLayout();
    }

    /**
     * Set by updateLayout from whichever member is self; no other method in this class writes it.
     */
    private boolean isLocalCameraOn = true;

    /**
     * Main entry for deciding slot contents from the two members; slots already holding the wanted
     * kind are kept, others are rebuilt.
     */
    public void updateLayout(MemberInfo large, MemberInfo small) {
        try {
            // The camera flag comes from the large member if it is self, else the small member if
            // self; with neither, the local camera counts as off.
            if (large != null && large.getTermid() == currentTermId) {
                isLocalCameraOn = large.isIscamera_on();
            } else if (small != null && small.getTermid() == currentTermId) {
                isLocalCameraOn = small.isIscamera_on();
            } else {
                isLocalCameraOn = false;
            }
            // With one or both members null, each non-null member is handled alone, terminal id 0
            // is ignored, the member infos are not stored and resetLocalVideoRender is skipped.
            if (large == null || small == null) {
                if (large != null) {
                    if (large.getTermid() != 0 && large.getTermid() == currentTermId) {
                        if (!isLargeLocal()) {
                            addLocalSence(true);
                        }
                    } else {
                        if (large.getTermid() != 0 && !isLargeRemote()) {
                            addRemoteSence(true);
                        }
                    }
                }
                if (small != null) {
                    if (small.getTermid() != 0 && small.getTermid() == currentTermId) {
                        if (!isSmallLocal()) {
                            addLocalSence(false);
                        }
                    } else {
                        if (small.getTermid() != 0 && !isSmallRemote()) {
                            addRemoteSence(false);
                        }
                    }
                }
                return;
            }
            largeMemberInfo = large;
            smallMemberInfo = small;

            // Self in both slots puts the local preview in both frames, each with its own renderer
            // entry.
            if (isDoubleLocalView()) {
                if (!isLargeLocal()) {
                    addLocalSence(true);
                }
                if (!isSmallLocal()) {
                    addLocalSence(false);
                }
            } else {
                // Self in the large slot gives local large and remote small; in every other case
                // the small slot is local and the large remote. Example: currentTermId 5, large 8,
                // small 9 still gives small local, large remote.
                if (isCurrentLocalLarge()) {
                    if (!isLargeLocal()) {
                        addLocalSence(true);
                    }
                    if (!isSmallRemote()) {
                        addRemoteSence(false);
                    }
                } else {
                    if (!isSmallLocal()) {
                        addLocalSence(false);
                    }
                    if (!isLargeRemote()) {
                        addRemoteSence(true);
                    }
                }

            }
            // Runs after every full update so a small local preview that was just split from a
            // both-local layout gets its renderer size pushed again.
            resetLocalVideoRender();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches the label refresh to the entry type that built the large slot; an empty slot does
     * nothing.
     */
    public void updateLarageLayout() {
        switch (bigStatus) {
            case LARGE_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {//本地usb摄像头
                    if (PlatFormTypeUtil.isNativePreview()) {
                        updateUsbLocalLayout(usbLargeEntry, true);//native渲染
                    } else {
                        updateUsbGlLocalLayout(usbOpenGlLocalLarage, true);//openGl渲染
                    }
                } else {
                    updateLocalLayout(localLargeEntry, true);
                }
                break;
            case LARGE_IS_REMOTE:
                if (remoteLargeEntry != null) {
                    updateRemoteLayout(remoteLargeEntry, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The placeholder letter: the name's first character, or none for an empty name.
     */
    private static String firstLetter(String name) {
        return name.isEmpty() ? "" : name.substring(0, 1);
    }

    /**
     * For a slot whose member is null, the labels fall back to nickName from setCurrentMemberInfo
     * and currentTermId from setCurrentId; nickName must then be set. On non-box devices the first
     * character becomes the placeholder text: "Lobby" gives "L", an empty name none. The large
     * slot shows the name text; the small slot hides it.
     */
    private void updateUsbLocalLayout(UsbCameraEntry localEntry, boolean isLarage) {
        // Nothing to do when the slot has neither a member nor an entry to write to.
        if (isLarage) {
            if (largeMemberInfo == null && localEntry == null) {
                return;
            }
        } else {
            if (smallMemberInfo == null && localEntry == null) {
                return;
            }
        }
        if (isLarage) {
            if (largeMemberInfo == null && localEntry != null) {
                localEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(nickName));
                }
                localEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, localEntry.getMicAudioBtn());
            } else if (largeMemberInfo != null && localEntry != null) {
                localEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(largeMemberInfo.getTername()));
                }
                localEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, localEntry.getMicAudioBtn());

            }
            // The large slot always shows the name text, unless the box rule below hides it
            // together with the name layout.
            if (localEntry != null && localEntry.getTvTermName() != null && localEntry.getTvTermName().getVisibility() != VISIBLE) {
                localEntry.getTvTermName().setVisibility(View.VISIBLE);
            }
            // This box rule applies after the visibility step above, so on box devices with
            // nicknames off both the layout and text end up hidden.
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                localEntry.getNameLayout().setVisibility(View.GONE);
                localEntry.getTvTermName().setVisibility(GONE);
            }
            log.E("usb相机采集，native渲染");
        } else {
            if (smallMemberInfo == null && localEntry == null) {
                return;
            }
            if (smallMemberInfo == null && localEntry != null) {
                localEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(nickName));
                }
                localEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, localEntry.getMicAudioBtn());
            } else if (smallMemberInfo != null && localEntry != null) {
                localEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(smallMemberInfo.getTername()));
                }
                localEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, localEntry.getMicAudioBtn());
            }
            // The small slot never shows the name text; whether its name layout shows is decided
            // by the mute-based visibility methods.
            if (localEntry != null && localEntry.getTvTermName() != null && localEntry.getTvTermName().getVisibility() != GONE) {
                localEntry.getTvTermName().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same rules as updateUsbLocalLayout applied to a built-in camera entry: fallback to nickName
     * and currentTermId without a member, placeholder letter on non-box devices, name text shown
     * only in the large slot.
     */
    private void updateLocalLayout(LCameraEntry localEntry, boolean isLarage) {
        log.E("LargeVideoScene....updateLocalLayout.....isLarge:" + isLarage);
        if (isLarage) {
            if (largeMemberInfo == null && localEntry == null) {
                return;
            }
        } else {
            if (smallMemberInfo == null && localEntry == null) {
                return;
            }
        }
        if (isLarage) {
            if (largeMemberInfo == null && localEntry != null) {
                localEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(nickName));
                }
                localEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, localEntry.getMicAudioBtn());
            } else if (largeMemberInfo != null && localEntry != null) {
                localEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(largeMemberInfo.getTername()));
                }
                localEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, localEntry.getMicAudioBtn());
            }
            if (localEntry != null && localEntry.getTvTermName() != null && localEntry.getTvTermName().getVisibility() != VISIBLE) {
                localEntry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                localEntry.getNameLayout().setVisibility(View.GONE);
                localEntry.getTvTermName().setVisibility(GONE);
            }
            log.E("camera.open相机采集");
        } else {
            if (smallMemberInfo == null && localEntry == null) {
                return;
            }
            if (smallMemberInfo == null && localEntry != null) {
                localEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(nickName));
                }
                localEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, localEntry.getMicAudioBtn());
            } else if (smallMemberInfo != null && localEntry != null) {
                localEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(smallMemberInfo.getTername()));
                }
                localEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, localEntry.getMicAudioBtn());
            }
            if (localEntry != null && localEntry.getTvTermName() != null && localEntry.getTvTermName().getVisibility() != GONE) {
                localEntry.getTvTermName().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same label rules again for the USB OpenGL entry of the requested slot.
     */
    private void updateUsbGlLocalLayout(UsbGLCameraEntry localEntry, boolean isLarage) {
        log.E("LargeVideoScene...openGL渲染.updateLocalLayout.....isLarge:" + isLarage);
        if (isLarage) {
            if (largeMemberInfo == null && localEntry == null) {
                return;
            }
        } else {
            if (smallMemberInfo == null && localEntry == null) {
                return;
            }
        }
        if (isLarage) {
            if (largeMemberInfo == null && localEntry != null) {
                localEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(nickName));
                }
                localEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, localEntry.getMicAudioBtn());
            } else if (largeMemberInfo != null && localEntry != null) {
                localEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(largeMemberInfo.getTername()));
                }
                localEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, localEntry.getMicAudioBtn());
            }
            if (localEntry != null && localEntry.getTvTermName() != null && localEntry.getTvTermName().getVisibility() != VISIBLE) {
                localEntry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                localEntry.getNameLayout().setVisibility(View.GONE);
                localEntry.getTvTermName().setVisibility(GONE);
            }
        } else {
            if (smallMemberInfo == null && localEntry == null) {
                return;
            }
            if (smallMemberInfo == null && localEntry != null) {
                localEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(nickName));
                }
                localEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, localEntry.getMicAudioBtn());
            } else if (smallMemberInfo != null && localEntry != null) {
                localEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    localEntry.getNoImgName().setText("");
                } else {
                    localEntry.getNoImgName().setText(firstLetter(smallMemberInfo.getTername()));
                }
                localEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, localEntry.getMicAudioBtn());
            }
            if (localEntry != null && localEntry.getTvTermName() != null && localEntry.getTvTermName().getVisibility() != GONE) {
                localEntry.getTvTermName().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Dispatches the small slot's label refresh to the entry type that built it; an empty slot
     * does nothing.
     */
    public void updateSmallLayout() {
        switch (smallStatus) {
            case SMALL_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {//本地usb摄像头
                    if (PlatFormTypeUtil.isNativePreview()) {
                        updateUsbLocalLayout(usbSmallEntry, false); //usb native渲染
                    } else {
                        updateUsbGlLocalLayout(usbOpenGlLocalSmall, false);//usb openGl渲染
                    }
                } else {
                    updateLocalLayout(localSmallEntry, false);
                }
                break;
            case SMALL_IS_REMOTE:
                updateRemoteLayout(remoteSmallEntry, false);
                break;
            default:
                break;
        }

    }

    /**
     * Unlike the local updaters there is no nickName fallback: without member info the remote
     * labels stay as they were.
     */
    private void updateRemoteLayout(final RenderEntry remoteEntry, boolean isLarage) {
        if (isLarage) {
            if (largeMemberInfo == null || remoteEntry == null) {
                return;
            }

            remoteEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
            if (PlatFormTypeUtil.isBox()) {
                remoteEntry.getNoImgName().setText("");
            } else {
                remoteEntry.getNoImgName().setText(firstLetter(largeMemberInfo.getTername()));
            }


            remoteEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
            updateImgMuteStatus(largeMemberInfo, remoteEntry.getBtnMicAaudio());
            if (remoteEntry.getTvTermName() != null && remoteEntry.getTvTermName().getVisibility() != VISIBLE) {
                remoteEntry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                remoteEntry.getNameLayout().setVisibility(View.GONE);
                remoteEntry.getTvTermName().setVisibility(GONE);
            }
        } else {

            if (smallMemberInfo == null || remoteEntry == null) {
                return;
            }
            remoteEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
            if (PlatFormTypeUtil.isBox()) {
                remoteEntry.getNoImgName().setText("");
            } else {
                remoteEntry.getNoImgName().setText(firstLetter(smallMemberInfo.getTername()));
            }
            remoteEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
            // The remote small slot sets its name layout from audio device and mute state before
            // the icon itself is updated.
            updateSmallRemoteMuteStatus(smallMemberInfo, remoteEntry);
            updateImgMuteStatus(smallMemberInfo, remoteEntry.getBtnMicAaudio());

            if (remoteEntry.getTvTermName() != null && remoteEntry.getTvTermName().getVisibility() != GONE) {
                remoteEntry.getTvTermName().setVisibility(View.GONE);
            }

        }

    }

    //移动前端
    private int headHeight = 0;
    /**
     * Layout params of the small window, fetched once and then edited in place by setSmallWH and
     * moveSmallView; isPortSmallView reads the same object.
     */
    private FrameLayout.LayoutParams params;

    //自动隐藏或显示前端视频
    public void moveSmallView(int headHeight) {
        // Example: headHeight 120 with a spacing dimension of 16 px gives topMargin 136 and isHide
        // true; headHeight -5 gives topMargin 16 and isHide false, while the field keeps -5.
        try {
            this.headHeight = headHeight;
            if (headHeight <= 0) {
                isHide = false;
                headHeight = 0;
            } else {
                isHide = true;
            }
            // On box devices with the nickname preference off, the large name layout is hidden
            // whatever the head height.
            if (PlatFormTypeUtil.isBox()) {
                if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                    isHide = true;
                }
            }

            if (params == null) {
                // The cast requires the small window's parent to supply FrameLayout params; any
                // exception is printed and the margin is not applied.
                params = (FrameLayout.LayoutParams) smallLayout.getLayoutParams();
            }
            params.topMargin = headHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_small_video_space1);
            smallLayout.setLayoutParams(params);
            isHideLargeNameLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For a USB camera it passes usbLargeEntry, the native-preview entry, in either USB preview
     * mode.
     */
    public void isHideLargeNameLayout() {
        switch (bigStatus) {
            case LARGE_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    isHideUsbLocalNameLayout(usbLargeEntry, true);//原生渲染 隐藏角标 usb
                } else {
                    isHideLocalNameLayout(localLargeEntry, true);
                }
                break;
            case LARGE_IS_REMOTE:
                isHideRemoteNameLayout(remoteLargeEntry, true);
                break;
            default:
                break;

        }
    }

    /**
     * Large: isHide hides the name layout, otherwise it shows unless the box rule hides it. Small:
     * the name layout is shown and the name text hidden, again subject to the box rule.
     */
    private void isHideRemoteNameLayout(RenderEntry remoteEntry, boolean isLarage) {
        if (remoteEntry == null) {
            return;
        }
        if (isLarage) {
            if (isHide) {
                if (remoteEntry.getNameLayout().getVisibility() != GONE) {
                    remoteEntry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (remoteEntry.getNameLayout().getVisibility() != VISIBLE) {
                    remoteEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    remoteEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        } else {
            if (remoteEntry.getNameLayout().getVisibility() != VISIBLE) {
                remoteEntry.getNameLayout().setVisibility(View.VISIBLE);
            }
            if (remoteEntry.getTvTermName().getVisibility() != GONE) {
                remoteEntry.getTvTermName().setVisibility(View.GONE);
            }
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                remoteEntry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Large: while isHide, box devices with nicknames on keep the layout visible and all others
     * hide it; box devices then refresh labels through updateLarageLayout. Small: the layout
     * follows the member's mute flag, or hides without a member.
     */
    private void isHideUsbLocalNameLayout(UsbCameraEntry localEntry, boolean isLarage) {
        log.E("LargeVideoScene..usb.isHideUsbLocalNameLayout...isLarge:" + isLarage + " isHide:" + isHide);
        if (localEntry == null) {
            return;
        }
        if (isLarage) {
            if (isHide) {
                if (PlatFormTypeUtil.isBox() && isViewNickName) {
                    if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                        localEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (localEntry.getNameLayout().getVisibility() != GONE) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                    localEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                updateLarageLayout();
            }
        } else {
            if (smallMemberInfo != null) {
                isShowUsbLocalNameLayout(localEntry, smallMemberInfo.isIsmuted());
            } else {
                if (localEntry.getNameLayout().getVisibility() != GONE) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same rules as isHideUsbLocalNameLayout for the built-in camera entry.
     */
    private void isHideLocalNameLayout(LCameraEntry localEntry, boolean isLarage) {
        log.E("LargeVideoScene...isHideLocalNameLayout...isLarge:" + isLarage + " isHide:" + isHide);
        if (localEntry == null) {
            return;
        }
        if (isLarage) {
            if (isHide) {
                if (PlatFormTypeUtil.isBox() && isViewNickName) {
                    if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                        localEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (localEntry.getNameLayout().getVisibility() != GONE) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                    localEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                updateLarageLayout();
            }
        } else {
            if (smallMemberInfo != null) {
                isShowLocalNameLayout(localEntry, smallMemberInfo.isIsmuted());
            } else {
                if (localEntry.getNameLayout().getVisibility() != GONE) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Small-slot counterpart of isHideLargeNameLayout, reached from setSmallMemberInfo.
     */
    private void isHideSamllNameLayout() {
        switch (smallStatus) {
            case SMALL_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    isHideUsbLocalNameLayout(usbSmallEntry, false);//原生渲染 隐藏角标 usb
                } else {
                    isHideLocalNameLayout(localSmallEntry, false);
                }
                break;
            case SMALL_IS_REMOTE:
                isHideRemoteNameLayout(remoteSmallEntry, false);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the name layout while muted and hides it otherwise, with box devices hiding it when
     * nicknames are off; a missing layout is caught and printed.
     */
    private void isShowLocalUsbGlNameLayout(UsbGLCameraEntry localEntry, boolean isMute) {
        if (localEntry != null) {
            try {
                if (isMute) {
                    if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                        localEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (localEntry.getNameLayout().getVisibility() != GONE) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * USB native version of the mute-driven small name layout, without the null-pointer catch.
     */
    private void isShowUsbLocalNameLayout(UsbCameraEntry localEntry, boolean isMute) {
        log.E("LargeVideoScene...isShowLocalNameLayout...isMic:" + isMute);
        if (localEntry != null) {
            if (isMute) {
                if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                    localEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (localEntry.getNameLayout().getVisibility() != GONE) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Built-in camera version; both branches end hidden on box devices with nicknames off.
     */
    private void isShowLocalNameLayout(LCameraEntry localEntry, boolean isMute) {
        log.E("======isShowLocalNameLayout.....isMic:" + isMute);
        if (localEntry != null) {
            try {
                if (isMute) {
                    if (localEntry.getNameLayout().getVisibility() != VISIBLE) {
                        localEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (localEntry.getNameLayout().getVisibility() != GONE) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                        log.E("======getNameLayout().setVisibility(View.GONE).....");
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null info hides the icon. Another member whose audio device state is UnExist shows the
     * unmike icon. Every other state, and self always, follows the mute
     * flag.
     */
    private void updateImgMuteStatus(MemberInfo info, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (info == null) {
            if (imageView.getVisibility() != View.GONE) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            if (info.getTermid() != currentTermId) {
                if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                    if (imageView.getVisibility() != View.VISIBLE) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    imageView.setImageResource(R.drawable.m_name_unmike_icon);
                } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                    updateMuteStatus(info, imageView);
                } else {
                    updateMuteStatus(info, imageView);
                }
            } else {
                updateMuteStatus(info, imageView);
            }
        }
    }

    /**
     * Muted shows the mike icon through setImageResource; unmuted hides the view. The UnExist case
     * sets the image the same way, so the view carries one icon at a time.
     */
    private void updateMuteStatus(MemberInfo info, ImageView imageView) {
        if (info == null || imageView == null) {
            return;
        }
        if (info.isIsmuted()) {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setImageResource(R.drawable.m_name_mike_icon);
        } else {
            if (imageView.getVisibility() != View.GONE) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * changeLargeView runs first and releases both slots and their statuses; entries still set
     * afterwards, for example when a frame had no child and removal returned early, are released
     * below.
     */
    public void clearData() {
        changeLargeView();
        if (largeMemberInfo != null) {
            largeMemberInfo = null;
        }
        if (smallMemberInfo != null) {
            smallMemberInfo = null;
        }
        if (localLargeEntry != null) {
            localLargeEntry.getCameraRender().removeRender();
        }
        if (localSmallEntry != null) {
            localSmallEntry.getCameraRender().removeRender();
        }
        if (usbOpenGlLocalSmall != null) {
            usbOpenGlLocalSmall.getCameraRender().freeRender();
        }
        if (usbOpenGlLocalLarage != null) {
            usbOpenGlLocalLarage.getCameraRender().freeRender();
        }
        log.E("LargeVideoScene. onRenderCallBackCallBack..1818...clearData()");
        // Drops pending mute messages so none reaches the views after clearing; the handler field
        // is then null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        cameraView = null;
        localEntry = null;
        usbOpenGlLocalEntry = null;
        remoteView = null;
        remoteEntry = null;
        // From here on every builder returns null, so this instance cannot rebuild a slot.
        mContext = null;
        view = null;
    }

    /**
     * 视频及头像的设置
     */
    public void setNoImageVisible() {
        if (PlatFormTypeUtil.isUsbCamera()) {//本地usb摄像头
            setUsbNoImageVisible();
        } else {
            log.E("LargeVideoScene....AppApplication...关闭相机...isForntOrBack：" + BaseConfiguration.isCheckBack);
            if (localSmallEntry != null&&BaseConfiguration.isCheckBack) {
                if(smallLayout!=null&&smallLayout.getChildAt(0) != null&&smallLayout.getVisibility() != VISIBLE ){
                    log.E("LargeVideoScene...camerastatus...显示小视屏..0000");
                    smallLayout.setVisibility(VISIBLE);
                }
                if (localSmallEntry.getDefaultPic().getVisibility() != VISIBLE) {
                    log.E("LargeVideoScene..camerastatus....本地小屏幕显示无图片");
                    localSmallEntry.getDefaultPic().setVisibility(VISIBLE);
                }

                if (localSmallEntry.getCameraGLSurfaceView() != null && localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus....隐藏本地小屏surfaceview");
                    localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }
            if (localLargeEntry != null&&BaseConfiguration.isCheckBack) {
                if (localLargeEntry.getDefaultPic().getVisibility() != VISIBLE) {
                    log.E("LargeVideoScene..camerastatus....本地大屏幕显示无图片");
                    localLargeEntry.getDefaultPic().setVisibility(VISIBLE);
                }

                if (localLargeEntry.getCameraGLSurfaceView() != null && localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus....隐藏本地大屏surfaceview");
                    localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }

        }
    }


    /**
     * USB counterpart of setNoImageVisible for the active preview mode; the native branch does not
     * null-check the texture view.
     */
    public void setUsbNoImageVisible() {
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbSmallEntry != null) {
                if(smallLayout!=null&&smallLayout.getChildAt(0) != null&&smallLayout.getVisibility() != VISIBLE ){
                    smallLayout.setVisibility(VISIBLE);
                }
                if (usbSmallEntry.getDefaultPic().getVisibility() != VISIBLE) {
                    usbSmallEntry.getDefaultPic().setVisibility(VISIBLE);
                }
                if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }
            if (usbLargeEntry != null) {
                if (usbLargeEntry.getDefaultPic().getVisibility() != VISIBLE) {
                    usbLargeEntry.getDefaultPic().setVisibility(VISIBLE);
                }

                if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (usbOpenGlLocalSmall != null) {
                if(smallLayout!=null&&smallLayout.getChildAt(0) != null&&smallLayout.getVisibility() != VISIBLE ){
                    log.E("LargeVideoScene...camerastatus. usb..显示小视屏..0000");
                    smallLayout.setVisibility(VISIBLE);
                }
                if (usbOpenGlLocalSmall.getDefaultPic().getVisibility() != VISIBLE) {
                    log.E("LargeVideoScene..camerastatus...usb.本地小屏幕显示无图片");
                    usbOpenGlLocalSmall.getDefaultPic().setVisibility(VISIBLE);
                }

                if (usbOpenGlLocalSmall.getCameraGLSurfaceView() != null && usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus..usb..隐藏本地小屏surfaceview");
                    usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }

            if (usbOpenGlLocalLarage != null) {
                if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != VISIBLE) {
                    log.E("LargeVideoScene..camerastatus.usb...本地大屏幕显示无图片");
                    usbOpenGlLocalLarage.getDefaultPic().setVisibility(VISIBLE);
                }

                if (usbOpenGlLocalLarage.getCameraGLSurfaceView() != null && usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus..usb..隐藏本地大屏surfaceview");
                    usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }


        }
    }

    /**
     * 视频及头像的设置
     */
    public void setNoImageDisVisible() {
        // Camera-on state: placeholders GONE and surfaces visible again; unlike setNoImageVisible
        // there is no isCheckBack condition.
        if (PlatFormTypeUtil.isUsbCamera()) {//本地usb摄像头
            setUsbNoImageDisVisible();
        } else {
            if (localSmallEntry != null) {
                if(smallLayout!=null&&smallLayout.getChildAt(0) != null&&smallLayout.getVisibility() != VISIBLE ){
                    smallLayout.setVisibility(VISIBLE);
                }

                if (localSmallEntry.getDefaultPic().getVisibility() != GONE) {
                    localSmallEntry.getDefaultPic().setVisibility(GONE);
                }
                if (localSmallEntry.getCameraGLSurfaceView() != null && localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    localSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
            if (localLargeEntry != null) {
                if (localLargeEntry.getDefaultPic().getVisibility() != GONE) {
                    localLargeEntry.getDefaultPic().setVisibility(GONE);
                }
                if (localLargeEntry.getCameraGLSurfaceView() != null && localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    log.E("setNoImageDisVisible.......打开相机......显示GLSurfaceView...");
                    localLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * USB counterpart of setNoImageDisVisible for the active preview mode.
     */
    public void setUsbNoImageDisVisible() {
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbSmallEntry != null) {
                if(smallLayout!=null&&smallLayout.getChildAt(0) != null&&smallLayout.getVisibility() != VISIBLE ){
                    smallLayout.setVisibility(VISIBLE);
                }
                if (usbSmallEntry.getDefaultPic().getVisibility() != GONE) {
                    usbSmallEntry.getDefaultPic().setVisibility(GONE);
                }
                if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
            if (usbLargeEntry != null) {
                if (usbLargeEntry.getDefaultPic().getVisibility() != GONE) {
                    usbLargeEntry.getDefaultPic().setVisibility(GONE);
                }
                if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (usbOpenGlLocalSmall != null) {
                if(smallLayout!=null&&smallLayout.getChildAt(0) != null&&smallLayout.getVisibility() != VISIBLE ){
                    smallLayout.setVisibility(VISIBLE);
                }

                if (usbOpenGlLocalSmall.getDefaultPic().getVisibility() != GONE) {
                    usbOpenGlLocalSmall.getDefaultPic().setVisibility(GONE);
                }
                if (usbOpenGlLocalSmall.getCameraGLSurfaceView() != null && usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }

            if (usbOpenGlLocalLarage != null) {
                if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != GONE) {
                    usbOpenGlLocalLarage.getDefaultPic().setVisibility(GONE);
                }
                if (usbOpenGlLocalLarage.getCameraGLSurfaceView() != null && usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        }
    }



    /**
     * Hides both remote surfaces and shows the large placeholder in every case; isShare hides the
     * small window and its placeholder, otherwise both are shown. In non-H264 mode drawing is
     * stopped through stopOrStartDraw(true, false).
     */
    public void setLargeRemoteNoImg(boolean isShare) {
        log.E("LargeVideoScene..setLargeRemoteNoImg.....isScreenShare:" + isShare);
        if (isShare) {
            if(smallLayout!=null&&smallLayout.getVisibility() != INVISIBLE ){
                log.E("LargeVideoScene..camerastatus...隐藏小视屏..00000");
                smallLayout.setVisibility(INVISIBLE);
            }
            if (remoteSmallEntry != null&& remoteSmallEntry.getRemoteNoImg().getVisibility() != INVISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端小屏幕显示图片");
                remoteSmallEntry.getRemoteNoImg().setVisibility(INVISIBLE);
            }
        } else {
            if(smallLayout!=null&&smallLayout.getVisibility() != VISIBLE ){
                log.E("LargeVideoScene..camerastatus...显示小视屏..00000");
                smallLayout.setVisibility(VISIBLE);
            }
            if (remoteSmallEntry != null&& remoteSmallEntry.getRemoteNoImg().getVisibility() != VISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端小屏幕显示图片");
                remoteSmallEntry.getRemoteNoImg().setVisibility(VISIBLE);
            }
        }

        if (remoteSmallEntry != null) {
            if (BaseConfiguration.isH264) {
                if (remoteSmallEntry.getGlh264Surface().getVisibility() != INVISIBLE) {
                    log.E("onRenderCallBackCallBack。。LargeVideoScene..camerastatus.h264..隐藏远端小屏surfaceview");
                    remoteSmallEntry.getGlh264Surface().setVisibility(INVISIBLE);
                }
            } else {
                if(remoteSmallEntry.getGlRenderer()!=null) {
                    remoteSmallEntry.getGlRenderer().stopOrStartDraw(true, false);
                }
                if (remoteSmallEntry.getGlSurface().getVisibility() != INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus...隐藏远端小屏surfaceview");
                    remoteSmallEntry.getGlSurface().setVisibility(INVISIBLE);
                }
            }
        }

        if (remoteLargeEntry != null) {
            if (BaseConfiguration.isH264) {
                if (remoteLargeEntry.getGlh264Surface().getVisibility() != INVISIBLE) {
                    log.E("onRenderCallBackCallBack。。。。3。333。LargeVideoScene..camerastatus..隐藏远端大屏surfaceview");
                    remoteLargeEntry.getGlh264Surface().setVisibility(INVISIBLE);
                }
            } else {
                if(remoteLargeEntry.getGlRenderer()!=null) {
                    remoteLargeEntry.getGlRenderer().stopOrStartDraw(true, false);
                }
                if (remoteLargeEntry.getGlSurface().getVisibility() != INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus..隐藏远端大屏surfaceview");
                    remoteLargeEntry.getGlSurface().setVisibility(INVISIBLE);
                }
            }
            if (remoteLargeEntry.getRemoteNoImg().getVisibility() != VISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端大屏幕显示图片");
                remoteLargeEntry.getRemoteNoImg().setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 远端视频重新显示
     */
    public void setLargeRemoteRender(boolean isShare) {
        // Reverse of setLargeRemoteNoImg: the large remote surface is always restarted and its
        // placeholder hidden, while the small surface is restarted only when isShare is false and
        // stays stopped during sharing.
        log.E("LargeVideoScene..setLargeRemoteRender....isScreenShare:" + isShare);

        if (isShare) {
            if(smallLayout!=null&&smallLayout.getVisibility() != INVISIBLE ){
                log.E("LargeVideoScene..camerastatus...隐藏小视屏..00000");
                smallLayout.setVisibility(INVISIBLE);
            }

            if (remoteSmallEntry != null) {

                if (BaseConfiguration.isH264) {
                    if (remoteSmallEntry.getGlh264Surface().getVisibility() != INVISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(INVISIBLE);
                    }
                } else {
                    if(remoteSmallEntry.getGlRenderer()!=null) {
                        remoteSmallEntry.getGlRenderer().stopOrStartDraw(true, false);
                    }
                    if (remoteSmallEntry.getGlSurface().getVisibility() != INVISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(INVISIBLE);
                    }
                }
            }
        } else {
            if(smallLayout!=null&&smallLayout.getVisibility() != VISIBLE ){
                log.E("LargeVideoScene..camerastatus...显示小视屏..00000");
                smallLayout.setVisibility(VISIBLE);
            }

            if (remoteSmallEntry != null) {
                if (BaseConfiguration.isH264) {
                    log.E("onRenderCallBackCall...显示远端视频");
                    if (remoteSmallEntry.getGlh264Surface().getVisibility() != VISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(VISIBLE);
                    }
                } else {
                    if(remoteSmallEntry.getGlRenderer()!=null) {
                        remoteSmallEntry.getGlRenderer().stopOrStartDraw(false,false);
                    }
                    if (remoteSmallEntry.getGlSurface().getVisibility() != VISIBLE) {
                        log.E("LargeVideoScene..camerastatus...显示远端小屏surfaceview");
                        remoteSmallEntry.getGlSurface().setVisibility(VISIBLE);
                    }
                }

            }

        }
        // The small placeholder is hidden in both branches, even while the small window stays
        // invisible for sharing.
        if (remoteSmallEntry != null && remoteSmallEntry.getRemoteNoImg().getVisibility() != GONE) {
            log.E("LargeVideoScene..camerastatus..远端小屏幕隐藏图片");
            remoteSmallEntry.getRemoteNoImg().setVisibility(GONE);
        }

        if (remoteLargeEntry != null) {
            if (BaseConfiguration.isH264) {
                if (remoteLargeEntry.getGlh264Surface() != null && remoteLargeEntry.getGlh264Surface().getVisibility() != VISIBLE) {
                    log.E("onRenderCallBackCall...222...显示h244View");
                    remoteLargeEntry.getGlh264Surface().setVisibility(VISIBLE);
                }
            } else {
                if(remoteLargeEntry.getGlRenderer()!=null) {
                    remoteLargeEntry.getGlRenderer().stopOrStartDraw(false, false);
                }
                if (remoteLargeEntry.getGlSurface()!=null&&remoteLargeEntry.getGlSurface().getVisibility() != VISIBLE) {
                    log.E("LargeVideoScene..camerastatus..显示远端大屏surfaceview");
                    remoteLargeEntry.getGlSurface().setVisibility(VISIBLE);
                }
            }
            if (remoteLargeEntry.getRemoteNoImg().getVisibility() != GONE) {
                log.E("onRenderCallBackCall...222...LargeVideoScene..camerastatus..远端大屏幕隐藏图片");
                remoteLargeEntry.getRemoteNoImg().setVisibility(GONE);
            }
        }
    }


    /**
     * Prefers the large slot when it is remote, then the small one; status and entry must both
     * agree. Example: bigStatus local and smallStatus remote returns the small surface.
     */
    public GLH264FrameSurface getRemoteGlH264FrameSurface() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {//大屏和小屏都没有远端画面了
            return null;
        } else {
            if (bigStatus == LARGE_IS_REMOTE && remoteLargeEntry != null) {
                return remoteLargeEntry.getGlh264Surface();
            } else if (smallStatus == SMALL_IS_REMOTE && remoteSmallEntry != null) {//小屏是远端
                return remoteSmallEntry.getGlh264Surface();
            }
        }

        return null;
    }

    /**
     * Same slot preference as getRemoteGlH264FrameSurface, returning the H264 renderer.
     */
    public GLFrameH264Render getRemoteGlH264FrameRenderer() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {//大屏和小屏都没有远端画面了
            return null;
        } else {
            if (bigStatus == LARGE_IS_REMOTE && remoteLargeEntry != null) {
                return remoteLargeEntry.getGlFrameH264Render();
            } else if (smallStatus == SMALL_IS_REMOTE && remoteSmallEntry != null) {//小屏是远端
                return remoteSmallEntry.getGlFrameH264Render();
            }
        }

        return null;
    }

    //usb
    public GLFrameRenderer getUsbLocalGlFrameRender() {
        // With the small slot local the small USB renderer is returned; otherwise the large field
        // is used even when the large slot is not local, giving null if it was never built.
        if (isSmallLocal()) {
            if(null!=usbOpenGlLocalSmall) {
                return usbOpenGlLocalSmall.getCameraRender();
            }
        } else {
            if(null!=usbOpenGlLocalLarage) {
                return usbOpenGlLocalLarage.getCameraRender();
            }
        }
        return null;
    }

    /**
     * Rebuilds the local preview in whichever slot holds it, removing the old one first; status is
     * only logged. When neither slot is local, the large slot is rebuilt as local.
     */
    public void changeLargeLocalPreview(int status) {
        if (isSmallLocal()) {
            log.E("切换本地预览布局....changeLargeLocalPreview..小屏..." + status);
            addLocalSence(false);
        } else {
            log.E("切换本地预览布局....changeLargeLocalPreview..大屏...." + status);
            addLocalSence(true);
        }
    }

    /**
     * Same slot preference as the H264 accessors, for the non-H264 surface.
     */
    public GLFrameSurface getRemoteGlFrameSurface() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {
            return null;
        } else {
            if (bigStatus == LARGE_IS_REMOTE && remoteLargeEntry != null) {
                return remoteLargeEntry.getGlSurface();
            } else if (smallStatus == SMALL_IS_REMOTE && remoteSmallEntry != null) {
                return remoteSmallEntry.getGlSurface();
            }
        }

        return null;
    }

    /**
     * Non-H264 renderer, chosen with the same large-then-small preference.
     */
    public GLFrameRenderer getRemoteGlFrameRenderer() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {//大屏和小屏都没有远端画面了
            return null;
        } else {
            if (bigStatus == LARGE_IS_REMOTE && remoteLargeEntry != null) {
                return remoteLargeEntry.getGlRenderer();
            } else if (smallStatus == SMALL_IS_REMOTE && remoteSmallEntry != null) {//小屏是远端
                return remoteSmallEntry.getGlRenderer();
            }
        }

        return null;
    }


    /**
     * true rebuilds the local preview in the small slot whatever that slot held before; false does
     * nothing.
     */
    public void backFront(boolean isBackFront) {
        if (isBackFront) {
            try {
                addLocalSence(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the current params orientation disagrees with the requested one, the small surfaces are
     * hidden before resizing. Example: isWidth true with params 180×320 triggers the hide; after
     * setParamWH the size is applied and the surfaces shown again.
     */
    private void setSmallWH(boolean isWidth) {
        try {
            if (smallLayout != null) {
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallLayout.getLayoutParams();
                }
                if (null != params) {
                    log.E("LargeVideoScene.....setSmallWH..【start】..isScreen:" + isWidth + "      params.width:" + params.width + "     params.height:" + params.height);
                    if (isWidth) {
                        if (params.width < params.height) {
                            resetSmallLayout(View.GONE);
                        }
                    } else {

                        if (params.width > params.height) {
                            resetSmallLayout(View.GONE);
                        }

                    }
                    ParamUtil.setParamWH(mContext, params, isWidth, density);
                    PubLogUtil.writeToFile(TAG,"LargeVideoScene.....setSmallWH..【end】..isScreen:" + isWidth + "      params.width:" + params.width + "     params.height:" + params.height);
                    // Top margin is headHeight plus the spacing dimension, the same formula
                    // moveSmallView uses.
                    params.topMargin = headHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_small_video_space1);
                    smallLayout.setLayoutParams(params);
                }
            }
            // Runs even when the frame or params are null; resetSmallLayout changes surfaces only
            // while the small window is visible.
            resetSmallLayout(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //主讲人模式下屏幕旋转时，更新小屏宽高及本地视频渲染
    public void updateLocalVideo(boolean isWidth) {
        // Resizes the small window, then updates the renderers of built-in camera entries only;
        // USB entries are not touched here.
        PubLogUtil.writeToFile(TAG,"LargeVideoScene..onConfigurationChanged...主讲人模式旋转了....isScreen:" + isWidth);
        setSmallWH(isWidth);
        if (localSmallEntry != null) {
            updateLocalVideoRender(localSmallEntry, isWidth);
        }
        if (localLargeEntry != null) {
            updateLocalVideoRender(localLargeEntry, isWidth);
        }
    }

    /**
     * Passes the measured surface size ordered to match the orientation. Example: measured 320×180
     * with isWidth false becomes updateLocalVideo(180, 320); with isWidth true it stays (320,
     * 180). Nothing happens without both a view and a renderer.
     */
    private void updateLocalVideoRender(LCameraEntry localEntry, boolean isWidth) {
        if (localEntry == null) {
            return;
        }
        CameraGLSurfaceView view = localEntry.getCameraGLSurfaceView();
        CameraRender render = localEntry.getCameraRender();
        if (render != null && view != null) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            if (isWidth) {
                if (width > height) {
                    PubLogUtil.writeToFile(TAG,"LargeVideoScene..onConfigurationChanged..VideoCapture..本地橫屏00...width:" + width + "  height:" + height + " isScreen:" + isWidth);
                    render.updateLocalVideo(width, height);
                } else {
                    PubLogUtil.writeToFile(TAG,"LargeVideoScene..onConfigurationChanged..VideoCapture.本地橫屏11...width:" + height + "  height:" + width + " isScreen:" + isWidth);
                    render.updateLocalVideo(height, width);
                }
            } else {
                if (width < height) {
                    PubLogUtil.writeToFile(TAG,"LargeVideoScene..onConfigurationChanged..VideoCapture..本地竖屏22...width:" + width + "  height:" + height + " isScreen:" + isWidth);
                    render.updateLocalVideo(width, height);
                } else {
                    PubLogUtil.writeToFile(TAG,"LargeVideoScene..onConfigurationChanged..VideoCapture.本地竖屏33...width:" + height + "  height:" + width + " isScreen:" + isWidth);
                    render.updateLocalVideo(height, width);
                }
            }
        }
    }

    /**
     * 移除大小屏
     */
    public void changeLargeView() {
        // Large slot first, then small; each releases its renderers and resets its status.
        PubLogUtil.writeToFile(TAG, "changeLargeView...onRenderCallBackCallBack.....移出主讲人模式大小屏");
        removeLargeLayout();
        removeSmallLayout();
    }

    /**
     * The only caller reaches this after returning on null member or entry. The name layout shows
     * for another member whose audio device state is UnExist, or for any muted member; box devices
     * with nicknames off hide it.
     */
    private void updateSmallRemoteMuteStatus(MemberInfo smallMemberInfo, RenderEntry remoteSmallEntry) {
        if (remoteSmallEntry == null || smallMemberInfo == null) {
            if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != GONE) {
                remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
            }
            return;
        }
        if (smallMemberInfo.getTermid() != currentTermId) {
            if (smallMemberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != VISIBLE) {
                    remoteSmallEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                }
            } else if (smallMemberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                if (smallMemberInfo.isIsmuted()) {
                    if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != VISIBLE) {
                        remoteSmallEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != GONE) {
                        remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (smallMemberInfo.isIsmuted()) {
                    if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != VISIBLE) {
                        remoteSmallEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != View.GONE) {
                        remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (smallMemberInfo.isIsmuted()) {
                if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != VISIBLE) {
                    remoteSmallEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (remoteSmallEntry.getNameLayout() != null && remoteSmallEntry.getNameLayout().getVisibility() != View.GONE) {
                    remoteSmallEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that constructed this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_MUTE_IMG:
                    try {
                        // The flag is taken as the muted state: it is written into self's
                        // MemberInfo and drives the icons and the small name layout.
                        boolean isMic = (boolean) msg.obj;
                        log.E("LargeVideoScene...本地麦克风....isMic:" + isMic);
                        // Mutates the stored MemberInfo of whichever slot is self; the large slot
                        // updates only icons, the small slot also its name layout.
                        if (largeMemberInfo != null && largeMemberInfo.getTermid() == currentTermId) {
                            largeMemberInfo.setIsmuted(isMic);
                            if (localLargeEntry != null) {
                                updateImgMuteStatus(largeMemberInfo, localLargeEntry.getMicAudioBtn());
                            }
                            if (usbOpenGlLocalLarage != null) {
                                updateImgMuteStatus(largeMemberInfo, usbOpenGlLocalLarage.getMicAudioBtn());
                            }
                        }
                        if (smallMemberInfo != null && smallMemberInfo.getTermid() == currentTermId) {
                            smallMemberInfo.setIsmuted(isMic);
                            if (localSmallEntry != null) {
                                isShowLocalNameLayout(localSmallEntry, isMic);
                                updateImgMuteStatus(smallMemberInfo, localSmallEntry.getMicAudioBtn());
                            }
                            if (usbOpenGlLocalSmall != null) {
                                isShowLocalUsbGlNameLayout(usbOpenGlLocalSmall, isMic);
                                updateImgMuteStatus(smallMemberInfo, usbOpenGlLocalSmall.getMicAudioBtn());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same surface registration as the callbacks installed by addCallBack, held as a field.
     */
    private CameraViewInterface.Callback mCallback = new CameraViewInterface.Callback() {
        @Override
        public void onSurfaceCreated(CameraViewInterface cvi, Surface surface) {
            log.E("captureActivity.usbCamera..onSurfaceCreated....");
            UsbCameraEvent.getInstance().addUsbSurface(surface);
        }

        @Override
        public void onSurfaceChanged(CameraViewInterface cvi, Surface surface, int width, int height) {
            log.E("captureActivity.usbCamera..onSurfaceChanged....");
        }

        @Override
        public void onSurfaceDestroy(CameraViewInterface cvi, Surface surface) {
            log.E("usbCamera==captureActivity.usbCamera..onSurfaceDestroy....");
            UsbCameraEvent.getInstance().removeUsbSurface(surface);
        }
    };

    public FrameLayout getLargeFrameNoImg() {
        // Returns the placeholder of whichever window is remote; the large one is preferred
        // while bigStatus is remote.
        if (remoteLargeEntry != null || remoteSmallEntry != null) {
            if (bigStatus == LARGE_IS_REMOTE && remoteLargeEntry != null) {//大屏是远端
                return remoteLargeEntry.getRemoteNoImg();
            } else if (smallStatus == SMALL_IS_REMOTE && remoteSmallEntry != null) {//小屏是远端
                return remoteSmallEntry.getRemoteNoImg();
            }
        }
        return null;
    }

    /**
     * Calls clear on both built-in renderers; USB renderers are not affected.
     */
    public void clearLargeCamera() {
        if (localSmallEntry != null && localSmallEntry.getCameraRender() != null) {
            localSmallEntry.getCameraRender().clear();
        }
        if (localLargeEntry != null && localLargeEntry.getCameraRender() != null) {
            localLargeEntry.getCameraRender().clear();
        }
    }

    /**
     * isStart true shows the large local name layout only when its name text is non-empty, subject
     * to the box rule; false hides it.
     */
    private void showLocalLayout(boolean isStart) {
        if (localLargeEntry != null) {
            if (isStart) {
                if (localLargeEntry.getTvTermName() != null) {
                    if (TextUtils.isEmpty(localLargeEntry.getTvTermName().getText().toString())) {
                        if (localLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                            localLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    } else {
                        if (localLargeEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            localLargeEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                        if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                            localLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (localLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                    localLargeEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The USB native path keeps its name layout unchanged here.
     */
    private void showUsbNativeLocalLayout(boolean isStart) {
    }

    /**
     * USB OpenGL version of showLocalLayout, acting on the large slot's entry.
     */
    private void showUsbGLLocalLayout(boolean isStart) {
        if (usbOpenGlLocalLarage != null) {
            if (isStart) {
                if (usbOpenGlLocalLarage.getTvTermName() != null) {
                    if (TextUtils.isEmpty(usbOpenGlLocalLarage.getTvTermName().getText().toString())) {
                        if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.GONE) {
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                        }
                    } else {
                        if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.VISIBLE);
                        }
                        if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.GONE) {
                    usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isHide becomes the opposite of isStart, and box devices with nicknames off force it true;
     * the preference is read again here through getContext rather than taken from isViewNickName.
     */
    public void updateLargeNameLayout(boolean isStart) {

        isHide = !isStart;
        if (PlatFormTypeUtil.isBox()) {
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                isHide = true;
            }
        }

        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                showUsbNativeLocalLayout(isStart);//usb重置角标
            } else {
                showUsbGLLocalLayout(isStart);//usb重置角标
            }
        } else {
            showLocalLayout(isStart);

        }
        if (remoteLargeEntry != null) {
            if (isStart) {
                if (remoteLargeEntry.getTvTermName() != null) {
                    if (TextUtils.isEmpty(remoteLargeEntry.getTvTermName().getText().toString())) {
                        if (remoteLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                            remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    } else {
                        if (remoteLargeEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            remoteLargeEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                        if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                            remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (remoteLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                    remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更改相机开启状态
     */
    public void isShowOrHideSmallVideo(boolean isShow, boolean isClose) {
        // isShow true makes the small window and its surfaces INVISIBLE, false makes them visible;
        // isClose then switches the large local preview between placeholder and surface.
        PubLogUtil.writeToFile(TAG,"显示或者隐藏相机...isShowOrHideSmallVideo........isHide: " + isShow + "      isCloseCamera: " + isClose);
        if (isShow) {
            // Acts only when the small window has content; the USB native small surface is left
            // unchanged in both directions.
            if(smallLayout!=null&&smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != INVISIBLE) {
                    smallLayout.setVisibility(INVISIBLE);
                }
                if (PlatFormTypeUtil.isUsbCamera()) {//本地usb摄像头
                    if (!PlatFormTypeUtil.isNativePreview()) {//openGl渲染
                        if (usbOpenGlLocalSmall != null && usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (localSmallEntry != null && localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }

                if (BaseConfiguration.isH264) {
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlh264Surface().getVisibility() != INVISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(INVISIBLE);
                    }
                } else {
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlSurface().getVisibility() != INVISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(INVISIBLE);
                    }
                }
            }
        } else {
            if(smallLayout!=null&&smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != VISIBLE) {
                    smallLayout.setVisibility(VISIBLE);
                }
                if (PlatFormTypeUtil.isUsbCamera()) {//本地usb摄像头
                    if (!PlatFormTypeUtil.isNativePreview()) {//openGl渲染
                        if (usbOpenGlLocalSmall != null && usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    if (localSmallEntry != null && localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }

                if (BaseConfiguration.isH264) {
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlh264Surface().getVisibility() != VISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(VISIBLE);
                    }
                } else {
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlSurface().getVisibility() != VISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(VISIBLE);
                    }
                }
            }
        }
        // Applies to the large local entry of the active camera type; the USB native path has no
        // branch.
        if (isClose) {
            //关闭相机
            if (PlatFormTypeUtil.isUsbCamera()) {
                if (!PlatFormTypeUtil.isNativePreview()) {//openGl渲染
                    if (usbOpenGlLocalLarage != null) {
                        if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != VISIBLE) {
                            usbOpenGlLocalLarage.getDefaultPic().setVisibility(VISIBLE);
                        }
                        if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                if (localLargeEntry != null) {
                    if (localLargeEntry.getDefaultPic().getVisibility() != VISIBLE) {
                        log.E("LargeVideoScene..camerastatus....大屏无头像.....");
                        localLargeEntry.getDefaultPic().setVisibility(VISIBLE);
                    }
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus.....隐藏大屏.....");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            if (PlatFormTypeUtil.isUsbCamera()) {
                if (!PlatFormTypeUtil.isNativePreview()) {//openGl渲染
                    if (usbOpenGlLocalLarage != null) {
                        if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.GONE) {
                            usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.GONE);
                        }
                        if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (localLargeEntry != null) {
                    if (localLargeEntry.getDefaultPic().getVisibility() != GONE) {
                        log.E("LargeVideoScene..camerastatus....本地大屏幕隐藏无图片");
                        localLargeEntry.getDefaultPic().setVisibility(GONE);
                    }
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus....显示本地大屏surfaceview");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }



    /**
     * 大小屏本地状态变化后重新更新小屏本地渲染，防止变形
     */
    private void resetLocalVideoRender() {
        // While both windows show the local preview, this sets isUpdateSmallRender. The next call
        // that finds only the small window local (the large one now remote) pushes the small
        // renderer's size again for the current orientation. Every other state clears
        // the flag, so this resize happens only right after a both-local phase.
        if (bigStatus == LARGE_IS_LOCAL && smallStatus == SMALL_IS_LOCAL) {
            log.E("LargeVideoScene....resetLocalVideoRender............大小屏都是本地自己.....");
            isUpdateSmallRender = true;
        } else {
            if (isUpdateSmallRender && bigStatus != LARGE_IS_LOCAL && smallStatus == SMALL_IS_LOCAL) {
                log.E("LargeVideoScene....resetLocalVideoRender............需要重新更新小视频.......防止变形..");
                updateScreenSize();
                if (screenWidth > screenHeight) {
                    updateLocalVideoRender(localSmallEntry, true);
                } else {
                    updateLocalVideoRender(localSmallEntry, false);
                }
            }
            isUpdateSmallRender = false;
            log.E("LargeVideoScene....resetLocalVideoRender.......一个远端，一个本地.....bigStatus:" + bigStatus + "    smallStatus:" + smallStatus);
        }
    }

    /**
     * Acts only while the small window is visible. GONE moves the local surface's right edge to
     * x=1 until the next layout and hides it; the remote side uses only the non-H264 surface.
     */
    private void resetSmallLayout(int status) {
        if (localSmallEntry != null) {
            if(smallLayout!=null&&smallLayout.getVisibility() == View.VISIBLE) {
                CameraGLSurfaceView view = localSmallEntry.getCameraGLSurfaceView();
                if (view != null) {
                    if (status == View.GONE) {
                        view.setRight(1);
                        view.setVisibility(View.GONE);
                        log.E("resetSmallLayout......本地先隐藏....");
                    } else {
                        view.setVisibility(View.VISIBLE);
                        log.E("resetSmallLayout......本地在显示....");
                    }
                }
            }
        }
        if (remoteSmallEntry != null) {
            if(smallLayout!=null&&smallLayout.getVisibility() == View.VISIBLE) {
                GLFrameSurface view = remoteSmallEntry.getGlSurface();
                if (view != null) {
                    if (status == View.GONE) {
                        view.setVisibility(View.GONE);
                        log.E("resetSmallLayout......远端先隐藏....");
                    } else {
                        view.setVisibility(View.VISIBLE);
                        log.E("resetSmallLayout......远端在显示....");
                    }
                }
            }
        }

    }
}
