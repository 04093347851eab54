/*
 * Keeps the current video layouts, their rect bindings and the stream selections in one
 * process-wide instance, as plain lists searched linearly by mode id or by term and video id.
 * Layouts should be stored before bindings, because setRLayoutOptionsList looks up each binding's
 * layout to fill in rects it lacks. Before bindings are replaced or updated, the current list is
 * copied into a cache, so getCacheRLayoutOption answers with the previous binding for a mode;
 * changing layouts empties that cache. selectVideos merges incoming selections into a running SDK
 * list, and close-type entries are pruned from it after each merge and on each read.
 */
package org.fenratia.huijian.business.srvideo.layout.dao.impl;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.util.BusinessUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.sdk.GalmeVel;

public class SRLayoutDaoImpl implements ISRLayoutDao {

    private final String TAG = SRLayoutDaoImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Set once by getInstance; volatile so the double-checked locking publishes a fully built
     * object to other threads.
     */
    private static volatile SRLayoutDaoImpl instance;

    /**
     * Latest selection received through setSelectStreams; this is the input that selectVideos
     * merges.
     */
    private List<RSelectOptionsExtender> selectStreamOptionsList = null;
    private List<RLayout> layoutsList = null;
    private List<RLayoutOptions> rLayoutOptionsList = null;
    /**
     * Snapshot of the bindings list as it was before the last replace or update; it holds the same
     * element objects as that list, not copies.
     */
    private List<RLayoutOptions> cacheRLayoutOptionsList = null;
    private List<Integer> localRects = null;
    /**
     * Running set of selections merged by earlier selectVideos calls, keyed by term id plus video
     * id; close-type entries are removed from it after each merge.
     */
    private List<RSelectOptionsExtender> sendSdkSelectVideoList = null;

    public static SRLayoutDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRLayoutDaoImpl.class) {
                if (instance == null) {
                    instance = new SRLayoutDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setRLayoutsList(List<RLayout> layoutsList) {
        // A new layout set makes the previous bindings snapshot stale, so it is emptied first; the
        // old layout list is then emptied in place, which also affects any other holder of that
        // list object.
        log.E("setRLayoutsList..切换布局的时候清除上次缓存的绑定");
        if (cacheRLayoutOptionsList != null) {
            cacheRLayoutOptionsList.clear();
        }
        if (this.layoutsList != null) {
            this.layoutsList.clear();
        }
        this.layoutsList = layoutsList;
        // In speak mode the same list object is handed to BusinessUtil, so later in-place set or
        // add calls from addOrUpdateRLayout reach it as well.
        if (BaseAppConfigure.isSpeakMode) {
            BusinessUtil.getInstance().setHidLayout(this.layoutsList);
        }
    }

    @Override
    public void addOrUpdateRLayout(RLayout rLayout) {
        log.E("addOrUpdateRLayout..切换布局的时候清除上次缓存的绑定");
        if (cacheRLayoutOptionsList != null) {
            cacheRLayoutOptionsList.clear();
        }
        if (rLayout != null) {
            // Replace the layout with the same mode id, else append. With mode ids [1, 2] and a
            // new layout of mode 3, neither matches, so at i == 1 (size - 1) it is appended,
            // giving [1, 2, 3]; the break keeps the loop from visiting the grown list.
            if (layoutsList != null && layoutsList.size() > 0) {
                int size = layoutsList.size();
                for (int i = 0; i < size; i++) {
                    RLayout layout = layoutsList.get(i);
                    if (layout != null) {
                        if (layout.getModeid() == rLayout.getModeid()) {
                            layoutsList.set(i, rLayout);
                            break;
                        }
                    }
                    if (i == size - 1) {
                        layoutsList.add(rLayout);
                        break;
                    }
                }
            } else {
                // A null or empty list is replaced by a fresh one holding only this layout.
                layoutsList = new ArrayList<RLayout>();
                layoutsList.add(rLayout);
            }
        }
        if (BaseAppConfigure.isSpeakMode) {
            BusinessUtil.getInstance().setHidLayout(this.layoutsList);
        }
    }

    @Override
    public RLayout getRLayout(int modeid) {
        log.E("this.layoutsList   getRLayout :" + layoutsList + " moid: " + modeid);
        // The first layout with a matching mode id wins; null comes back when none matches or no
        // layouts are stored.
        if (layoutsList != null) {
            for (RLayout layout : layoutsList) {
                if (layout != null) {
                    if (layout.getModeid() == modeid) {
                        return layout;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void setSelectStreams(RSelectStreamOptionsExtender selectStreamOptionsExtender) {
        log.E("***************setSelectStreams*********************************************************************************************\n");
        // The extender's list is stored by reference; a null extender leaves the previous
        // selection in place.
        if (selectStreamOptionsExtender != null) {
            selectStreamOptionsList = selectStreamOptionsExtender.getExt_params();
        } else {
            log.E("setSelectStreams...7a传递的选流...null");
        }
    }

    @Override
    public List<RSelectOptionsExtender> getSelectStreams() {
        return selectStreamOptionsList;
    }

    @Override
    public List<RSelectOptionsExtender> getSdkSelectStreams() {
        // Pruning before returning means the caller gets the running list without any close-type
        // entries.
        deleteCacheCloseSelect();
        return sendSdkSelectVideoList;
    }

    @Override
    public synchronized void setRLayoutOptionsList(List<RLayoutOptions> rlayoutoptions) {
        if (rlayoutoptions != null) {
            if (rlayoutoptions != null && rlayoutoptions.size() > 0) {
                for (RLayoutOptions rLayoutOptions : rlayoutoptions) {
                    if (rLayoutOptions != null) {
                        RLayout tempLayout = getRLayout(rLayoutOptions.getModeid());
                        List<RLayoutRectOptions> rLayoutRectOptsList = rLayoutOptions.getRects();
                        if (tempLayout != null) {
                            List<RLayoutRect> rectsList = tempLayout.getRects();
                            if (rectsList != null && rectsList.size() > 0) {
                                for (RLayoutRect rect : rectsList) {
                                    if (rect != null) {
                                        RLayoutRectOptions layoutRectOpt = BusinessUtil.getInstance().getRLayoutRectOptions(rLayoutRectOptsList, rect.getRectid());
                                        if (layoutRectOpt == null) {
                                            rLayoutRectOptsList.add(new RLayoutRectOptions(rect.getRectid(), -1, -1));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The snapshot is taken before the assignment, so the cache holds the bindings that were
        // current until now, not the new ones.
        setCacheRLayoutOptionsList();
        this.rLayoutOptionsList = rlayoutoptions;
    }

    /**
     * Copies the non-null entries of the current bindings list into the cache, reusing the cache
     * list object; with no bindings the cache ends up empty, not null.
     */
    private void setCacheRLayoutOptionsList() {
        if (cacheRLayoutOptionsList == null) {
            cacheRLayoutOptionsList = new ArrayList<RLayoutOptions>();
        } else {
            cacheRLayoutOptionsList.clear();
        }
        if (rLayoutOptionsList != null) {
            for (RLayoutOptions options : rLayoutOptionsList) {
                if (options != null) {
                    cacheRLayoutOptionsList.add(options);
                }
            }
        }
    }

    @Override
    public void updateRLayoutOptions(RLayoutOptions rLayoutOptions) {
        try {
            // Snapshot before the change, so getCacheRLayoutOption still returns the old binding
            // for this mode; since the matching slot below is overwritten with set, the cache
            // keeps the old object.
            setCacheRLayoutOptionsList();

            if (rLayoutOptions != null) {
                // Same replace-or-append rule as addOrUpdateRLayout, except that an empty non-null
                // list is kept and appended to rather than replaced.
                if (rLayoutOptionsList != null && rLayoutOptionsList.size() > 0) {
                    int size = rLayoutOptionsList.size();
                    for (int i = 0; i < size; i++) {
                        RLayoutOptions layout = rLayoutOptionsList.get(i);
                        if (layout != null) {
                            if (layout.getModeid() == rLayoutOptions.getModeid()) {
                                rLayoutOptionsList.set(i, rLayoutOptions);
                                break;
                            }
                        }
                        if (i == size - 1) {
                            rLayoutOptionsList.add(rLayoutOptions);
                        }
                    }
                } else {
                    if (rLayoutOptionsList == null) {
                        rLayoutOptionsList = new ArrayList<RLayoutOptions>();
                    }
                    rLayoutOptionsList.add(rLayoutOptions);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RLayoutOptions getRLayoutOptions(int modeid) {
        // Linear search over the current bindings; the first match by mode id wins, null if none
        // matches.
        if (rLayoutOptionsList != null) {
            for (RLayoutOptions options : rLayoutOptionsList) {
                if (options != null) {
                    if (options.getModeid() == modeid) {
                        return options;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public RLayoutOptions getCacheRLayoutOption(int modeid) {
        // Answers from the snapshot, so it gives the binding a mode had before the last replace or
        // update, and null once layouts have changed and emptied the cache.
        if (cacheRLayoutOptionsList != null) {
            for (RLayoutOptions options : cacheRLayoutOptionsList) {
                if (options != null) {
                    if (options.getModeid() == modeid) {
                        return options;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public List<RSelectOptionsExtender> selectVideos() {
        // Returns null rather than an empty list when no selection has been received.
        if (selectStreamOptionsList == null) {
            log.E("selectVideos  =====>selectStreamOptionsList===null");
            return null;
        }
        if (BaseAppConfigure.isOtherLog) {
            if (selectStreamOptionsList != null) {
                for (RSelectOptionsExtender selectStreamOptions : selectStreamOptionsList) {
                    if (selectStreamOptions == null)
                        continue;
                    PubLogUtil.writeToFile(TAG, "setSelectStreams.sdk的选流。。.7a传递的选流  " + " getTermid: " + selectStreamOptions.getTermsrcid().getTermid() + "  getVideoid:" + selectStreamOptions.getTermsrcid().getVideoid()
                            + " getVideotype:" + selectStreamOptions.getVideotype());
                }
            }
        }

        PubLogUtil.writeToFile(TAG, "====================");

        if (BaseAppConfigure.isOtherLog) {
            if (sendSdkSelectVideoList != null) {
                for (RSelectOptionsExtender selectStreamOptions : sendSdkSelectVideoList) {
                    PubLogUtil.writeToFile(TAG, "setSelectStreams...sdk的选流。。之前选过的已缓存的选流  " + " getTermid: " + selectStreamOptions.getTermsrcid().getTermid() + "  getVideoid:" + selectStreamOptions.getTermsrcid().getVideoid()
                            + " getVideotype:" + selectStreamOptions.getVideotype());
                }
            }
        }
        // Only entries that are new to the running list, or that change an existing stream to a
        // close type, go into this returned list.
        List<RSelectOptionsExtender> sendSdkSelectVideos = new ArrayList<RSelectOptionsExtender>();

        try {
            for (RSelectOptionsExtender selectStreamOptions : selectStreamOptionsList) {
                if (selectStreamOptions == null)
                    continue;
                int getTermid = selectStreamOptions.getTermsrcid().getTermid();
                int getVideoid = selectStreamOptions.getTermsrcid().getVideoid();
                int videotype = selectStreamOptions.getVideotype();

                // Merge rule per incoming entry, matched on term id and video id: a match is
                // overwritten in the running list and is returned only if its new type is desktop
                // close or video close; no match appends it and returns it. Example: the running
                // list holds (term 5, video 1); incoming (5, 1, video close) is returned and
                // stored, then pruned below; incoming (5, 1) with an open type only replaces the
                // stored entry; incoming (6, 2) is appended and returned.
                if (sendSdkSelectVideoList != null && sendSdkSelectVideoList.size() > 0) {
                    for (int i = 0; i < sendSdkSelectVideoList.size(); i++) {
                        RSelectOptionsExtender selectOptionsExtender = sendSdkSelectVideoList.get(i);
                        if (selectOptionsExtender != null) {
                            if (selectOptionsExtender.getTermsrcid().getTermid() == getTermid && selectOptionsExtender.getTermsrcid().getVideoid() == getVideoid) {
                                if (videotype == GalmeVel.VideoType.SR_CFG_DESKTOP_CLOSE.getValue() || videotype == GalmeVel.VideoType.SR_CFG_VIDEO_CLOSE.getValue()) {
                                    sendSdkSelectVideos.add(selectStreamOptions);
                                }
                                sendSdkSelectVideoList.set(i, selectStreamOptions);
                                break;
                            }
                        }
                        // Reached only when no earlier index matched; breaking right after the
                        // append stops the loop from visiting the entry it just added.
                        if (i == sendSdkSelectVideoList.size() - 1) {
                            sendSdkSelectVideos.add(selectStreamOptions);
                            sendSdkSelectVideoList.add(selectStreamOptions);
                            break;
                        }
                    }
                } else {
                    // An empty non-null running list is reused; only a null one is created.
                    if (sendSdkSelectVideoList == null) {
                        sendSdkSelectVideoList = new ArrayList<RSelectOptionsExtender>();
                    }
                    log.E("增加选流222:  getTermid:" + selectStreamOptions.getTermsrcid().getTermid() + " getVideoid:" + selectStreamOptions.getTermsrcid().getVideoid() + " getVideotype: " + selectStreamOptions.getVideotype());

                    sendSdkSelectVideos.add(selectStreamOptions);
                    sendSdkSelectVideoList.add(selectStreamOptions);
                }
            }
            // Close entries only needed to reach the returned list; removing them from the running
            // list lets a later open request for the same stream count as new and be returned
            // again.
            deleteCacheCloseSelect();
            log.E("************************************************\n");
            if (BaseAppConfigure.isOtherLog) {
                if (sendSdkSelectVideoList != null) {
                    for (RSelectOptionsExtender selectStreamOptions : sendSdkSelectVideoList) {
                        PubLogUtil.writeToFile(TAG, "...sdk的选流.处理后缓存的选流" + " getTermid: " + selectStreamOptions.getTermsrcid().getTermid() + " getVideoid: " +
                                selectStreamOptions.getTermsrcid().getVideoid() + " getVideotype: " + selectStreamOptions.getVideotype());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure partway through the merge still returns the entries collected so far.
            e.printStackTrace();
        }
        return sendSdkSelectVideos;
    }

    @Override
    public void setLocalRectId(List<Integer> rectids) {
        // The previous list is emptied in place before the new reference is stored.
        if (localRects != null) {
            localRects.clear();
        }
        localRects = rectids;
    }

    @Override
    public List<Integer> getLocalRectId() {
        return localRects;
    }

    /**
     * Removes each entry whose type is video close or desktop close from the running selection
     * list; an exception stops the scan and is swallowed, leaving the list partly pruned.
     */
    private void deleteCacheCloseSelect() {
        try {
            if (sendSdkSelectVideoList != null) {
                for (int i = 0; i < sendSdkSelectVideoList.size(); i++) {
                    RSelectOptionsExtender data = sendSdkSelectVideoList.get(i);
                    if (data != null) {
                        if (data.getVideotype() == GalmeVel.VideoType.SR_CFG_VIDEO_CLOSE.getValue() ||
                                data.getVideotype() == GalmeVel.VideoType.SR_CFG_DESKTOP_CLOSE.getValue()) {
                            if (sendSdkSelectVideoList != null) {
                                sendSdkSelectVideoList.remove(i);
                                // restart the scan from the beginning after a removal
                                i = -1;
                                log.E("消息。。删除本地缓存的选流...getTermid: " + data.getTermsrcid().getTermid() + " getVideoid:" + data.getTermsrcid().getVideoid() +
                                        " getVideotype:" + data.getVideotype() + " : " + sendSdkSelectVideoList.size());
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearLayoutData() {
        log.E("requestSelectRemoteVideo : clearData 清除数据");

        try {
            // Each list is emptied in place before being dropped, so lists a caller handed in,
            // such as the selection list from setSelectStreams or the rect ids from
            // setLocalRectId, are emptied for that caller too.
            if (rLayoutOptionsList != null) {
                rLayoutOptionsList.clear();
                rLayoutOptionsList = null;
            }
            if (layoutsList != null) {
                layoutsList.clear();
                layoutsList = null;
            }
            if (sendSdkSelectVideoList != null) {
                sendSdkSelectVideoList.clear();
                sendSdkSelectVideoList = null;
            }
            if (selectStreamOptionsList != null) {
                selectStreamOptionsList.clear();
                selectStreamOptionsList = null;
            }
            if (cacheRLayoutOptionsList != null) {
                cacheRLayoutOptionsList.clear();
                cacheRLayoutOptionsList = null;
            }
            if (localRects != null) {
                localRects.clear();
                localRects = null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
