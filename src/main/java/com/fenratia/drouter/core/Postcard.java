package com.fenratia.drouter.core;

/**
 * A route request: the path asked for and its group (the path's first segment).
 */
public class Postcard {
    private final String path;
    private final String group;

    Postcard(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Resolves the route; for a service route returns the service instance.
     */
    public Object navigation() {
        return ZRouter.getsInstance().navigation(this);
    }
}
