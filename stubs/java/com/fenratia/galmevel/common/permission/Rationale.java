/*
 * Stand-in for AndPermission's rationale handle (relocated copy, served by no registry): after
 * explaining why a permission is needed, the request is resumed or cancelled.
 */
package com.fenratia.galmevel.common.permission;

public interface Rationale {
    void cancel();

    void resume();
}
