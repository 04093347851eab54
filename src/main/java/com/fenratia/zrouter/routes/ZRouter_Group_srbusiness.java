/*
 * Fills a given map with route entries for nine service implementation classes, each keyed by a
 * path under "/srbusiness/" and marked as type ISERVICE in group "srbusiness".
 * ZRouter_Root_srbusiness maps the group name "srbusiness" to this class, which links the
 * group-level table to these path-level entries.
 */
package com.fenratia.zrouter.routes;

import static com.fenratia.drouter.annotation.modle.RouteMeta.Type.ISERVICE;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.template.IRouteGroup;

import java.util.Map;

import org.fenratia.huijian.business.initialize.service.SRInitializebusinessServiceImpl;
import org.fenratia.huijian.business.serverconfigure.service.SRServerConfigureBusinessServiceImpl;
import org.fenratia.huijian.business.srliving.service.SRLivingBusinessServiceImpl;
import org.fenratia.huijian.business.srlogin.service.SRLoginBusinessServiceImpl;
import org.fenratia.huijian.business.srmeethistory.service.SRMeetHistoryBusinessServiceImpl;
import org.fenratia.huijian.business.srmeeting.service.SRMeetingBusinessServiceImpl;
import org.fenratia.huijian.business.srvideo.device.service.SRDeviceBinessServiceImpl;
import org.fenratia.huijian.business.srvideo.layout.service.SRLayoutBusinessServiceImpl;
import org.fenratia.huijian.business.srvideo.video.service.SRVideoBusinessServiceImpl;

/**
 * Holds no state, so each loadInto call only writes into the map it is passed.
 */
public class ZRouter_Group_srbusiness implements IRouteGroup {
    /**
     * Adds one entry per service, and Map.put replaces any entry already stored under the same
     * path, so a second call on the same map adds no duplicates.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each key repeats the path passed to RouteMeta.build, and the final "srbusiness" argument
        // matches the key that ZRouter_Root_srbusiness uses for this class.
        atlas.put("/srbusiness/initiallize/service", RouteMeta.build(ISERVICE, SRInitializebusinessServiceImpl.class, "/srbusiness/initiallize/service", "srbusiness"));
        atlas.put("/srbusiness/server/configure/service", RouteMeta.build(ISERVICE, SRServerConfigureBusinessServiceImpl.class, "/srbusiness/server/configure/service", "srbusiness"));
        atlas.put("/srbusiness/srliving/service", RouteMeta.build(ISERVICE, SRLivingBusinessServiceImpl.class, "/srbusiness/srliving/service", "srbusiness"));
        // For example, the key "/srbusiness/srlogin/service" maps to metadata that names
        // SRLoginBusinessServiceImpl, type ISERVICE, that same path, and group "srbusiness".
        atlas.put("/srbusiness/srlogin/service", RouteMeta.build(ISERVICE, SRLoginBusinessServiceImpl.class, "/srbusiness/srlogin/service", "srbusiness"));
        atlas.put("/srbusiness/srmeethistory/service", RouteMeta.build(ISERVICE, SRMeetHistoryBusinessServiceImpl.class, "/srbusiness/srmeethistory/service", "srbusiness"));
        atlas.put("/srbusiness/srmeeting/service", RouteMeta.build(ISERVICE, SRMeetingBusinessServiceImpl.class, "/srbusiness/srmeeting/service", "srbusiness"));
        atlas.put("/srbusiness/srvideo/device/service", RouteMeta.build(ISERVICE, SRDeviceBinessServiceImpl.class, "/srbusiness/srvideo/device/service", "srbusiness"));
        atlas.put("/srbusiness/srvideo/video/service", RouteMeta.build(ISERVICE, SRLayoutBusinessServiceImpl.class, "/srbusiness/srvideo/video/service", "srbusiness"));
        atlas.put("/srbusiness/srvideo/layout/service", RouteMeta.build(ISERVICE, SRVideoBusinessServiceImpl.class, "/srbusiness/srvideo/layout/service", "srbusiness"));
    }
}
