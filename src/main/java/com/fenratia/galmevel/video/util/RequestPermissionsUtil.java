/*
 * Tracks runtime permission state for a video meeting screen in one shared instance and sends
 * requests through AndPermission. Each init method first checks whether a permission is already
 * held. If it is, the method sets the matching flag and calls the caller's listener at once. If
 * not, it sends a request under a caller-chosen code, or, for camera and audio that AndPermission
 * reports as always denied, shows an AppViewUtil prompt instead. The Activity must pass its
 * permission callback into onRequestPermissionsResult or onBMRequestPermissionsResult, which
 * update the flags and notify the stored listeners. Callers read the flags through the
 * is...Permission getters, and clearDate drops the instance.
 */
package com.fenratia.galmevel.video.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.permission.AndPermission;
import com.fenratia.galmevel.common.permission.Rationale;
import com.fenratia.galmevel.common.permission.RationaleListener;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.AppViewUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 请求权限的工具类
 */

public class RequestPermissionsUtil {

    private static final String TAG = RequestPermissionsUtil.class.getName();
    private static final SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile RequestPermissionsUtil instance = null;
    /**
     * Array of conference permissions last sent by initConfPermissions; it stays set until
     * clearDate.
     */
    private String[] permissions;
    /**
     * Collects the permissions still missing during initConfPermissions; it is set to null after
     * each send and recreated on demand, so every use checks it for null first.
     */
    private List<String> permissionList = new ArrayList<>();
    /**
     * Shared receiver for results handled by onRequestPermissionsResult; set by addPermissions and
     * cleared by clearDate.
     */
    private PermissionsListener listener;
    /**
     * Set by initCameraPermission; notified at check time when the camera is already decided, and
     * later for request code 104.
     */
    private CameraPermissionsListener cameraListener;

    /**
     * Last known grant state of each permission, written both by the init checks and by the result
     * handlers, never a live query.
     */
    private boolean isCamera = false;
    private boolean isAudio = false;
    private boolean isPhone = false;
    private boolean isRead=false;
    private boolean isWrite=false;
    private boolean isSMS=false;
    private RequestPermissionsUtil() {
    }

    /**
     * The first null test skips the lock once the instance exists; the second test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static RequestPermissionsUtil getInstance() {
        if (instance == null) {
            synchronized (RequestPermissionsUtil.class) {
                if (instance == null) {
                    instance = new RequestPermissionsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true before Android M, where permissions come with install. For apps targeting M or
     * later it asks the Context directly; for older targets it uses the support library's
     * PermissionChecker instead.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // Below M, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Android M handle runtime permissions.
        boolean result = true;
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return result;
    }
    /**
     * 添加读取权限
     *
     * @param activity
     */
    public void initReadPermission(final Activity activity, int cord, ReadPermissionsListener readListener) {
        // When read access is already held, the flag is set and readListener runs at once;
        // otherwise a request is sent with cord, and readListener is not kept, so the later result
        // reaches only the shared listener (codes 101 or 102).
        boolean has = AndPermission.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (has) {
            isRead=true;
            log.I("RequestPermissionsUtil..initReadPermission...已经获取了读权限");
            if(readListener!=null){
                readListener.onRead();
            }
        } else {
            isRead=false;
            log.I("RequestPermissionsUtil.....申请读权限");
            initAndPermissions(activity, cord, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 添加相机权限
     *
     * @param activity
     */
    public void initCameraPermission(final Activity activity, final int cord, CameraPermissionsListener cameraListener) {
        // The camera listener is stored before any check so that a later result with code 104 can
        // reach it; any NullPointerException in the body is printed and swallowed, and then the
        // listener may never be called.
        try {
            this.cameraListener = cameraListener;
            // On these platform types camera access counts as granted with no check or request.
            if(PlatFormTypeUtil.is3c()||PlatFormTypeUtil.is3288()){
                isCamera=true;
                log.I("RequestPermissionsUtil..initCameraPermission...3a/3c默认获取相机权限");
                if(cameraListener!=null){
                    cameraListener.onOpenOrCloseCamera(isCamera);
                }
            }else{
                boolean has = AndPermission.hasPermission(activity, Manifest.permission.CAMERA);
                if (has) {
                    isCamera=true;
                    log.I("RequestPermissionsUtil..initCameraPermission...已经获取了相机权限");
                    if(cameraListener!=null){
                        cameraListener.onOpenOrCloseCamera(isCamera);
                    }
                } else {
                    isCamera=false;
                    log.I("RequestPermissionsUtil.....申请相机权限");
                    List<String> cameraList = Arrays.asList(Manifest.permission.CAMERA);
                    // When AndPermission reports the camera as always denied, no request is sent;
                    // AppViewUtil.onCameraPermission is shown instead and the listener is not
                    // called.
                    boolean isCameraDenied = AndPermission.hasAlwaysDeniedPermission(activity, cameraList);
                    if (isCameraDenied) {
                        log.I("RequestPermissionsUtil.....申请相机权限...拒绝过");
                        AppViewUtil.onCameraPermission(activity);
                    } else {
                        initAndPermissions(activity, cord, Manifest.permission.CAMERA);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加音频权限
     *
     * @param activity
     */
    public void initAudioPermission(final Activity activity, final int cord, AudioPermissionsListener audioListener) {
        // A null activity is logged to file and the call returns without touching isAudio or the
        // listener.
        if (activity == null) {
            PubLogUtil.writeToFile(TAG, "initAudioPermission....activity is null");
            return;
        }
        boolean has = AndPermission.hasPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (has) {
            isAudio=true;
            log.I("RequestPermissionsUtil.....已经获取了录音权限");
            if(audioListener!=null){
                audioListener.onAudio();
            }
        } else {
            isAudio=false;
            log.I("RequestPermissionsUtil.....申请录音权限");
            List<String> audioList = Arrays.asList(Manifest.permission.RECORD_AUDIO);
            // As with the camera, the always-denied path shows the microphone prompt and sends no
            // request.
            boolean isAudioDenied = AndPermission.hasAlwaysDeniedPermission(activity, audioList);
            if (isAudioDenied) {
                log.I("RequestPermissionsUtil.....申请录音权限...拒绝过");
                AppViewUtil.onMicPermission(activity);
            } else {
                initAndPermissions(activity, cord, Manifest.permission.RECORD_AUDIO);
            }
        }
    }


    /**
     * Sends a single request for all the given permissions under request code cord; if
     * AndPermission asks for a rationale, a dialog built from it is shown on the same activity.
     * The outcome arrives through the activity's permission callback, not here.
     */
    private void initAndPermissions(final Activity activity,int cord,String... permission) {
        AndPermission.with(activity)
                .requestCode(cord)
                .permission(permission)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }).send();
    }

    /**
     * 授权处理结果
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results, as Android delivers for an interrupted request, are ignored so the flags
        // keep their previous values.
        if (grantResults.length <= 0) return;
        switch (requestCode) {
            // Codes 100, 101, 103 and 104 read only the first result, so they expect a
            // single-permission request.
            case 100://相机
                int cameraResults = grantResults[0];
                // Passing true means the shared listener always gets onOpenCamera here, unlike the
                // merged code 102.
                updateCameraPermission(cameraResults,true);
                break;
            case 101://读外部存储
                int readResults = grantResults[0];
                updateReadPermission(readResults, true);
                break;
            // Code 102 matches each result to its permission by name, so request order does not
            // matter and unlisted names are skipped. For example, {WRITE, CAMERA} with {GRANTED,
            // DENIED} sets isWrite true and isCamera false.
            case 102://权限合并
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    String permission = permissions[i];
                    if (!TextUtils.isEmpty(permission)) {
                        if (permission.equals(Manifest.permission.CAMERA)) {//相机
                            int camera_result = grantResults[i];
                            // onOpenCamera fires here only while ConfigureModelImpl.isCameraOn is
                            // set.
                            updateCameraPermission(camera_result,ConfigureModelImpl.isCameraOn);
                        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {//录音
                            int audio_result = grantResults[i];
                            // Both branches pass ConfigureModelImpl.isMute through, so
                            // resetAudioDevice receives the current mute state.
                            if (!ConfigureModelImpl.isMute) {
                                updateAudioPermission(audio_result, false);
                            }else{
                                updateAudioPermission(audio_result, true);
                            }
                        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {//电话
                            int phone_result = grantResults[i];
                            updatePhonePermission(phone_result);
                        }else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){//读外部存储
                            int read_result = grantResults[i];
                            // false: a read grant from the merged request records the flag but
                            // does not open the album.
                            updateReadPermission(read_result,false);
                        }else if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){//写外部存储
                            int result = grantResults[i];
                            updateWritePermission(result);
                        }
                    }
                }
                // File logging starts only once both read and write are held; either flag may come
                // from this callback or from the earlier check in initConfPermissions.
                if(isRead&&isWrite){
                    PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");
                }
                break;
            case 103://录音
                int result = grantResults[0];
                // Audio results under this code always reach resetAudioDevice with isMute false.
                updateAudioPermission(result, false);
                break;
            case 104://相机
                int result1 = grantResults[0];
                // The one-argument overload reports to cameraListener instead of the shared
                // listener.
                updateCameraPermission(result1);
                break;
            default:
                break;
        }
    }

    /**
     * 处理相机权限
     * @param results
     */
    private void updateCameraPermission(int results,boolean isCameraOn) {
        // The flag is always updated; the shared listener is told only when isCameraOn is true.
        if (results == PackageManager.PERMISSION_GRANTED) {
            isCamera=true;
            log.E("RequestPermissionsUtil.....允许相机权限....");
        } else {
            isCamera=false;
            log.E("RequestPermissionsUtil.....拒绝相机权限....");
        }
        if (listener != null&&isCameraOn) {
            listener.onOpenCamera(isCamera);
        }
    }


    /**
     * Variant used for code 104: no logging, and cameraListener hears the result whether it is a
     * grant or a denial.
     */
    private void updateCameraPermission(int results) {
        if (results == PackageManager.PERMISSION_GRANTED) {
            isCamera=true;
        } else {
            isCamera=false;
        }
        if(cameraListener!=null){
            cameraListener.onOpenOrCloseCamera(isCamera);
        }
    }

    /**
     * 处理音频权限
     * @param results
     * @param isMute
     */
    private void updateAudioPermission(int results, boolean isMute) {
        // Unlike the camera, the listener hears only about grants; a denial just clears isAudio.
        if (results == PackageManager.PERMISSION_GRANTED) {
            isAudio=true;
            log.E("RequestPermissionsUtil.....允许音频权限....");
        } else {
            isAudio=false;
            log.E("RequestPermissionsUtil.....拒绝音频权限....");
        }
        if (listener != null&&isAudio) {
            listener.resetAudioDevice(isMute);
        }
    }

    /**
     * 处理读权限
     * @param results
     * @param isOpen 是否选择本地图片
     */
    private void updateReadPermission(int results,boolean isOpen) {
        // isOpen true (code 101) tells the listener whether the album may be opened; false (the
        // merged request) only records the flag.
        if (results == PackageManager.PERMISSION_GRANTED) {
            isRead=true;
            log.E("RequestPermissionsUtil...允许读取外部权限");
        } else {
            isRead=false;
            log.E("RequestPermissionsUtil...拒绝读取外部权限");
        }
        if (listener != null&&isOpen) {
            listener.isOpenAlbum(isRead);
        }
    }

    /**
     * 处理电话权限
     * @param results
     */
    private void updatePhonePermission(int results) {
        // Only records the flag; no listener hears phone results from the merged request.
        if (results == PackageManager.PERMISSION_GRANTED) {
            isPhone=true;
            log.E("RequestPermissionsUtil.....允许电话权限....");
        } else {
            isPhone=false;
            log.E("RequestPermissionsUtil.....拒绝电话权限....");
        }
    }
    /**
     * 处理写权限
     * @param results
     */
    private void updateWritePermission(int results) {
        // Only the flag changes; it is read together with isRead to start file logging.
        if (results == PackageManager.PERMISSION_GRANTED) {
            isWrite=true;
            log.E("RequestPermissionsUtil.....允许写权限....");
        } else {
            isWrite=false;
            log.E("RequestPermissionsUtil....拒绝写权限....");
        }
    }

    /**
     * The getters return cached flags from the last check or result handled; selfPermissionGranted
     * queries the current state instead.
     */
    public boolean isCameraPermission() {
       return isCamera;
    }

    public  boolean isAudioPermission() {
        return isAudio;
    }

    public boolean isPhonePermission() {
       return isPhone;
    }
    public boolean isReadPermission() {
       return isRead;
    }

    public boolean isWritePermission() {
       return isWrite;
    }

    public boolean isSMSPermission() {
       return isSMS;
    }

    /**
     * Also nulls the list, so addConfPermissions and initConfPermissions recreate it before use.
     */
    private void clearPermissionList() {
        if (permissionList == null) {
            return;
        }
        permissionList.clear();
        permissionList = null;
    }

    /**
     * Drops the shared instance so the next getInstance builds a new one with default flags;
     * callers still holding this object see camera, audio, phone and read reset and the shared
     * listener removed.
     */
    public void clearDate(){
        clearPermissionList();
        instance = null;
        permissions = null;
        isCamera = false;
        isAudio = false;
        isPhone = false;
        isRead=false;
        listener = null;
    }

    /**
     * Called only when read access is already held at check time.
     */
    public interface ReadPermissionsListener{
        void onRead();
    }
    /**
     * Receives the decided camera state, either at check time or later for request code 104.
     */
    public interface CameraPermissionsListener{
        void onOpenOrCloseCamera(boolean isCamera);
    }
    /**
     * Callbacks from onRequestPermissionsResult; which ones fire depends on the request code and
     * the flags passed to the update methods.
     */
    public interface PermissionsListener {
        // 允许或拒绝相机权限
        void onOpenCamera(boolean isCamera);
        //重置音频设备
        void resetAudioDevice(boolean isMute);
        //选择本地图片
        void isOpenAlbum(boolean isOpen);
    }
    /**
     * Called only when recording is already allowed at check time.
     */
    public interface AudioPermissionsListener{
        void onAudio();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addPermissions(PermissionsListener listener){
        this.listener = listener;
    }

    /**
     * 发送短信和电话权限
     *
     * @param activity
     */
    public void initMeetingBeforePermission(final Activity activity, String type, int code, BMPermissionsListener bmListener) {
        // Only CALL_PHONE and SEND_SMS are handled; any other non-empty type is checked but
        // changes no flag and sends no request. When held, the matching bmListener callback runs
        // at once; otherwise the flag is cleared and a request is sent with code, whose outcome
        // goes to onBMRequestPermissionsResult.
        if (TextUtils.isEmpty(type)) return;
        boolean has = AndPermission.hasPermission(activity, type);
        if (has) {
            switch (type) {
                case Manifest.permission.CALL_PHONE://电话
                    isPhone = true;
                    if (bmListener != null) {
                        bmListener.onPhone();
                    }
                    break;
                case Manifest.permission.SEND_SMS://短信
                    isSMS = true;
                    if (bmListener != null) {
                        bmListener.onSendSMS();
                    }
                    break;
            }
        } else {

            switch (type) {
                case Manifest.permission.CALL_PHONE://电话
                    isPhone = false;
                    initAndPermissions(activity, code, type);
                    break;
                case Manifest.permission.SEND_SMS://短信
                    isSMS = false;
                    initAndPermissions(activity, code, type);
                    break;
            }
        }
    }

    /**
     * Handles phone and SMS results apart from onRequestPermissionsResult, taking its listener for
     * each call instead of storing it.
     */
    public void onBMRequestPermissionsResult(String[] permissions, int[] grantResults, BMPermissionsListener bmListener) {
        if (grantResults.length <= 0) return;
        int length = permissions.length;
        if (length <= 0) return;
        for (int i = 0; i < length; i++) {
            String permission = permissions[i];
            if (!TextUtils.isEmpty(permission)) {
                if (permission.equals(Manifest.permission.SEND_SMS)) {//短信
                    // The callback fires only on a grant; a denial only clears the flag.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        isSMS = true;
                        if (bmListener != null) {
                            bmListener.onSendSMS();
                        }
                    }else{
                        isSMS = false;
                    }
                } else if (permission.equals(Manifest.permission.CALL_PHONE)) {//电话
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        isPhone = true;
                        if (bmListener != null) {
                            bmListener.onPhone();
                        }
                    }else{
                        isPhone = false;
                    }
                }
            }
        }
    }

    /**
     * Both methods run only after a grant, either at check time or in
     * onBMRequestPermissionsResult.
     */
    public interface BMPermissionsListener {
        // 允许或拒绝电话权限
        public void onPhone();
        // 允许或拒绝短信权限
        public void onSendSMS();
    }

    /**
     * 添加会议权限
     *
     * @param activity
     */
    public void initConfPermissions(final Activity activity, final int cord) {
        // Checks write, read, camera, audio and phone state in that order, setting the flag for
        // each one held and collecting the missing ones, then requests them together under cord.
        // onRequestPermissionsResult matches results by name only for code 102.
        try {
            // The list may be null after a previous send, so it is recreated here.
            if(permissionList==null){
                permissionList=new ArrayList<>();
            }else{
                permissionList.clear();
            }

            boolean hasWrite = AndPermission.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWrite) {
                isWrite = true;
                log.I("RequestPermissionsUtil.....已经获取了写权限");
            }else{
                isWrite = false;
                addConfPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            boolean hasRead = AndPermission.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasRead) {
                isRead = true;
                log.I("RequestPermissionsUtil.....已经获取了读权限");
            } else {
                isRead = false;
                addConfPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Same platform shortcut as initCameraPermission: the camera is never requested here.
            if(PlatFormTypeUtil.is3c()||PlatFormTypeUtil.is3288()){
                isCamera=true;
                log.I("RequestPermissionsUtil.....3a/3c默认获取了相机权限");
            }else{
                boolean hasCamera = AndPermission.hasPermission(activity, Manifest.permission.CAMERA);
                if (hasCamera) {
                    isCamera = true;
                    log.I("RequestPermissionsUtil.....已经获取了相机权限");
                } else {
                    isCamera = false;
                    addConfPermissions(Manifest.permission.CAMERA);
                }
            }
            boolean hasAudio = AndPermission.hasPermission(activity, Manifest.permission.RECORD_AUDIO);
            if (hasAudio) {
                isAudio = true;
                log.I("RequestPermissionsUtil.....已经获取了录音权限");
            } else {
                isAudio = false;
                addConfPermissions(Manifest.permission.RECORD_AUDIO);
            }
            boolean hasPhone = AndPermission.hasPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (hasPhone) {
                isPhone = true;
                log.I("RequestPermissionsUtil.....已经获取了电话权限");
            } else {
                isPhone = false;
                addConfPermissions(Manifest.permission.READ_PHONE_STATE);
            }

            // Nothing is sent when all five are held. For example, if only camera and audio are
            // missing, the request is {CAMERA, RECORD_AUDIO}, in check order.
            if(permissionList!=null&&permissionList.size()>0){
                permissions = new String[permissionList.size()];
                permissions = permissionList.toArray(permissions);
                log.E("RequestPermissionsUtil.....申请权限...." + "permissions:" + permissions.length);
                initAndPermissions(activity, cord, permissions);
                // The list is dropped after sending; the array in permissions stays until
                // clearDate.
                clearPermissionList();
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Recreates the list if it is null, so it works after clearPermissionList.
     */
    private void addConfPermissions(String permission) {
        try {
            if(permissionList==null){
                permissionList=new ArrayList<>();
            }
            permissionList.add(permission);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
