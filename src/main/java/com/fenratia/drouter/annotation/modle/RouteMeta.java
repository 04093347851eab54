/*
 * An immutable route record. Its fields are set only in build, and only getters are public.
 */
package com.fenratia.drouter.annotation.modle;

/**
 * One route: its type, the class it leads to, its path and its group.
 */
public class RouteMeta {
    /**
     * ISERVICE is the only kind of route.
     */
    public enum Type {
        ISERVICE
    }

    private Type type;
    private Class<?> destination;
    private String path;
    private String group;

    /**
     * Stores the values as given, with no checks, so null values are kept.
     */
    public static RouteMeta build(Type type, Class<?> destination, String path, String group) {
        RouteMeta meta = new RouteMeta();
        meta.type = type;
        meta.destination = destination;
        meta.path = path;
        meta.group = group;
        return meta;
    }

    public Type getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }
}
