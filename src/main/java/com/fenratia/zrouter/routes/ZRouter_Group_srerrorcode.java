/*
 * Registers one service route that maps "/srerrorcode/service" to SRErrorCodeServiceImpl as
 * ISERVICE in group "srerrorcode", the group that ZRouter_Root_srerrorcode maps to this class.
 */
package com.fenratia.zrouter.routes;

import static com.fenratia.drouter.annotation.modle.RouteMeta.Type.ISERVICE;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.template.IRouteGroup;

import java.util.Map;

import org.fenratia.json.router.service.SRErrorCodeServiceImpl;

public class ZRouter_Group_srerrorcode implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Map.put overwrites any earlier entry under this path.
        atlas.put("/srerrorcode/service", RouteMeta.build(ISERVICE, SRErrorCodeServiceImpl.class, "/srerrorcode/service", "srerrorcode"));
    }
}
