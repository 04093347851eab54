/*
 * Manages the pages of a paged video gallery: one inflated layout per page, each holding a
 * `MyGridView`, where tile 0 is the local camera and the rest are remote members. `setData` or
 * `addGarraySenceItem` creates the pages. `changeGalaryCurItem` then makes one page active: it
 * empties the page shown before, releases its renderers and gives the new page an adapter that
 * builds tiles through `addItems`. Remote tiles report their render surfaces through callbacks
 * into `renderEntryList`, and the local tile into `cameraEntry` or `usbLocalEntry`. The add and
 * remove methods grow or shrink pages and tiles as members join or leave. `clearGalleryData` and
 * `changeGalleryLocalPreview` tear the renders down.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.galmevel.capture.render.CameraGLSurfaceView;
import com.galmevel.capture.render.CameraRender;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.RenderPagerAdapter;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.miravel.event.UsbCameraEvent;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 画廊自定义控件
 */
public class GalleryVideoSence extends View {
    private final String TAG = GalleryVideoSence.class.getName();
    private Context mContext;
    /**
     * Member count last given by the caller; `getItemCount` splits it into pages of `PAGE_SIZE`
     * and adds one tile for the local user.
     */
    private int memberInfoSize;
    /**
     * Page count requested through `setData` or `removeGarraySenceItem`; `initViewData` inflates
     * this many pages.
     */
    private int pageNum;
    private MemberInfo myself;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * One list reused by every call to `getCurrentPageMemberList`: it is cleared and refilled each
     * time, so a list returned earlier changes under its holder on the next call.
     */
    List<MemberInfo> currentMemberInfoList = null;//排序的列表
    /**
     * Render surfaces of the remote tiles on the active page, in the order their callbacks fired.
     * `removeGarraySenceItem` relies on that order to match its last element to the grid's last
     * child. It is created lazily in `addRenderList` and set to null by `clearGalleryData`.
     */
    private List<RenderEntry> renderEntryList;
    /**
     * Most recently built remote render entry; each `addRenderList` call replaces it.
     */
    private RenderEntry entry;

    /**
     * One inflated page layout per gallery page, indexed by page number; every page-based lookup
     * here indexes into this list.
     */
    private List<View> viewList = new ArrayList<>();//总页
    /**
     * Remote members shown per page, not counting the local tile; page n covers member indices n*3
     * up to n*3+2.
     */
    private int PAGE_SIZE = 3;//默认已为每页3个
    /**
     * Maximum tiles per grid including the local one; `addGarraySenceItem` only adds a tile while
     * the child count is below this.
     */
    private int PAGE_SIZE_TOTAL = 4;//默认已为每页4个
    /**
     * Page whose grid was filled last and must be emptied on the next switch; -1 means there is
     * nothing to empty.
     */
    private int oldchangePage = -1;//切换要移除的页数
    /**
     * Index of the active page; -1 means no gallery page is shown, and the adapter, add and remove
     * paths all check or index with it.
     */
    private int currentPage = -1;//当前页数
    /**
     * Kept equal to `viewList.size()` after every change to the list; `changeGalaryCurItem` and
     * `removeotherItem` bound page indices with it.
     */
    private int gallaryTotalPage = 0;//画廊总页数
    /**
     * Holds only the remote tile built last; each new tile overwrites it.
     */
    private GalleryRemoteItemView itemView;//远程item
    private GalleryLocalCameraView cameraView;//本地item
    /**
     * Only one of these two USB views is used, chosen by `PlatFormTypeUtil.isNativePreview()` in
     * `addLocalView`; each is created once and reused until reset.
     */
    private UsbCameraSurFaceView usbLocalView = null;//usb本地
    private GalleryUsbCameraGLSurFaceView usbOpenGlLocalView = null;//usb本地open_gl
    /**
     * Render handles of the local tile. The phone path fills the camera surface and render; the
     * USB OpenGL path fills the GL surface and renderer.
     */
    private LCameraEntry cameraEntry;
    /**
     * Handles of the USB native-preview tile; `clearGalleryData` does not reset it.
     */
    private UsbCameraEntry usbLocalEntry = null;

    public GalleryVideoSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryVideoSence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets `myself` after `init`, so the context is ready before the member is stored; no pages
     * exist until `setData` or `addGarraySenceItem` is called.
     */
    public GalleryVideoSence(Context context, MemberInfo myselfInfo) {
        super(context);
        init(context);
        this.myself = myselfInfo;
    }

    private void init(Context context) {
        // Keeps the application context, and every tile and page here is inflated or constructed
        // with it.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Stores the member, count and page number, then inflates `galleryPageNum` pages. `viewList`
     * is never cleared here, so a second call appends more pages after the existing ones.
     */
    public void setData(MemberInfo myselfInfo, int sortListSize, int galleryPageNum) {
        myself = myselfInfo;
        memberInfoSize = sortListSize;
        pageNum = galleryPageNum;
        initViewData();
    }

    /**
     * Returns the live list, not a copy; it is null before the first remote tile is built and
     * after `clearGalleryData`.
     */
    public List<RenderEntry> getRenderEntryList() {
        return renderEntryList;
    }

    /**
     * Returns the local tile's single entry despite the name; it is null until the local tile's
     * callback has run, and again after `clearGalleryData` or `changeGalleryLocalPreview`.
     */
    public LCameraEntry getMyRenderEntryList() {
        return cameraEntry;
    }

    /**
     * Returns the USB native-preview entry, set once the `UsbCameraSurFaceView` callback has run.
     */
    public UsbCameraEntry getMyUsbRenderEntryList() {
        return usbLocalEntry;
    }

    public List<View> getView() {
        return viewList;
    }

    /**
     * 获取item的个数
     */
    private int getItemCount(int pageNum) {
        // Counts the tiles on a page: the remote members whose index falls in [page*3, page*3+3)
        // and below `memberInfoSize`, plus one for the local user.
        int count = 0;
        int currentOther = 0;
        int currentCount = 0;
        // With zero or one member the page number is ignored: 0 gives 1 tile and 1 gives 2 tiles.
        if (memberInfoSize <= 1) {//只有自己
            currentCount = memberInfoSize + 1;//自己
            return currentCount;
        }

        // Example: with 7 members, page 0 spans indices 0 to 2, so 3+1 = 4 tiles. Page 2 spans 6
        // to 8, but the loop stops at 7, so only index 6 counts and the result is 1+1 = 2.
        int end = (pageNum * PAGE_SIZE) + PAGE_SIZE;//当前页结束
        int start = pageNum * PAGE_SIZE;
        for (int i = start; i < memberInfoSize; i++) {
            if (i < end) {
                currentOther++;
            }
        }
        count = currentOther;
        currentCount = count + 1;//自己
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout..." +
                "getItemCount:" + currentCount + "   pageNum=" + pageNum);
        return currentCount;
    }

    /**
     * 按页数来获取当前得人员
     *
     * @param sortList
     * @return
     */
    List<MemberInfo> getCurrentPageMemberList(List<MemberInfo> sortList) {
        // Slices the members of the active page out of `sortList` using the same page arithmetic
        // as `getItemCount`. It returns null when no page is active, when the list is null or
        // empty, when the slice would run past `sortList`, or when a null-pointer or index
        // exception is caught.
        try {
            if (currentPage < 0) {
                return null;
            }
            if (sortList != null && sortList.size() > 0) {
                int showCount = sortList.size();//参会人员的总个数

                // Example: 5 members, `currentPage` 1: start = 3, `getItemCount(1)` gives 2 others
                // + 1 = 3, so end = 3+2 = 5. Indices 3 and 4 are returned.
                int start = currentPage * PAGE_SIZE;
                int currentCount = getItemCount(currentPage);
                //自己下标是0，所以-1
                int currentOther = currentCount - 1;//当前页成员(不包含自己)
                int end = start + currentOther;
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout..getCurrentPageMemberList..." +
                        "currentOther:" + currentOther + "..currentCount:" + currentCount + "  start: " + start + "  end:" + end + "  参会人个数:" + showCount + " currentPage:" + currentPage);
                // `getItemCount` uses `memberInfoSize`, not `sortList.size()`. If the two disagree
                // so that the slice starts at or runs past the end of `sortList`, null is returned
                // instead of a partial list.
                if (showCount <= start || showCount < end) {//获取的页数有问题
                    return null;
                }
                // Null members inside the slice are skipped below, so the result can be shorter
                // than `end - start`.
                if (currentMemberInfoList == null) {
                    currentMemberInfoList = new ArrayList<>();
                } else {
                    currentMemberInfoList.clear();
                }
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...start:" + start + " end:" + end + " sortList:" + sortList.size());

                for (int i = start; i < end; i++) {//获取当前页的后面人员
                    MemberInfo memberInfo = sortList.get(i);
                    if (memberInfo != null) {
                        currentMemberInfoList.add(memberInfo);
                        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....memberInfo..." + memberInfo.getTermid() + " : " + memberInfo.getTername() + " i:" + i);
                    }
                }
                log.E("addGarraySencecreateGridViewToLayout....currentMemberInfoList:" + currentMemberInfoList.size());
                return currentMemberInfoList;
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***getCurrentPageMemberList***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***getCurrentPageMemberList***IndexOutOfBoundsException***", e);
        }
        return null;
    }

    /**
     * 切换画廊页进入时需清理资源
     */
    void changeGalaryCurItem(int changeCurPage, boolean isSetAdapter) {
        // Makes `changeCurPage` the active page, or, when it is negative, tears the gallery
        // display down. An index at or beyond `gallaryTotalPage` only logs. `isSetAdapter` true
        // skips the rebuild when the page is already active; false always rebuilds.
        try {
            if (viewList != null && changeCurPage < gallaryTotalPage) {
                // A negative page means the gallery is left. `removeotherItem` runs before
                // `oldchangePage` is reset because it needs the old index to find the grid to
                // empty. The local camera view is then cleared and dropped, so the next
                // `addLocalView` builds a new one.
                if (changeCurPage < 0) {
                    //切换到主讲或者其他模式
                    log.E("addGarraySencecreateGridViewToLayout...changeGalaryCurItem...切换到主讲人或者驾驶模式");
                    currentPage = -1;
                    removeotherItem();
                    clearItemRender();
                    oldchangePage = -1;
                    if (cameraView != null) {
                        cameraView.clearCameraGLSurfaceView();
                        cameraView = null;
                    }
                    return;
                }
                // At this point `changeCurPage` is at least 0, and `currentPage` is set before the
                // grid adapter is built because the adapter reads this field.
                currentPage = changeCurPage;
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....创建当前的页面...currentPage=" + currentPage + "   oldchangePage:" + oldchangePage + "  isChange:" + isSetAdapter);
                if (currentPage == -1 && oldchangePage == -1) {
                    return;
                }
                // Re-entering the page already built does nothing when adapter setting is
                // requested, so its tiles and renders stay alive.
                if (isSetAdapter) {
                    if (currentPage == oldchangePage) {
                        return;
                    }
                }
                // Order matters: the previous page's grid is emptied and its renderers released
                // before the new page builds tiles. New remote tiles append to `renderEntryList`,
                // so without clearing, stale entries from the old page would remain in front of
                // them.
                removeotherItem();
                clearItemRender();
                if (renderEntryList != null) {
                    log.E("addGarraySencecreateGridViewToLayout....changeGalaryCurItem.....renderEntryList:" + renderEntryList.size());
                    renderEntryList.clear();
                }
                // `oldchangePage` is updated before the adapter is set, so the next switch empties
                // this page even if adapter creation throws.
                oldchangePage = currentPage;
                View curView = viewList.get(currentPage);
                if (curView != null) {
                    final MyGridView gridView = (MyGridView) curView.findViewById(R.id.gridview);
                    log.E("addGarraySencecreateGridViewToLayout...changeGalaryCurItem...当前页...getChildCount：" + gridView.getChildCount() + "   currentPage;" + currentPage);
                    // The adapter reads the `currentPage` field each time it is called, not a
                    // captured copy. Tile 0 is the local view and each further tile registers its
                    // render entry tagged with that page.
                    gridView.setGridAdapter(new RenderPagerAdapter() {
                        @Override
                        public int getCount() {
                            return getItemCount(currentPage);
                        }

                        @Override
                        public View getView(int position) {
                            return addItems(position, currentPage);
                        }
                    });
                    oldchangePage = currentPage;
                } else {
                    log.E("addGarraySencecreateGridViewToLayout...当前页的view ...null");
                    PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...当前页的view ...null");
                }
            } else {
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...当前页比总页数大，error..." + "changeCurPage:" + changeCurPage + " gallaryTotalPage:" + gallaryTotalPage);
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***changeGalaryCurItem***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***changeGalaryCurItem***IndexOutOfBoundsException***", e);
        }
    }

    /**
     * Removes every tile from the grid of `oldchangePage`. It does nothing when no page was built
     * yet (-1) or when that index is no longer below `gallaryTotalPage`, for example after the
     * last page was removed.
     */
    private void removeotherItem() {//移除不需要的item
        try {
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...oldchangePage:" + oldchangePage + " gallaryTotalPage:" + gallaryTotalPage);
            if (viewList != null && oldchangePage != -1) {
                if (oldchangePage < gallaryTotalPage) {
                    View removeView = viewList.get(oldchangePage);
                    if (removeView != null) {
                        MyGridView renderLayout = (MyGridView) removeView.findViewById(R.id.gridview);
                        log.E("addGarraySencecreateGridViewToLayout...removeotherItem.oldchangePage:" + oldchangePage + " getChildCount :  " + renderLayout.getChildCount());
                        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....移除start...............");
                        renderLayout.removeAllViews();
                        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....移除end...............");
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***removeotherItem***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***removeotherItem***IndexOutOfBoundsException***", e);
        }
    }

    /**
     * 画廊新增一页或在当前页增加一个item
     */
    public View addGarraySenceItem(MemberInfo myselfInfo, int memberInfoSize, int memberPageNum) {
        // `myself` and `memberInfoSize` are updated before any check, so they change even when the
        // call returns null.
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem。。。memberPageNum：" + memberPageNum + " gallaryTotalPage: " + gallaryTotalPage);
        myself = myselfInfo;
        this.memberInfoSize = memberInfoSize;
        if (viewList == null) {
            return null;
        }
        try {
            // A page number beyond the inflated pages appends exactly one new page and returns it
            // to the caller. With 2 pages, `memberPageNum` 3 adds page index 2; `memberPageNum` 4
            // would still add only one page per call.
            if (memberPageNum > viewList.size()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.sr_gallery_view_layout, null);
                viewList.add(view);
                gallaryTotalPage = viewList.size();
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem: 增加一页gallaryTotalPage:" + gallaryTotalPage);

                return view;
            } else {
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem: 当前页增加一个item...currentPage:" + currentPage + "  size:" + viewList.size());
                // Otherwise the joining member goes onto the active page; with no active page
                // there is nothing to update.
                if (currentPage == -1) {
                    return null;
                }
                //添加到当前页
                if (viewList.size() > currentPage) {
                    PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...viewList:" + viewList.size() + " currentPage:" + currentPage);
                    View currentView = viewList.get(currentPage);
                    if (currentView != null) {
                        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem: 当前页增加一个item");
                        final MyGridView gridView = (MyGridView) currentView.findViewById(R.id.gridview);
                        int childCount = gridView.getChildCount();
                        // Example: children 4 (local + 3) and `memberInfoSize` 3 means every
                        // member already has a tile, so nothing is added.
                        if ((childCount - 1) == memberInfoSize) {
                            log.E("addGarraySencecreateGridViewToLayout....当前页的item与人数相等，不需要再次添加item了...");
                            return null;
                        } else {
                            // Free slots are the 4-tile cap minus current children. With 2
                            // children 2 slots remain and a tile is added; with 4 children none
                            // remain and the grid is left untouched.
                            int pageLeft = PAGE_SIZE_TOTAL - childCount;
                            if (pageLeft > 0) {
                                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addRenderList...childCount:" + childCount + " addItemIndex: " + pageLeft);
                                // Hands the grid an adapter of count 1 whose only view is a new
                                // remote tile. Its callback registers the render entry under the
                                // active page, like the tiles built by `addItems`. This branch
                                // always returns null.
                                gridView.setGridAdapter(new RenderPagerAdapter() {
                                    @Override
                                    public int getCount() {
                                        return 1;
                                    }

                                    @Override
                                    public View getView(int position) {
                                        itemView = new GalleryRemoteItemView(mContext);
                                        itemView.addItemView(new GalleryRemoteItemView.getItemView() {
                                            @Override
                                            public void onItemView(GLFrameRenderer renderer, GLFrameSurface glFrameSurface, GLH264FrameSurface glh264Surface, GLFrameH264Render h264Render,
                                                                   LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio, FrameLayout masterBg,
                                                                   FrameLayout remoteNoImg, TextView noImgName) {
                                                addRenderList(renderer, glFrameSurface, glh264Surface, h264Render, nameLayout, tvTermName, tvTermId, btnMicAaudio, masterBg, remoteNoImg, noImgName, currentPage);
                                                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addRenderList");
                                            }
                                        });
                                        return itemView.getView();
                                    }
                                });
                            }
                        }
                        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addRenderList...childCount:" + gridView.getChildCount());
                    }
                }

            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***addGarraySenceItem***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***addGarraySenceItem***IndexOutOfBoundsException***", e);
        }


        return null;
    }

    /**
     * 画廊移除最后一页或当前页的最后一个item
     */
    public View removeGarraySenceItem(MemberInfo myselfInfo, int leavId, int sortListSize, int leavePageNum) {
        // `myself`, `memberInfoSize` and `pageNum` are updated first, so later `getItemCount`
        // calls already use the reduced count.
        try {
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....removeGarraySenceItem:...leavId:" + leavId + " sortListSize:" + sortListSize + " leavePageNum:" + leavePageNum);
            myself = myselfInfo;
            this.memberInfoSize = sortListSize;
            pageNum = leavePageNum;
            if (viewList == null) {
                return null;
            }
            boolean isLast = false;
            // Resynchronised from `viewList` so the comparison below uses the real page count.
            gallaryTotalPage = viewList.size();
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...removeGarraySenceItem.....gallaryTotalPage：" + gallaryTotalPage + " leavePageNum: " + leavePageNum + " currentPage:" + currentPage);
            // More pages than `leavePageNum` means the last page is now empty. Only that one page
            // is removed and returned, so a drop of two pages needs two calls.
            if (gallaryTotalPage > leavePageNum) {
                isLast = false;
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...removeGarraySenceItem.....g减少一页：isLast:" + isLast + " currentPage: " + currentPage + " gallaryTotalPage:" + gallaryTotalPage + " viewList:" + viewList.size());
                //移除最后一页数据
                View removeView = viewList.get(gallaryTotalPage - 1);
                // `gallaryTotalPage` is reread after the removal so later index checks stay within
                // `viewList`.
                viewList.remove(gallaryTotalPage - 1);
                gallaryTotalPage = viewList.size();
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....removeGarraySenceItem....gallaryTotalPage:" + gallaryTotalPage);
                return removeView;
            } else {
                PubLogUtil.writeToFile(TAG, "如果当前是最后一页...viewList:" + viewList.size() + " currentPage:" + currentPage + " gallaryTotalPage:" + gallaryTotalPage);
                // A tile is only removed when the active page is the last page; on any other page
                // the grids are left unchanged and only a warning is logged.
                if (currentPage == (gallaryTotalPage - 1)) {
                    View currentView = viewList.get(currentPage);
                    if (currentView != null) {
                        MyGridView gridView = (MyGridView) currentView.findViewById(R.id.gridview);
                        int currentCount = gridView.getChildCount();
                        // Same check as in `addGarraySenceItem`: children minus the local tile
                        // equal to `sortListSize` means nothing needs to go.
                        if ((currentCount - 1) == sortListSize) {//item与人数相等则不需要删除
                            log.E("addGarraySencecreateGridViewToLayout...当前是最后一页（不需要移除）......" + "getChildCount:" + gridView.getChildCount() + "    sortListSize:" + sortListSize);
                            return null;
                        }
                        // Drops the last tile and then releases the last render entry. This
                        // pairing relies on `renderEntryList` being in the same order as the
                        // grid's remote tiles.
                        gridView.removeViewAt(gridView.getChildCount() - 1);
                        if (renderEntryList != null && renderEntryList.size() > 0) {

                            log.E("GLH264FrameSurface...renderEntryList...." + renderEntryList.size() + "  : " + BaseConfiguration.isH264);
                            // `BaseConfiguration.isH264` is read now, not when the tile was built,
                            // and picks which surface/renderer pair is released. Any exception
                            // during release is printed and swallowed so the list entry is still
                            // removed below.
                            if (BaseConfiguration.isH264) {
                                try {
                                    log.E("GLH264FrameSurface.....clearRender..." + "GalleryVideoSence");
                                    RenderEntry entry = renderEntryList.get(renderEntryList.size() - 1);
                                    ToolsVideoUtil.clearRender(entry.getGlh264Surface(), entry.getGlFrameH264Render());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    log.E("GLFrameSurface.....clearRender..." + "GalleryVideoSence");
                                    RenderEntry entry = renderEntryList.get(renderEntryList.size() - 1);
                                    ToolsVideoUtil.clearRender(entry.getGlSurface(), entry.getGlRenderer());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The entry is removed even when releasing its render failed, keeping
                            // the list the same length as the remote tiles.
                            renderEntryList.remove(renderEntryList.size() - 1);
                        }
                    }
                } else {
                    log.E("addGarraySencecreateGridViewToLayout............当前页不是最后一页......注意了!!!.....");
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "****removeGarraySenceItem****NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "****removeGarraySenceItem****IndexOutOfBoundsException***", e);
        }
        return null;
    }

    /***
     * 初始化布局
     */
    private void initViewData() {
        // Appends one inflated page per requested page and keeps `gallaryTotalPage` equal to the
        // list size after each addition.
        for (int i = 0; i < pageNum; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sr_gallery_view_layout, null);
            viewList.add(view);
            gallaryTotalPage = viewList.size();

        }
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....initViewData()...." +
                "gallaryTotalPage:" + gallaryTotalPage + "   pageNum :" + pageNum);
    }

    /***
     * 初始化每页item项
     * @return
     */
    private View addItems(int position, final int pageNum) {
        // `pageNum` is the page the tile belongs to; it is stored in the remote tile's render
        // entry through `addRenderList`.
        if (position == 0) {//把自己摄像头显示到第一个位置
            return addLocalView();
        } else {//预览其他参会人
            // Each remote tile is a new `GalleryRemoteItemView`. Its render handles arrive in the
            // callback and are appended to `renderEntryList` under `pageNum`.
            itemView = new GalleryRemoteItemView(mContext);
            itemView.addItemView(new GalleryRemoteItemView.getItemView() {
                @Override
                public void onItemView(GLFrameRenderer renderer, GLFrameSurface glFrameSurface, GLH264FrameSurface glh264Surface, GLFrameH264Render h264Render,
                                       LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio, FrameLayout masterBg,
                                       FrameLayout remoteNoImg, TextView noImgName) {
                    addRenderList(renderer, glFrameSurface, glh264Surface, h264Render, nameLayout, tvTermName, tvTermId, btnMicAaudio, masterBg, remoteNoImg, noImgName, pageNum);
                }
            });
            return itemView.getView();
        }
    }

    /***
     * 添加自己视频
     */
    private View addLocalView() {
        // Builds or reuses the local tile in one of three forms: USB native preview, USB through
        // OpenGL, or the device camera. An existing view is refreshed through the update methods
        // instead of rebuilt, so its render objects carry over between pages.
        if (PlatFormTypeUtil.isUsbCamera()) {
            // Native preview shows the USB camera on a texture view whose surface is handed to
            // `UsbCameraEvent` by `setCallback`.
            if (PlatFormTypeUtil.isNativePreview()) {
                if (usbLocalView != null) {
                    updateUsbGalleryView();
                    return usbLocalView.getView();
                } else {
                    usbLocalView = new UsbCameraSurFaceView(mContext);
                    usbLocalView.addItemView(new UsbCameraSurFaceView.getItemView() {

                        @Override
                        public void onItemView(FrameLayout mLayout, UVCCameraTextureView cameraTextureView,
                                               FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView tvTermName,
                                               TextView tvTermId, ImageView micAudioBtn) {
                            usbLocalEntry = new UsbCameraEntry();
                            usbLocalEntry.setCameraGLSurfaceView(cameraTextureView);
                            usbLocalEntry.setTvTermId(tvTermId);//termId
                            usbLocalEntry.setTvTermName(tvTermName);//termName
                            usbLocalEntry.setmLayout(mLayout);
                            usbLocalEntry.setCameraGLSurfaceView(cameraTextureView);
                            usbLocalEntry.setDefaultPic(defaultPic);
                            usbLocalEntry.setNameLayout(nameLayout);
                            usbLocalEntry.setMicAudioBtn(micAudioBtn);//音频已静音标识
                            usbLocalEntry.setNoImgName(noImgName);

                            if (!PlatFormTypeUtil.isBox()) {//非盒子
                                noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
                                noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
                            }
                        }
                    });
                    // `usbLocalEntry` is read right after `addItemView`, so this line needs that
                    // callback to have run already; otherwise it is still null here.
                    setCallback(usbLocalEntry.getCameraGLSurfaceView());
                    usbLocalView.setMyMember(mContext, myself);
                    return usbLocalView.getView();
                }
            } else {

                log.E("addLocalView.....openGL..111111..." + "usbOpenGlLocalView:  " + usbOpenGlLocalView);
                // OpenGL USB path: the tile is sized by orientation and by the active page's tile
                // count, and its GL surface and renderer go into `cameraEntry`, not
                // `usbLocalEntry`.
                if (usbOpenGlLocalView != null) {
                    updateUsbGalleryView();
                    return usbOpenGlLocalView.getView();
                } else {
                    usbOpenGlLocalView = new GalleryUsbCameraGLSurFaceView(mContext);
                    usbOpenGlLocalView.setMyMember(mContext, myself);
                    int w = DisplayUtil.getScreenWidthPixels(mContext);
                    int h = DisplayUtil.getScreenHeightPixels(mContext);

                    // Example: screen 1080 wide and 1920 high is portrait (w < h), so
                    // `setViewWH(false, count)` is used; the count comes from `getItemCount` for
                    // the active page.
                    int currentCount = getItemCount(currentPage);
                    if (w < h) {//手机竖屏显示
                        usbOpenGlLocalView.setViewWH(false, currentCount);
                    } else {//手机横屏显示
                        usbOpenGlLocalView.setViewWH(true, currentCount);
                    }
                    usbOpenGlLocalView.addItemView(new GalleryUsbCameraGLSurFaceView.getItemView() {

                        @Override
                        public void onItemView(FrameLayout mLayout, GLFrameSurface cameraGLSurfaceView, GLFrameRenderer cameraRender,
                                               FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView tvTermName,
                                               TextView tvTermId, ImageView micAudioBtn) {
                            cameraEntry = new LCameraEntry();
                            cameraEntry.setGlSurfaceView(cameraGLSurfaceView);
                            cameraEntry.setTvTermId(tvTermId);//termId
                            cameraEntry.setTvTermName(tvTermName);//termName
                            cameraEntry.setmLayout(mLayout);
                            cameraEntry.setGlRender(cameraRender);
                            cameraEntry.setDefaultPic(defaultPic);
                            cameraEntry.setNameLayout(nameLayout);
                            cameraEntry.setMicAudioBtn(micAudioBtn);//音频已静音标识
                            cameraEntry.setNoImgName(noImgName);

                            if (!PlatFormTypeUtil.isBox()) {//非盒子
                                noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
                                noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
                            }
                        }
                    });

                    return usbOpenGlLocalView.getView();
                }
            }
        } else {
            //手机本地
            if (cameraView != null) {
                // An existing device-camera tile is refreshed by `updateGalleryView`, which also
                // repoints `cameraEntry` at the view's current surface and render.
                log.E("addGarraySencecreateGridViewToLayout...........手机本地.......00..");
                updateGalleryView();
                return cameraView.getView();
            } else {
                log.E("addGarraySencecreateGridViewToLayout...........手机本地.......11..");
                cameraView = new GalleryLocalCameraView(mContext);
                cameraView.setMyMember(mContext, myself);
                int w = DisplayUtil.getScreenWidthPixels(mContext);
                int h = DisplayUtil.getScreenHeightPixels(mContext);
                // The new tile is sized by orientation and by the active page's tile count, as in
                // the USB OpenGL branch; its handles reach `cameraEntry` through
                // `addMyRenderList`.
                int currentCount = getItemCount(currentPage);
                if (w < h) {//手机竖屏显示
                    cameraView.setViewWH(false, currentCount);
                } else {//手机横屏显示
                    cameraView.setViewWH(true, currentCount);
                }
                cameraView.addItemView(new GalleryLocalCameraView.getItemView() {

                    @Override
                    public void onItemView(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender,
                                           FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView tvTermName,
                                           TextView tvTermId, ImageView micAudioBtn) {
                        addMyRenderList(mLayout, cameraGLSurfaceView, cameraRender, defaultPic, noImgName, nameLayout, tvTermName, tvTermId, micAudioBtn);
                    }
                });
                return cameraView.getView();
            }
        }
    }


    private void setCallback(CameraViewInterface cvi) {
        // Ties the USB texture view's surface lifetime to `UsbCameraEvent`: each created surface
        // is registered and each destroyed one removed. Size changes need no action.
        cvi.setCallback(new CameraViewInterface.Callback() {
            @Override
            public void onSurfaceCreated(CameraViewInterface view, final Surface surface) {
                log.E("onSurfaceCreated.....usbCamera..." + surface.hashCode());
                UsbCameraEvent.getInstance().addUsbSurface(surface);
            }

            @Override
            public void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height) {

            }

            // Removes the surface by the same object that was registered in `onSurfaceCreated`.
            @Override
            public void onSurfaceDestroy(CameraViewInterface view, Surface surface) {
                log.E("usbCamera==onSurfaceDestroy.....usbCamera..." + surface.hashCode());
                UsbCameraEvent.getInstance().removeUsbSurface(surface);
            }
        });
    }

    /**
     * 清除画廊中其他列表界面
     */
    private void clearItemRender() {
        // Releases every remote render on the active page and empties the list. The global
        // `BaseConfiguration.isH264` flag picks the H264 or plain frame pair; a null list is left
        // as it is.
        if (renderEntryList != null) {
            if (BaseConfiguration.isH264) {
                for (RenderEntry entry : renderEntryList) {
                    // Each release has its own try, so one failing entry does not stop the rest
                    // from being released.
                    try {
                        log.E("addGarraySencecreateGridViewToLayout..GLH264FrameSurface. GLFrameH264Render...clearItemRender...close");
                        ToolsVideoUtil.clearRender(entry.getGlh264Surface(), entry.getGlFrameH264Render());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                for (RenderEntry entry : renderEntryList) {
                    try {
                        log.E("addGarraySencecreateGridViewToLayout..GLFrameSurface....getGlRenderer...clearItemRender...close");
                        ToolsVideoUtil.clearRender(entry.getGlSurface(), entry.getGlRenderer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            renderEntryList.clear();
        }
    }

    /**
     * 添加本地摄像头
     */
    private void addMyRenderList(FrameLayout mLayout, final CameraGLSurfaceView cameraGLSurfaceView, final CameraRender cameraRender,
                                 FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView tvTermName,
                                 TextView tvTermId, ImageView micAudioBtn) {
        // Replaces `cameraEntry` with the device camera's surface, render and overlay views. On
        // non-box platforms the no-video name label also gets the round avatar background and its
        // text size.
        cameraEntry = new LCameraEntry();
        cameraEntry.setmLayout(mLayout);
        cameraEntry.setCameraGLSurfaceView(cameraGLSurfaceView);
        cameraEntry.setCameraRender(cameraRender);
        cameraEntry.setTvTermName(tvTermName);//termName

        cameraEntry.setTvTermId(tvTermId);//termId

        cameraEntry.setMicAudioBtn(micAudioBtn);//音频已静音标识
        cameraEntry.setDefaultPic(defaultPic);
        cameraEntry.setNameLayout(nameLayout);
        cameraEntry.setNoImgName(noImgName);
        if (!PlatFormTypeUtil.isBox()) {//非盒子
            noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
            noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
        }

        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout.....addMyRenderList...");
    }

    /**
     * 添加端到端或者非自己摄像头
     */
    private void addRenderList(GLFrameRenderer renderer, GLFrameSurface glFrameSurface, GLH264FrameSurface glh264Surface, GLFrameH264Render h264Render,
                               LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio, FrameLayout masterBg,
                               FrameLayout remoteNoImg, TextView noImgName, int pageNum) {
        // Recreated here after `clearGalleryData` set the list to null.
        if (renderEntryList == null) {
            renderEntryList = new ArrayList<>();
        }
        entry = new RenderEntry();
        // A remote tile may supply either the plain frame pair or the H264 pair; only non-null
        // parts are stored, and the release code later picks a pair by the global H264 flag.
        if (renderer != null) {
            entry.setGlRenderer(renderer);
        }
        if (glFrameSurface != null) {
            entry.setGlSurface(glFrameSurface);
        }
        if (glh264Surface != null) {
            entry.setGlh264Surface(glh264Surface);
        }
        if (h264Render != null) {
            entry.setGlFrameH264Render(h264Render);
        }
        entry.setTvTermName(tvTermName);//termName
        entry.setTvTermId(tvTermId);//termId
        entry.setBtnMicAaudio(btnMicAaudio);//音频已静音标识
        entry.setMasterBg(masterBg);
        entry.setCurrentPage(pageNum);
        entry.setRemoteNoImg(remoteNoImg);

        // Box platforms give the no-video area a solid colour, while other platforms style the
        // name label instead; the two branches are exclusive.
        if (PlatFormTypeUtil.isBox()) {
            remoteNoImg.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
        entry.setNoImgName(noImgName);
        entry.setNameLayout(nameLayout);
        if (!PlatFormTypeUtil.isBox()) {//非盒子
            noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
            noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
        }

        // Appended last, so the list order matches the order in which tile callbacks fire.
        renderEntryList.add(entry);
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout.....addRenderList...pageNum:" + pageNum + "  renderEntryList:" + renderEntryList.size());
    }

    /**
     * 本地摄像头横竖视屏切换时
     * 更新本地视频
     */
    public void updateLocalVideo(boolean real) {
        // Used on rotation for the device camera; the USB OpenGL path stores its handles in other
        // fields of `cameraEntry`, and `updateLoacl` returns early if either of these two is null.
        if (cameraEntry != null) {
            updateLoacl(real, cameraEntry.getCameraGLSurfaceView(), cameraEntry.getCameraRender());
        } else {
            PubLogUtil.writeToFile(TAG, "updateLocalVideo...cameraEntry is null....isScreen:" + real);
        }
    }

    /**
     * 更新本地视频和有视频项
     *  @param real
     * @param glSurfaceView
     * @param cameraRender
     */
    private void updateLoacl(boolean real, CameraGLSurfaceView glSurfaceView, CameraRender cameraRender) {
        // Resizes the local surface for the orientation (`real` true means landscape) and then
        // tells the camera render the surface size with the long side first in landscape and the
        // short side first in portrait.
        if (glSurfaceView == null || cameraRender == null) {
            PubLogUtil.writeToFile(TAG, "updateLoacl.......glSurfaceView/cameraRender   is null ....isScreen:" + real);
            return;
        }
        try {
            // In landscape the surface simply fills its parent.
            if (real) {//横屏
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                glSurfaceView.setLayoutParams(layoutParams);
            } else {
                // In portrait the existing params are changed in place. If the view has no params
                // yet nothing is resized, but the render update below still runs.
                FrameLayout.LayoutParams lcLayoutParams = (FrameLayout.LayoutParams) glSurfaceView.getLayoutParams();
                if (lcLayoutParams != null) {
                    // Both branches keep a 9:16 portrait box. Example on 1080x1920 with
                    // `isGalleryPort` false: `getItemH()` is 303, so the box is 170x303.
                    if (!BaseConfiguration.isGalleryPort) {//竖屏
                        lcLayoutParams.width = getItemH() * 9 / 16;
                        lcLayoutParams.height = getItemH();
                        log.E("addGarraySencecreateGridViewToLayout...setRequestedOrientation...竖屏.updateLocalVideo..11111w：" + (getItemH() * 9 / 16) + "  h:" + (getItemH()));
                    } else {
                        int currentItemCount = getItemCount(currentPage);
                        lcLayoutParams.width = getItemHeight(currentItemCount) * 9 / 16;
                        lcLayoutParams.height = getItemHeight(currentItemCount);
                        log.E("addGarraySencecreateGridViewToLayout..setRequestedOrientation...竖屏.updateLocalVideo..11111w：");
                    }
                    lcLayoutParams.gravity = Gravity.CENTER;
                    glSurfaceView.setLayoutParams(lcLayoutParams);
                }
            }

            // These are sizes from the last measure pass; the params set above only take effect at
            // the next layout, so the old size is reported here.
            int cameraW = glSurfaceView.getMeasuredWidth();
            int cameraH = glSurfaceView.getMeasuredHeight();
            // Example: a measured 720x1280 surface yields `updateLocalVideo(1280, 720)` in
            // landscape and `updateLocalVideo(720, 1280)` in portrait.
            if (real) {//横屏
                if (cameraW > cameraH) {
                    cameraRender.updateLocalVideo(cameraW, cameraH);
                } else {
                    cameraRender.updateLocalVideo(cameraH, cameraW);
                }
            } else {
                // Portrait passes the smaller side first, the reverse of landscape.
                if (cameraW < cameraH) {
                    cameraRender.updateLocalVideo(cameraW, cameraH);
                } else {
                    cameraRender.updateLocalVideo(cameraH, cameraW);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "....updateLoacl...Exception...", e);
        }

    }


    /**
     * 单人非满屏视频高度
     */
    private int getItemH() {
        // Height of a 16:9 tile half the screen wide, capped at a quarter of the screen height.
        int w = DisplayUtil.getScreenWidthPixels(mContext);
        int h = DisplayUtil.getScreenHeightPixels(mContext);
        h = h / 4;
        w = w / 2;
        // Example: 1080x1920 gives w 540 and h 480, so itemH = 540*9/16 = 303, which is under the
        // 480 cap.
        int itemH = w * 9 / 16;
        if (itemH > h) {
            itemH = h;
        }

        return itemH;
    }

    /**
     * 画廊获取显示宽高
     */
    private int getItemHeight(int currentItemCount) {
        // Height of a full-width 16:9 tile, capped so `currentItemCount` tiles fit in the screen
        // height. The count must not be 0 or the division below throws.
        int w = DisplayUtil.getScreenWidthPixels(mContext);
        int h = DisplayUtil.getScreenHeightPixels(mContext);
        // Example: 1080x1920 with 4 tiles: cap 480, 16:9 height 1080*9/16 = 607, so 480 is
        // returned.
        h = h / currentItemCount;
        int itemH = w * 9 / 16;
        if (itemH > h) {
            itemH = h;
        }
        return itemH;
    }

    /**
     * 清理渲染画面
     */
    public void clearGalleryData() {
        // Empties every page's grid, releases the local and remote renders and resets page
        // tracking, while keeping the inflated pages in `viewList` for reuse.
        log.E("addGarraySencecreateGridViewToLayout...clearGalleryData............清楚render..画廊");
        clearChildView();
        // The local views are only dropped when `cameraEntry` exists. `usbLocalView` and
        // `usbLocalEntry` are not touched, so USB native preview reuses its tile later.
        if (cameraEntry != null) {
            if (cameraEntry.getCameraRender() != null) {
                cameraEntry.getCameraRender().removeRender();
            }
            if (cameraEntry.getGlRender() != null) {
                cameraEntry.getGlRender().freeRender();
            }
            cameraEntry = null;
            cameraView = null;
            usbOpenGlLocalView = null;
        }

        clearItemRender();

        // The list is released before being set to null; the next remote tile recreates it in
        // `addRenderList`.
        renderEntryList = null;
        entry = null;
        // Pages survive the clear, so the total still equals the list size; -1 in both page fields
        // means the next `changeGalaryCurItem` empties no old page.
        gallaryTotalPage = viewList.size();//画廊总页数
        oldchangePage = -1;//切换要移除的页数
        currentPage = -1;
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...clearGalleryData.....清楚render..画廊");
    }

    /***
     * 画廊更新usb本地视频
     */
    public void updateUsbGalleryView() {

        // Native preview only needs the member info refreshed; its surface is managed through
        // `UsbCameraEvent`.
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbLocalView != null) {
                usbLocalView.setMyMember(mContext, myself);
            }
        } else {
            log.E("addGarraySencecreateGridViewToLayout..updateGalleryView......画廊模式切换2....22。。。" + usbOpenGlLocalView + " cameraEntry:" + cameraEntry);
            if (usbOpenGlLocalView != null) {
                usbOpenGlLocalView.setMyMember(mContext, myself);

                int w = DisplayUtil.getScreenWidthPixels(mContext);
                int h = DisplayUtil.getScreenHeightPixels(mContext);

                int currentCount = getItemCount(currentPage);
                if (w < h) {//手机竖屏显示
                    usbOpenGlLocalView.setViewWH(false, currentCount);
                } else {//手机横屏显示
                    usbOpenGlLocalView.setViewWH(true, currentCount);
                }

                // Repoints `cameraEntry` at whatever surface and renderer the OpenGL view reports
                // now, so `getGalleryUsbLocalGlFrameRender` returns the current one.
                if (cameraEntry != null) {
                    cameraEntry.setGlSurfaceView(usbOpenGlLocalView.getCameraGLSurfaceView());
                    cameraEntry.setGlRender(usbOpenGlLocalView.getCameraRender());
                }
            }
        }
    }

    public void updateGalleryView() {
        log.E("addGarraySencecreateGridViewToLayout...updateGalleryView......画廊模式切换...更新本地视频......currentPage:" + currentPage);
        // Dispatches by platform: USB cameras go to `updateUsbGalleryView`; otherwise the
        // device-camera tile is refreshed, resized for the active page, and its handles are copied
        // into `cameraEntry`.
        if (PlatFormTypeUtil.isUsbCamera()) {
            updateUsbGalleryView();
        } else {
            if (cameraView != null) {
                cameraView.setMyMember(mContext, myself);

                int w = DisplayUtil.getScreenWidthPixels(mContext);
                int h = DisplayUtil.getScreenHeightPixels(mContext);
                int currentCount = getItemCount(currentPage);
                if (w < h) {//手机竖屏显示
                    cameraView.setViewWH(false, currentCount);
                } else {//手机横屏显示
                    cameraView.setViewWH(true, currentCount);
                }

                if (cameraEntry != null) {
                    log.E("addGarraySencecreateGridViewToLayout...updateGalleryView......画廊模式切换...更新本地视频......getCameraGLSurfaceView:" + cameraView.getCameraGLSurfaceView()
                            + "    getCameraRender:" + cameraView.getCameraRender());
                    cameraEntry.setCameraGLSurfaceView(cameraView.getCameraGLSurfaceView());
                    cameraEntry.setCameraRender(cameraView.getCameraRender());
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /***
     * 返回画廊usb本地显示
     */
    public GLFrameRenderer getGalleryUsbLocalGlFrameRender() {
        // Returns the OpenGL renderer of the local tile; it is null when no local entry exists or
        // the entry came from the device-camera path, which does not set it.
        if (cameraEntry != null) {
            return cameraEntry.getGlRender();
        }
        return null;
    }

    /**
     * 横竖屏切换时，更新相机预览
     *
     * @param curItem
     */
    public void changeGalleryLocalPreview(int curItem) {
        // Releases the local camera render and drops the cached local views, so `addLocalView`
        // below builds a new tile. `usbLocalView` is kept and only refreshed.
        if (cameraEntry != null) {
            if (cameraEntry.getCameraRender() != null) {
                cameraEntry.getCameraRender().removeRender();
            }
            if (cameraEntry.getGlRender() != null) {
                cameraEntry.getGlRender().freeRender();
            }
            cameraEntry = null;
            cameraView = null;
            log.E("addGarraySencecreateGridViewToLayout...changeGalleryLocalPreview.................3333333333333");
        }
        usbOpenGlLocalView = null;
        // Needs an active page: there is no try block here, so with `currentPage` -1 or out of
        // range `get` throws.
        View curView = viewList.get(currentPage);
        if (curView != null) {
            final MyGridView gridView = (MyGridView) curView.findViewById(R.id.gridview);
            // Replaces tile 0, the local slot, in place, leaving the remote tiles and their render
            // entries untouched.
            gridView.removeViewAt(0);
            View addView = addLocalView();
            if (addView != null) {
                log.E("addGarraySencecreateGridViewToLayout...新增第一个item");
                gridView.addView(addView, 0);
            }
        }
    }

    //移除画廊中所有的view
    private void clearChildView() {
        // Empties the grid of every inflated page, including pages not currently shown; pages
        // whose layout has no grid are skipped.
        if(viewList != null){
            for(int i=0;i<viewList.size();i++){
                View curView = viewList.get(i);
                if(curView != null){
                    MyGridView gridView = (MyGridView)curView.findViewById(R.id.gridview);
                    if(gridView != null){
                        gridView.removeAllViews();
                    }
                }
            }
        }
    }


}
