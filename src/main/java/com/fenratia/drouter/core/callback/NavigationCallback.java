package com.fenratia.drouter.core.callback;

import com.fenratia.drouter.core.Postcard;

/**
 * Navigation callback, all index results call back here.
 */
public interface NavigationCallback {

    /**
     * Callback when the route is found
     *
     * @param postcard meta
     */
    void onFound(Postcard postcard);

    /**
     * Callback when the route is not found
     *
     * @param postcard meta
     */
    void onLost(Postcard postcard);

    /**
     * Callback after navigation
     *
     * @param postcard meta
     */
    void onArrival(Postcard postcard);

}
