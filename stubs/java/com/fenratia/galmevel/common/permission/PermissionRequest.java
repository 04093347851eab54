/*
 * Stand-in for AndPermission's request builder (relocated copy, served by no registry). send()
 * asks the system for the permissions not yet granted; when all are granted the activity's
 * onRequestPermissionsResult is called at once with the grant, as the system would.
 */
package com.fenratia.galmevel.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private RationaleListener rationaleListener;

    PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public PermissionRequest rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    /**
     * Nothing here checks for Android below 6.0, where AndPermission counts every permission as
     * granted; checkSelfPermission and requestPermissions need API 23.
     */
    public void send() {
        final List<String> denied = new ArrayList<>();
        boolean explain = false;
        for (String p : permissions) {
            if (!AndPermission.hasPermission(activity, p)) {
                denied.add(p);
                explain |= activity.shouldShowRequestPermissionRationale(p);
            }
        }
        // With nothing to ask, the result goes to the activity's own onRequestPermissionsResult;
        // AndPermission reports success straight to the request's listener or annotated method.
        if (denied.isEmpty()) {
            int[] results = new int[permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(requestCode, permissions, results);
            return;
        }
        if (explain && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                @Override
                public void cancel() {
                    int[] results = new int[permissions.length];
                    for (int i = 0; i < permissions.length; i++) {
                        results[i] = denied.contains(permissions[i]) ? PackageManager.PERMISSION_DENIED
                                : PackageManager.PERMISSION_GRANTED;
                    }
                    activity.onRequestPermissionsResult(requestCode, permissions, results);
                }

                @Override
                public void resume() {
                    ask(denied);
                }
            });
            return;
        }
        ask(denied);
    }

    private void ask(List<String> denied) {
        AndPermission.markRequested(denied);
        activity.requestPermissions(denied.toArray(new String[0]), requestCode);
    }
}
