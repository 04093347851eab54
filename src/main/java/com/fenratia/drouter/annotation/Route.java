package com.fenratia.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service with its route path. The route tables in com.fenratia.zrouter.routes list the
 * same paths, so ZRouter reads those tables and not this annotation.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    /**
     * Path of the route, "/group/..."
     */
    String path();
}
