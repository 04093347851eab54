/*
 * Declares a store for video layouts, their per-mode bindings, a cache of the bindings before the
 * last change, the stream selection received from the remote side, the selection handed to the
 * SDK, and local rect ids, with layouts and bindings looked up by mode id.
 */
package org.fenratia.huijian.business.srvideo.layout.dao;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;

public interface ISRLayoutDao {

    void setRLayoutsList(List<RLayout> layoutsList);

    void addOrUpdateRLayout(RLayout rLayout);

    /**
     * 通过modeid获取当前的布局详情
     *
     * @return
     */
    RLayout getRLayout(int modeid);

    void setSelectStreams(RSelectStreamOptionsExtender selectStreamOptionsExtender);

    List<RSelectOptionsExtender> getSelectStreams();

    List<RSelectOptionsExtender> getSdkSelectStreams();

    void setRLayoutOptionsList(List<RLayoutOptions> rlayoutoptions);

    /**
     * 更新布局绑定的对象，比如布局修改了
     *
     * @param rLayoutOptions
     */
    void updateRLayoutOptions(RLayoutOptions rLayoutOptions);

    /**
     * 通过modeid获取当前的布局绑定的详情
     *
     * @return
     */
    RLayoutOptions getRLayoutOptions(int modeid);

    /**
     * 通过modeid获取当前的布局绑定的详情
     *
     * @return
     */
    RLayoutOptions getCacheRLayoutOption(int modeid);

    /**
     * Returns the selections to send to the SDK, got by merging the latest stored selection into
     * the ones chosen before.
     */
    List<RSelectOptionsExtender> selectVideos();

    void setLocalRectId(List<Integer> rectids);

    List<Integer> getLocalRectId();

    /**
     * Drops all stored layouts, bindings, selections and rect ids.
     */
    void clearLayoutData();

}
