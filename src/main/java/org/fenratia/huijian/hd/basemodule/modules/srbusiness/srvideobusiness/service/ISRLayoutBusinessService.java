/*
 * Declares the layout service that the UI queries for selected streams, video selections, layouts
 * by index and layout options. It has one listener slot, set and removed through the paired
 * methods, and clearLayoutData drops the layout data.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;

/**
 * NDI 布局业务类服务
 */
public interface ISRLayoutBusinessService extends BaseProviderService {
    //设置回调
    void setISRLayoutBusinessListener(ISRLayoutBusinessListener listener);
    void removeISRLayoutBusinessListener();
    //清理数据
    void clearLayoutData();

    List<RSelectOptionsExtender> getSelectStreams();
    List<RSelectOptionsExtender> selectVideos();
    /**
     * Takes a binding index, while getCacheRLayoutOption takes a screen index. The two are
     * separate numberings, so one must not be passed where the other is expected.
     */
    RLayoutOptions getRLayoutOptions(int bindingIndex);
    RLayout getRLayout(int index);
    RLayoutOptions getCacheRLayoutOption(int screenIndex);



}
