/*
 * Gives the app one place to log: writeToFile always sends the message to an SRLog at error level,
 * and also writes it to a file when BaseConfiguration.isLogFile is set. It also holds two helpers
 * that call nothing else here. isWritePresion reads the result of a permission request. printLog
 * records, through writeToFile, whether the first frame of a video stream starts a new picture.
 */
package org.fenratia.pub;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.base.util.log.SRLogToWrite;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.galmevel.sdk.GalmeVel;

public class PubLogUtil {
    /**
     * Shared by every static method; its level comes from BaseAppConfigure.LOG_LEVE when the class
     * loads.
     */
    private static SRLog log = new SRLog(PubLogUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static void initWriteToFile(boolean isBuild, boolean czgzlog, String level) {
        SRLogToWrite.initWriteToFile(isBuild, czgzlog, level);
    }

    public static void writeToFile(String tag, String message) {
        log.E(message);
        // The error-level log line is written even when file logging is off.
        if (BaseConfiguration.isLogFile) {
            SRLogToWrite.writeToFile(tag, message);
        }
    }

    /**
     * Only request code 100 is matched, and only the first permission and its first result are
     * checked. For example, code 100 with a WRITE_EXTERNAL_STORAGE grant returns true; any other
     * code, or empty arrays, return false.
     */
    public static boolean isWritePresion(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length <= 0) {
                return false;
            }
            if (permissions.length <= 0) {
                return false;
            }
            String permission = permissions[0];
            if (TextUtils.isEmpty(permission)) {
                return false;
            }
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void printLog(int currentRenderId, int termId, int rawFormat, byte[] data) {
        // Logs nothing when the render id equals the term id. Otherwise data needs at least five
        // bytes, since index 4 is read.
        if (currentRenderId != termId) {
            if (rawFormat == GalmeVel.SRVideoRawFormat.SR_FORMAT_RAW_TYPE_264.getValue()) {
                if (data[4] == 0x67 || data[4] == 0x27 || data[4] == 0x47) {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack.264...printLog..第一帧I帧率..termId:" + termId + " currentRenderId:" + currentRenderId);
                } else {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack..264...printLog..第一帧不是I帧率....termId:" + termId + " currentRenderId:" + currentRenderId);
                }
            } else {
                // Masks with 0x7E and shifts right by one, so bits 1 to 6 of byte 4 are kept. For
                // example, 0x40 gives 0x40 >> 1 = 32, which counts as a first picture.
                int nalType = (data[4] & 0x7E) >> 1;
                if (nalType == 32 || data[4] == 0x27 || data[4] == 0x47) {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack..265...printLog..第一帧I帧率..termId:" + termId + " currentRenderId:" + currentRenderId);
                } else {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack...265..printLog..第一帧不是I帧率....termId:" + termId + " currentRenderId:" + currentRenderId);
                }
            }
        }
    }
}
