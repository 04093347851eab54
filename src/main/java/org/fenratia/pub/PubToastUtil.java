/*
 * Shows short toasts, in Chinese text that includes PubShareConfigure.appName, asking the user to
 * allow microphone or camera access in the device settings.
 */
package org.fenratia.pub;

import android.content.Context;
import android.widget.Toast;

public class PubToastUtil {

    public static void onMicPermission(Context context) {
        Toast.makeText(context, "请在本机中设置中允许" + PubShareConfigure.appName + "访问麦克风", Toast.LENGTH_SHORT).show();
    }

    public static void onCameraPermission(Context context) {
        Toast.makeText(context, "请在本机中设置中允许" + PubShareConfigure.appName + "访问摄像头", Toast.LENGTH_SHORT).show();
    }

}
