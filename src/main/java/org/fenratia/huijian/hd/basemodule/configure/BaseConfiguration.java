/*
 * Global app settings kept in static fields: server path prefixes, push server connection values,
 * log and crash file locations under external storage, feature switches, camera keys, capture
 * sizes and video type values. Most fields are not final, so other code can change them at
 * runtime. The storage-derived paths are computed once, when the class is first loaded.
 */
package org.fenratia.huijian.hd.basemodule.configure;

import android.os.Environment;

import com.fenratia.galmevel.base.util.BaseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * @Description: 配置文件
 */
public class BaseConfiguration {

	/**
	 * Read from external storage once at class load. crashLogFilePath below is built from it, and
	 * static fields initialize in source order, so it must stay declared first.
	 */
	public static String sdCardPath = Environment.getExternalStorageDirectory().getPath();
	public static final String pass_url_root_NoLogin = "/api/v1";

	public static final String sr_pass_url_root = "/api";
	public static final String serverVersionAdress = "/api/version/get";
	public static final String confServerAdress = "/huijian4/v1/clientconf/path";

	public static final String SPRITR = "://";


	/** 日志存储路径 */
	public static final String logFilePath = "/logs/ui";

	//pushserver websocket param
	public static String pushServer_WSPort = "8088";
	public static String pushServer_WSType = "http";
	public static boolean pushServer_ssl = false;

	/** 日志文件名的日期格式 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
	/**
	 * Evaluated once at class load, so the jni log name carries the load time in the
	 * yyyy-MM-dd_HH-mm-ss form and stays the same for the whole process. dateFormat must stay
	 * declared above this line, because a field declared later would still be null here.
	 */
	public static String nativeFile = BaseUtil.getSDPath() + "/logs/jni/jni_" +dateFormat.format(new Date())+ ".log";

	/** 保存异常日志的路径 */
	public static final String crashLogFilePath = sdCardPath + "/logs/crash";

	public static String CONNECT_JOIN_URL = "/SRhuijian.html?id=";

	public static  String appId = "YOUR_APP_ID";
	public static  String secretKey = "YOUR_SECRET_KEY";

	public static int platformType = 2;

	public static boolean isNativePreview = false;
	public static boolean isUsbCamera = false;
	public static boolean isUsb = false;
	public static boolean isRecord = false;
	public static boolean isOnlive = false;
	public static boolean isChat = true;
	public static boolean isOwnInvite= true;
	public static boolean isGalleryPort = true;
	public static int deviceType = 0;
	public static boolean isH264 = false;


	/** usb原始码 */
	public static boolean isOpenUsb = false;
	/** 是否显示宫格流信息 */
	public static boolean isStreamInfo = true;
	public static boolean isOpenImChat = false;


	/** 保存sdk日志的开关 */
	public static boolean isSDKFile = false;
	/** 保存native日志的开关 */
	public static boolean isNativeFile = false;
	/** 保存ui日志的开关 */
	public static boolean isLogFile = false;

	/** 是否支持新建（即时）聊天功能*/
	public static boolean isSupportIM = false;

	/**是否进行版本升级 */
	public static boolean VERSION_UPDATE = true;

	/**
	 * 是否顯示登錄頁麵
	 * */
	public static boolean isLoginUI = true;

	/**清除ScreenLabel 定时器*/
	public static int ScreenLabelRemoveAllTimer = 0;

	//自动重连
	public static int reconnectTime = 2000;
	public static int reconnectNum = 2;
	public static boolean isCheckBack = true;
	// 是否纯音频会议
	public static boolean isAudioMeet = false;
	public static boolean isVpnModule = false;
	public static boolean isHtml = true;

	public static boolean isSetServer = false;
	//开启开发者选项
	public static boolean isDeveloperOptions = true;
	//是否允许标注
	public static boolean isAllowLabel = true;

	// 加入或离开会议，是否显示
	public static boolean isJoinOrLeaveMeetingMsg = false;

	public static class defalutCamera {
		public static final int default_inlay_cameraId = 0;
		public static final int default_inlay_usb_cameraId_3288 = 2002;
	}

	public static class camera {
		/**
		 * The keys differ in letter case (curCameraMode starts lowercase), so lookups must use
		 * them exactly as written.
		 */
		public static final String CurCameraType = "CurCameraType";
		public static final String CurCameraMode = "curCameraMode";
		public static final String CurCameraDeviceId = "CurCameraDeviceId";
	}

	public static class CaptureSize {
		/**
		 * 640 x 360 is a 16:9 frame: 640 / 40 = 16 and 360 / 40 = 9.
		 */
		public static int width = 640;
		public static int height = 360;
	}

	public static class CaptrueRenderCode {
		public static boolean isCode = true;
		public static boolean isRender = true;
	}

	public static class CaptureParam{
		public static int mFps = 15;
	}
	/**
	 * Pixel and frame format codes overlap: PIXEL_FORMAT_YUV and FRAME_FORMAT_MJPEG are both 1, so
	 * a value only has meaning within its own family.
	 */
	public static final int PIXEL_FORMAT_YUV = 1;
	public static final int PIXEL_FORMAT_YUV420SP = 4;
	public static final int FRAME_FORMAT_YUYV = 0;
	public static final int FRAME_FORMAT_MJPEG = 1;

	public static class selectVideoType{
		/**
		 * Copied from GalmeVel.VideoType when this class loads. The fields are not final, so they
		 * can be changed later.
		 */
		public static int videoBigType = GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_360P.getValue();
		public static int videoSmallType = GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_90P.getValue();
		public static int closeType = GalmeVel.VideoType.SR_CFG_VIDEO_CLOSE.getValue();
		public static int shareOrVideoSmallType = GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue();

		/**
		 * The desktop share open and close types are copied the same way. Reading any field of
		 * selectVideoType therefore also initializes GalmeVel.VideoType.
		 */
		public static int selectShareVideoType = GalmeVel.VideoType.SR_CFG_DESKTOP_OPEN.getValue();
		public static int closeShareVideoType = GalmeVel.VideoType.SR_CFG_DESKTOP_CLOSE.getValue();
	}
}
