package com.fenratia.drouter.core.template;

import com.fenratia.drouter.annotation.modle.RouteMeta;

import java.util.Map;

/**
 * Route metas of one group.
 */
public interface IRouteGroup {
    // Load the route metas of this group.
    void loadInto(Map<String, RouteMeta> atlas);
}
