package com.fenratia.drouter.core.template;

import java.util.Map;

/**
 * Mapping of route groups.
 */
public interface IRouteRoot {
    // Load index to memory.
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
