/*
 * Resolves route paths to service instances in three lazy stages. init fills groupsIndex from the
 * two generated root classes. build splits a path into a Postcard. navigation loads a group's
 * routes into routes the first time one of its paths is asked for, then creates and caches the
 * IService. All the maps are static and shared by every caller. init must run before navigation,
 * since navigation reads groupsIndex and hands sContext to each new service.
 */
package com.fenratia.drouter.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.exception.NoRouteFoundException;
import com.fenratia.drouter.core.template.IRouteGroup;
import com.fenratia.drouter.core.template.IRouteRoot;
import com.fenratia.drouter.core.template.IService;
import com.fenratia.zrouter.routes.ZRouter_Root_srbusiness;
import com.fenratia.zrouter.routes.ZRouter_Root_srerrorcode;

import java.util.HashMap;
import java.util.Map;

/**
 * Router: init() registers the group index of the route roots in com.fenratia.zrouter.routes,
 * build(path) gives a Postcard, and Postcard.navigation() loads the path's group on first use and
 * returns the service of the route, made and initialised once and then kept.
 */
public class ZRouter {
    private static volatile ZRouter sInstance;
    private static Context sContext;
    /**
     * Maps a group name to its group class. An entry is removed when its group is loaded, so each
     * group class is instantiated at most once.
     */
    private static final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    /**
     * Holds one service per destination class, kept for as long as the class is loaded.
     */
    private static final Map<Class<?>, IService> providers = new HashMap<>();

    private ZRouter() {
    }

    public static synchronized void init(Application application) {
        sContext = application;
        IRouteRoot[] roots = {new ZRouter_Root_srbusiness(), new ZRouter_Root_srerrorcode()};
        for (IRouteRoot root : roots) {
            root.loadInto(groupsIndex);
        }
    }

    public static ZRouter getsInstance() {
        if (sInstance == null) {
            synchronized (ZRouter.class) {
                if (sInstance == null) {
                    sInstance = new ZRouter();
                }
            }
        }
        return sInstance;
    }

    public Postcard build(String path) {
        // A path must have the form "/group/...". For example, "/srbusiness/login" gives group
        // "srbusiness", while "/login" has no second slash and is rejected, as are null and "".
        if (TextUtils.isEmpty(path) || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new NoRouteFoundException("Bad route path: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    synchronized Object navigation(Postcard postcard) {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            // The entry is removed before the group loads. If loadInto throws, the entry is
            // already gone, so later calls for that group report "No route" instead of trying the
            // load again.
            Class<? extends IRouteGroup> groupClass = groupsIndex.remove(postcard.getGroup());
            if (groupClass != null) {
                try {
                    groupClass.newInstance().loadInto(routes);
                } catch (Exception e) {
                    throw new NoRouteFoundException("Cannot load group " + postcard.getGroup() + ": " + e);
                }
                meta = routes.get(postcard.getPath());
            }
        }
        if (meta == null) {
            throw new NoRouteFoundException("No route for " + postcard.getPath());
        }
        // Only ISERVICE routes give back an object; every other route type returns null.
        switch (meta.getType()) {
            case ISERVICE:
                IService service = providers.get(meta.getDestination());
                if (service == null) {
                    try {
                        service = (IService) meta.getDestination().newInstance();
                    } catch (Exception e) {
                        throw new NoRouteFoundException("Cannot create " + meta.getDestination() + ": " + e);
                    }
                    // init runs before the service is stored. If init throws, nothing is cached
                    // and the next call creates a fresh instance.
                    service.init(sContext);
                    providers.put(meta.getDestination(), service);
                }
                return service;
            default:
                return null;
        }
    }
}
