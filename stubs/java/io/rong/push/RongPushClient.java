/*
 * Stand-in for the RongCloud push SDK (io.rong.push.RongPushClient). checkManifest checks that the
 * app declares what push needs (here: the INTERNET permission) and throws RongException if not.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.rong.push.common.RongException;

public class RongPushClient {

    public static void checkManifest(Context context) throws RongException {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (android.Manifest.permission.INTERNET.equals(permission)) {
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RongException(e.toString());
        }
        throw new RongException("AndroidManifest.xml lacks " + android.Manifest.permission.INTERNET);
    }
}
