/*
 * Keeps one orientation detector in a shared instance and registers callbacks to run when the
 * device orientation changes. initOrientationListener creates the detector lazily, registers the
 * callback through a static method on MyOrientationDetector, and enables sensing when the device
 * supports it. destroyOrientationListener disables sensing, removes the callbacks and drops the
 * detector, so a later init builds a new one. Both methods return at once on a tablet that is not
 * a box platform.
 */
package com.fenratia.galmevel.video.ui.dialog;

import android.content.Context;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class OrientationDetectorUtil {
    private static OrientationDetectorUtil instance ;

    public static OrientationDetectorUtil getInstance(){
        if(instance == null){
            synchronized (OrientationDetectorUtil.class){
                if(instance == null){
                    instance = new OrientationDetectorUtil();
                }
            }
        }
        return instance;
    }



    private MyOrientationDetector myOrientationDetector = null;

    /**
     * 初始化设备Orientation监听
     *
     * @param context
     */
    public void initOrientationListener(Context context, MyOrientationDetector.onOrientationChanged orientationChanged) {
        try {
            // The same platform test guards destroy, so on such tablets no detector is ever
            // created or torn down.
            if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(context)) {
                return;
            }
            if (myOrientationDetector == null) {
                myOrientationDetector = new MyOrientationDetector(context);
            }
            // The callback is registered before the capability check, so it stays registered even
            // when sensing cannot be enabled.
            MyOrientationDetector.addOnOrientationChanged(orientationChanged);

            //判断当前设备能否监听Orientation
            if (myOrientationDetector.canDetectOrientation()) {
                //开始监视
                myOrientationDetector.enable();
            }
        } catch (NullPointerException e) {
            // Only a NullPointerException is caught; any other exception reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * 销毁设备Orientation监听
     */

    public void destroyOrientationListener(Context context) {
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(context)) {
            return;
        }
        if (myOrientationDetector == null) {
            return;
        }
        if (myOrientationDetector.canDetectOrientation()) {
            myOrientationDetector.disable();
        }
        MyOrientationDetector.removeOnOrientationChanged();
        // Dropping the reference makes the next init create a detector with that call's context.
        myOrientationDetector =null;
    }

}
