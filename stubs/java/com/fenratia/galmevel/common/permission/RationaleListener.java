/*
 * Stand-in for AndPermission's rationale callback (relocated copy, served by no registry): called
 * instead of the system dialog when the system asks for an explanation first.
 */
package com.fenratia.galmevel.common.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
