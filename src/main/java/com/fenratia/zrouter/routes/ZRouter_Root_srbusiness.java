/*
 * Maps the group name "srbusiness" to ZRouter_Group_srbusiness, the class whose loadInto fills in
 * that group's paths.
 */
package com.fenratia.zrouter.routes;

import com.fenratia.drouter.core.template.IRouteGroup;
import com.fenratia.drouter.core.template.IRouteRoot;

import java.util.Map;

public class ZRouter_Root_srbusiness implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Map.put replaces any class already stored under this name.
        routes.put("srbusiness", ZRouter_Group_srbusiness.class);
    }
}
