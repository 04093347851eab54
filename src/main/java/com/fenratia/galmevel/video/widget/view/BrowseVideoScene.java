/*
 * Manages a vertically paged browse layout in which child 0 holds a first view supplied by the
 * caller and each later child is a blank page for one participant, with participantSize recounted
 * as child count minus one after pages are added or removed. Only the shown page above 0 gets a
 * BrowseItemView in its browseView container. Its renderers, surfaces and labels are collected
 * into one shared RenderEntry, which the update and clear methods then act on. Scrolls arrive
 * through onPageChange, which clears and empties the previous page before filling the new one and
 * then notifies SceneModeEvent. The add, remove and reset methods grow or shrink the page list as
 * participants join and leave, shifting currentPage and jumping the layout without animation when
 * the shown page's position changes.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.pullrefresh.PullToRefreshLayout;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Extends View but adds no drawing of its own; as page-change listener of its scroll layout it
 * receives onPageChange, and the inflated browseView is what goes on screen.
 */
public class BrowseVideoScene extends View implements MyVerticalScrollLayout.OnPageChangeListener {
    private static final String TAG = BrowseVideoScene.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private LayoutInflater inflater;
    private View browseView;
    private MyVerticalScrollLayout verticalScrollLayout;
    private PullToRefreshLayout pullToRefreshLayout;
    private BrowseItemView itemView;
    /**
     * Number of participant pages; the constructor value only seeds the initial page count, and
     * later methods recount it from the children.
     */
    private int participantSize = 0;
    /**
     * Index of the page that holds the item view: 0 is the first view, and page p shows the
     * participant at index p - 1.
     */
    private int currentPage = 0;
    /**
     * One entry shared by all pages: it is refilled for each new item view and is not emptied when
     * the layout returns to page 0.
     */
    private RenderEntry entry;
    /**
     * Scene mode set from outside; only values 1 and 4 make onPageChange call changeBrowsePage.
     */
    private int videoSenceMode = 1;
    /**
     * Read only in initDataView; setFirstBrowsePage works with its own parameter and never updates
     * this field.
     */
    private View firstView;

    public BrowseVideoScene(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrowseVideoScene(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Assigns firstView and participantSize before init, because initDataView reads both to build
     * child 0 and the blank pages.
     */
    public BrowseVideoScene(Context context, View firstView, int participantSize) {
        super(context);
        this.firstView = firstView;
        this.participantSize = participantSize;
        init(context);
    }

    /**
     * Views are inflated with the application context rather than the one passed in; the published
     * page number is reset to 0 before any page is built.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
        SceneModeEvent.getInstance().updatePageNum(0);
        initDataView();
    }

    private void initDataView() {
        // Inflated with no parent, so browseView is attached nowhere until a caller takes it from
        // getView.
        browseView = inflater.inflate(R.layout.sr_browse_scene_layout, null);
        pullToRefreshLayout = (PullToRefreshLayout) browseView.findViewById(R.id.refresh_view);
        verticalScrollLayout = (MyVerticalScrollLayout) browseView.findViewById(R.id.verticalScrollLayout);
        verticalScrollLayout.setOnPageChangeListener(this);
        if (firstView != null) {
            verticalScrollLayout.addView(firstView, 0);
        }
        log.E("BrowseVideoScene.......initDataView.....participantSize:" + participantSize);
        // Every participant page starts as an empty item layout; its browseView container is
        // filled only when the page is shown.
        for (int i = 0; i < participantSize; i++) {
            View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
            verticalScrollLayout.addView(view);
        }
    }

    /**
     * Swaps child 0 for a new first view and leaves the participant pages in place; nothing is
     * added when the layout has no children.
     */
    public void setFirstBrowsePage(View firstView, boolean isHasShareView) {
        if (firstView == null) {
            return;
        }
        log.E("BrowseVideoScene.......setFirstBrowsePage.............firstView：" + firstView + "  isShare:" + isHasShareView + "  currentPage:" + currentPage);
        if (verticalScrollLayout != null && verticalScrollLayout.getChildCount() > 0) {
            verticalScrollLayout.removeViewAt(0);
            log.E("BrowseVideoScene.......setFirstBrowsePage.......0000......getChildCount：" + verticalScrollLayout.getChildCount());
            verticalScrollLayout.addView(firstView, 0);
            log.E("BrowseVideoScene.......setFirstBrowsePage.......1111......getChildCount：" + verticalScrollLayout.getChildCount());
            // With a shared view present the layout animates back to page 0 unless it is already
            // there, e.g. from page 3 it scrolls to 0.
            if (isHasShareView) {
                if (currentPage != 0) {
                    changeBrowseView(0);
                }
            }
        }
    }

    /**
     * Only one BrowseItemView exists at a time: the previous one is cleared and dropped before a
     * new one is built.
     */
    private View addBrowseItemView() {
        if (itemView != null) {
            itemView.clear();
            itemView = null;
        }
        itemView = new BrowseItemView(mContext);
        // The callback passes the item's renderers, surfaces and labels into the shared entry
        // through addRenderList.
        itemView.addItemView(new BrowseItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer glRenderer, GLFrameSurface glSurface, GLH264FrameSurface glh264FrameSurface,
                                   GLFrameH264Render glFrameH264Render, LinearLayout nameLayout,
                                   TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio,
                                   FrameLayout masterBg, FrameLayout remoteNoImg) {
                addRenderList(glRenderer, glSurface, glh264FrameSurface, glFrameH264Render, nameLayout, tvTermName, tvTermId, btnMicAaudio, masterBg, remoteNoImg);
            }
        });
        return itemView.getView();
    }

    /**
     * Renderer and surface fields are replaced only by non-null arguments, so a null keeps the
     * previous object, while the label and layout fields are always overwritten, nulls included.
     */
    private void addRenderList(GLFrameRenderer glRenderer, GLFrameSurface glSurface, GLH264FrameSurface glh264FrameSurface,
                               GLFrameH264Render glFrameH264Render, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId,
                               ImageView btnMicAaudio, FrameLayout masterBg, FrameLayout remoteNoImg) {
        if (entry == null) {
            entry = new RenderEntry();
        }
        if (glRenderer != null) {
            entry.setGlRenderer(glRenderer);
        }
        if (glSurface != null) {
            // Requests media-overlay Z ordering for this surface before it is stored.
            glSurface.setZOrderMediaOverlay(true);
            entry.setGlSurface(glSurface);
        }
        if (glh264FrameSurface != null) {
            entry.setGlh264Surface(glh264FrameSurface);
        }
        if (glFrameH264Render != null) {
            entry.setGlFrameH264Render(glFrameH264Render);
        }
        entry.setTvTermName(tvTermName);
        entry.setTvTermId(tvTermId);
        entry.setBtnMicAaudio(btnMicAaudio);
        entry.setMasterBg(masterBg);
        entry.setNameLayout(nameLayout);
        entry.setRemoteNoImg(remoteNoImg);
    }

    /**
     * Returns the inflated layout, which holds the pages; callers place this on screen rather than
     * this View.
     */
    public View getView() {
        return browseView;
    }

    @Override
    public void onPageChange(int currentPage) {
        try {
            PubLogUtil.writeToFile(TAG, "BrowseVideoScene....SRSdkJni...onPageChange....currentPage:" + currentPage);
            SceneModeEvent.getInstance().updatePageNum(currentPage);
            if (this.currentPage == currentPage) {
                log.E("BrowseVideoScene.....onPageChange..SRSdkJni..已经在当前页了，当前页不需要再次刷新了");
                return;
            }
            //移除上一页
            if (verticalScrollLayout.getChildCount() > 1) {
                // Runs before this.currentPage is updated, because removeOtherItem reads that
                // field as the previous page; with only the first view there is nothing to clear.
                clearRender();
                removeOtherItem();
            }

            // Page 0 gets no item view; for any other page a new item view goes into that page's
            // container. Example: moving from page 2 to 3 empties page 2 and fills page 3.
            if (currentPage != 0) {
                View child = verticalScrollLayout.getChildAt(currentPage);
                if (child != null) {
                    FrameLayout browseContainer = (FrameLayout) child.findViewById(R.id.browseView);
                    if (browseContainer == null) {
                        // If the page has no container the method returns before recording the new
                        // page, so currentPage keeps its old value.
                        return;
                    }
                    browseContainer.addView(addBrowseItemView());
                }
            }
            this.currentPage = currentPage;
            int count = verticalScrollLayout.getChildCount();
            log.E("BrowseVideoScene.....onPageChange...SRSdkJni...currentPage:" + currentPage + "    getChildCount:" + count + "  videoSenceMode:" + videoSenceMode);

            // Other modes only record the page without calling changeBrowsePage.
            if (videoSenceMode == 1 || videoSenceMode == 4) {
                //通知可以重新选流了
                log.E("BrowseVideoScene.....onPageChange...SRSdkJni...重新选流...");
                SceneModeEvent.getInstance().changeBrowsePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stored only; it takes effect at the next onPageChange.
     */
    public void setCurrentSenceMode(int videoSenceMode) {
        log.E("BrowseVideoScene.....setCurrentSenceMode.....videoSenceMode:" + videoSenceMode);
        this.videoSenceMode = videoSenceMode;
    }

    /**
     * Empties the container of the page in currentPage, which onPageChange calls while that field
     * still holds the previous page; page 0 and missing children or containers are skipped.
     */
    private void removeOtherItem() {
        //移除
        try {
            int previousPage = currentPage;
            if (previousPage > 0) {
                View child = verticalScrollLayout.getChildAt(previousPage);
                if (child == null) {
                    return;
                }
                log.E("BrowseVideoScene.....onPageChange....移除上一页的view....previousPage=" + previousPage);
                FrameLayout browseContainer = (FrameLayout) child.findViewById(R.id.browseView);
                if (browseContainer == null) {
                    return;
                }
                browseContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * participantSize is the new participant count and index the joining participant's position,
     * with -1 always appending at the end. With only the first view present all pages are added at
     * once; otherwise an equal count returns at once, a larger one adds pages and a smaller one
     * trims from the end.
     */
    public void addBrowseSceneItem(int participantSize, int index) {
        try {
            int allCount = verticalScrollLayout.getChildCount();
            // allCount - 1 is the current number of participant pages.
            if (allCount - 1 == 0) {
                for (int i = 0; i < participantSize; i++) {
                    View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view);
                }
                // The count is taken from the children rather than from the argument.
                this.participantSize = verticalScrollLayout.getChildCount() - 1;
                log.E("BrowseVideoScene....addBrowseSceneItem...加入多页...allPage=" + allCount + "    position:" + index + "  participantSize:" + this.participantSize);
            } else {
                log.E("BrowseVideoScene..addBrowseSceneItem......size:" + participantSize + "  participantSize:" + this.participantSize + "    currentPage:" + currentPage);
                if (allCount - 1 == participantSize) {
                    this.participantSize = verticalScrollLayout.getChildCount() - 1;
                    log.E("BrowseVideoScene....addBrowseSceneItem....人数相等不用再次加入............participantSize:" + this.participantSize);
                    return;
                } else if (participantSize > allCount - 1) {
                    //增加
                    int allInCount = participantSize - (allCount - 1);
                    log.E("BrowseVideoScene....addBrowseSceneItem....需要增加............count:" + allInCount);
                    // A join at or after the shown participant appends at the end; a join before
                    // it inserts at index + 1, pushing the shown page down, so currentPage grows
                    // by one and the layout jumps there without animation. Example: shown page 3
                    // and index 0 insert at child 1 and show page 4.
                    if (currentPage - 1 < index || index == -1) {
                        View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
                        verticalScrollLayout.addView(view);
                        log.E("BrowseVideoScene....addBrowseSceneItem....增加预览模式一页.....加在最后,不刷新......currentPage:" + currentPage);
                    } else {
                        View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
                        verticalScrollLayout.addView(view, index + 1);
                        currentPage = currentPage + 1;
                        verticalScrollLayout.setToScreen(currentPage, false);
                        log.E("BrowseVideoScene....addBrowseSceneItem....增加预览模式一页....只下移一页，不刷新....currentPage:" + currentPage + "    participantSize;" + this.participantSize);
                    }

                    log.E("BrowseVideoScene........addBrowseSceneItem.....再次加入...." + (allInCount - 1) + "页");
                    // Any joins beyond the first are appended at the end.
                    for (int i = 0; i < allInCount - 1; i++) {
                        View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
                        verticalScrollLayout.addView(view);
                    }
                } else {
                    //需要删除
                    int removeCount = (allCount - 1) - participantSize;
                    // Example: 6 children (5 pages) and 3 participants give removeCount 2 and
                    // startIndex 4, so children 4 and 5 are removed and 3 participant pages
                    // remain.
                    int startIndex = allCount - removeCount;
                    log.E("BrowseVideoScene....addBrowseSceneItem....需要删除............start:" + startIndex + "  count:" + removeCount);
                    if (allCount - 1 > 0) {
                        verticalScrollLayout.removeViews(startIndex, removeCount);
                    }
                }
                this.participantSize = verticalScrollLayout.getChildCount() - 1;
                log.E("BrowseVideoScene........addBrowseSceneItem.......end.....participantSize:" + this.participantSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * size is the participant count after the departure and index the departing participant's
     * position. Since only the shown page holds content, each branch removes a blank page that
     * keeps the shown one in view and adjusts currentPage when the shown page's position changes.
     */
    public void removeBrowseSceneItem(int size, int index) {
        try {
            int allCount = verticalScrollLayout.getChildCount();
            if (allCount <= 0) {
                return;
            }
            if (size == 0) {
                if (allCount > 1) {
                    // Removes from the last child down to 1 so indices stay valid and child 0 is
                    // kept; the render is then cleared and the layout animates to page 0.
                    for (int i = allCount - 1; i > 0; i--) {
                        log.E("BrowseVideoScene....removeBrowseSceneItem.....index:" + i);
                        View child = verticalScrollLayout.getChildAt(i);
                        if (child != null) {
                            verticalScrollLayout.removeView(child);
                        }
                    }

                    clearRender();
                    participantSize = verticalScrollLayout.getChildCount() - 1;
                    changeBrowseView(0);
                    log.E("BrowseVideoScene....removeBrowseSceneItem....移除预览模式...participantSize=" + participantSize);
                    return;
                }
            }
            log.E("BrowseVideoScene....removeBrowseSceneItem....participantSize=" + participantSize + "  size:" + size + "  position:" + index + "  count:" + allCount + "   currentPage:" + currentPage);

            // When the page count already matches size only participantSize is synced; size 0 with
            // just the first view left also ends here.
            if (allCount - 1 == size) {
                this.participantSize = verticalScrollLayout.getChildCount() - 1;
                log.E("BrowseVideoScene....removeBrowseSceneItem....移除时发现正好相等，不用再次删除了...participantSize:" + this.participantSize);
                return;
            }
            if ((allCount - 1) > size) {
                // If the shown participant is the one leaving, the shown content will sit one page
                // earlier; otherwise -1 means use currentPage later.
                int shownPage = (currentPage > 0 && (currentPage - 1) == index) ? currentPage - 1 : -1;
                // The shown participant left: its page is removed and the layout animates to the
                // page before it.
                if (currentPage > 0 && (currentPage - 1) == index) {
                    //移除预览模式一页
                    log.E("BrowseVideoScene....removeBrowseSceneItem....移除预览模式一页....当前页....currentPage:" + currentPage);
                    View child = verticalScrollLayout.getChildAt(currentPage);
                    if (child != null) {
                        verticalScrollLayout.removeView(child);
                    }
                    verticalScrollLayout.setToScreen(currentPage - 1, true);
                } else {
                    log.E("BrowseVideoScene....removeBrowseSceneItem....移除预览模式一页....非当前页...currentPage:" + currentPage);
                    // Both inner branches act the same: if the shown page is the last, the page
                    // just before it is removed and currentPage drops by one with a jump;
                    // otherwise the last page is removed. Example: 6 children, shown page 5: child
                    // 4 goes and page 4 is shown.
                    if (index > currentPage - 1) {
                        if (currentPage == allCount - 1) {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【后面】的参会人离开了，当前页刚好是最后一页,当前页不需要刷新，删除上一页.....index:" + (allCount - 2));
                            View child = verticalScrollLayout.getChildAt(allCount - 2);
                            if (child != null) {
                                verticalScrollLayout.removeView(child);
                            }
                            currentPage = currentPage - 1;
                            verticalScrollLayout.setToScreen(currentPage, false);
                        } else {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【后面】的参会人离开了,当前页不需要刷新，直接删除最后一页.....index:" + (allCount - 1));
                            View child = verticalScrollLayout.getChildAt(allCount - 1);
                            if (child != null) {
                                verticalScrollLayout.removeView(child);
                            }
                        }
                    } else {
                        if (currentPage == allCount - 1) {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【前面】的参会人离开了,当前页需要上移一页，并刷新，删除上一页...index:" + (allCount - 2));
                            View child = verticalScrollLayout.getChildAt(allCount - 2);
                            if (child != null) {
                                verticalScrollLayout.removeView(child);
                            }
                            currentPage = currentPage - 1;
                            verticalScrollLayout.setToScreen(currentPage, false);
                        } else {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【前面】的参会人离开了,当前页需要上移一页，并刷新，删除最后一页....index:" + (allCount - 1));
                            View child = verticalScrollLayout.getChildAt(allCount - 1);
                            if (child != null) {
                                verticalScrollLayout.removeView(child);
                            }
                        }
                    }
                }
                // Only one page was removed above. When more than one participant left, the extra
                // count - 1 pages are taken from just after the shown page, then from just before
                // it. Example: 5 pages and size 2 give count 3, so two more pages are removed.
                int count = (allCount - 1) - size;
                if (count > 1) {
                    this.participantSize = verticalScrollLayout.getChildCount() - 1;
                    log.E("BrowseVideoScene....removeBrowseSceneItem...删除页时异常了.....num:" + count + "  currentPage:" + currentPage + "    participantSize:" + this.participantSize);
                    PubLogUtil.writeToFile(TAG, "BrowseVideoScene....removeBrowseSceneItem...删除页时异常了.....num:" + count + "  currentPage:" + currentPage + "    participantSize:" + this.participantSize);
                    // Example: 6 children, shown page 4, size 1: child 5 was removed above, count
                    // is 4, after is 0 since nothing follows page 4, before is min(3, 3) = 3, so
                    // children 1 to 3 go and page 1 is shown.
                    int shown = shownPage >= 0 ? shownPage : currentPage;
                    // after is capped by the pages that follow the shown one; before stops at
                    // shown - 1 so child 0 is never included.
                    int after = Math.max(0, Math.min(count - 1, verticalScrollLayout.getChildCount() - 1 - shown));
                    if (after > 0) {
                        verticalScrollLayout.removeViews(shown + 1, after);
                    }
                    int before = Math.min(count - 1 - after, shown - 1);
                    if (before > 0) {
                        verticalScrollLayout.removeViews(shown - before, before);
                        currentPage = currentPage - before;
                        verticalScrollLayout.setToScreen(shown - before, false);
                    }
                }
            } else {
                //总页数小于参会人数，需要增加
                int count = size - (allCount - 1);
                log.E("BrowseVideoScene....removeBrowseSceneItem....总页数小于参会人数，需要增加...num:" + count);
                // More participants than pages: blank pages are appended at the end without moving
                // the shown page.
                for (int i = 0; i < count; i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view);
                }
            }
            // Resynced from the children whichever branch ran.
            participantSize = verticalScrollLayout.getChildCount() - 1;

            log.E("BrowseVideoScene....removeBrowseSceneItem....移除后...end...participantSize=" + participantSize + ".....currentPage=" + currentPage + "    总页数:" + verticalScrollLayout.getChildCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animated scroll; after clearData the layout is null and the resulting exception is caught
     * and printed.
     */
    public void changeBrowseView(int changePage) {
        try {
            log.E("BrowseVideoScene....浏览模式回到第" + changePage + "页.............changePage:" + changePage);
            verticalScrollLayout.setToScreen(changePage, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the layout's current screen; the recorded currentPage is returned only once the
     * layout has been cleared.
     */
    public int getCurrentPage() {
        if (verticalScrollLayout != null) {
            return verticalScrollLayout.getCurScreen();
        }
        return currentPage;
    }

    /**
     * Counts all children, first view included, so 3 participant pages report 4; returns 0 after
     * clearData.
     */
    public int getBrowsePage() {
        if (verticalScrollLayout == null) {
            return 0;
        }
        return verticalScrollLayout.getChildCount();
    }

    /**
     * Page 0 shows the first view and has no item view, so null is returned there even though the
     * shared entry may still hold the last page's objects.
     */
    public RenderEntry getCurrentBrowseEntry() {
        if (currentPage == 0) {
            return null;
        }
        return entry;
    }

    /**
     * Shows the name bar when a terminal is added, then hides it again on the box platform when
     * the meeting nickname setting is off; otherwise hides it. A missing name layout throws inside
     * the try and is caught.
     */
    public void updateBrowseNameLayout(boolean isAddTerm) {
        try {
            if (entry == null) {
                return;
            }
            if (isAddTerm) {
                if (entry.getNameLayout().getVisibility() != View.VISIBLE) {
                    entry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }

            } else {
                if (entry.getNameLayout().getVisibility() != View.GONE) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-image placeholder and starts the current item's GIF when a terminal is added;
     * otherwise hides the placeholder and stops the GIF.
     */
    public void updateGifImageView(boolean isAddTerm) {
        try {
            if (entry == null) {
                return;
            }
            if (isAddTerm) {
                if (entry.getRemoteNoImg().getVisibility() != View.VISIBLE) {
                    entry.getRemoteNoImg().setVisibility(View.VISIBLE);
                }
                if (itemView != null && itemView.getGifImageView() != null) {
                    CommonUtils.startLoadImage(itemView.getGifImageView());
                }
            } else {
                if (entry.getRemoteNoImg().getVisibility() != View.GONE) {
                    entry.getRemoteNoImg().setVisibility(View.GONE);
                }
                if (itemView != null && itemView.getGifImageView() != null) {
                    CommonUtils.stopLoadImage(itemView.getGifImageView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each surface is hidden before its renderer is cleared, the H.264 pair first; the entry
     * itself is kept for reuse.
     */
    private void clearRender() {
        if (entry != null) {
            try {
                if (entry.getGlh264Surface() != null) {
                    entry.getGlh264Surface().setVisibility(View.GONE);
                }
                ToolsVideoUtil.clearRender(entry.getGlh264Surface(), entry.getGlFrameH264Render());
                if (entry.getGlSurface() != null) {
                    entry.getGlSurface().setVisibility(View.GONE);
                }
                ToolsVideoUtil.clearRender(entry.getGlSurface(), entry.getGlRenderer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * size is the number of pages to add or remove. Removal takes the last size children only when
     * more children than size exist, so child 0 survives: 5 children and size 2 remove children 3
     * and 4.
     */
    public void resetBrowseSceneItem(int size, boolean isIncrease) {
        if (size == 0) {
            return;
        }
        try {
            int allCount = verticalScrollLayout.getChildCount();
            if (isIncrease) {
                for (int i = 0; i < size; i++) {
                    View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view);
                }
            } else {
                if (allCount > size) {
                    verticalScrollLayout.removeViews(allCount - size, size);
                }
            }
            participantSize = verticalScrollLayout.getChildCount() - 1;
            log.E("BrowseVideoScene....resetBrowseSceneItem....participantSize=" + participantSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every child, first view included, and drops both layouts; clearRender must run
     * before entry is nulled because it reads entry. Afterwards the page methods end in their null
     * checks or catch blocks.
     */
    public void clearData() {
        if (verticalScrollLayout != null) {
            verticalScrollLayout.removeAllViews();
        }
        verticalScrollLayout = null;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.clear();
        }
        pullToRefreshLayout = null;
        if (itemView != null) {
            itemView.clear();
        }
        itemView = null;
        clearRender();
        entry = null;
        log.E("BrowseVideoScene......clearData.....end....");
    }

    /**
     * Forwarded to the scroll layout; ignored once clearData has run.
     */
    public void setCurConfMode(int confMode) {
        if (verticalScrollLayout != null) {
            verticalScrollLayout.setCurConfMode(confMode);
        }
    }

}
