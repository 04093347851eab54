/*
 * Maps the group name "srerrorcode" to ZRouter_Group_srerrorcode, the class whose loadInto adds
 * that group's single path.
 */
package com.fenratia.zrouter.routes;

import com.fenratia.drouter.core.template.IRouteGroup;
import com.fenratia.drouter.core.template.IRouteRoot;

import java.util.Map;

public class ZRouter_Root_srerrorcode implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The key matches the group argument passed to RouteMeta.build in
        // ZRouter_Group_srerrorcode.
        routes.put("srerrorcode", ZRouter_Group_srerrorcode.class);
    }
}
