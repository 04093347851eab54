/*
 * Loads the video module's settings into the static fields of Configure, either from a properties
 * resource bundled on the classpath or from a file named by a configuration server. loadProperties
 * is the entry point. With no server address it reads the local resource. Otherwise it posts
 * client details to the server, rewrites the host of the returned download URL to the configured
 * server's host (optionally adding a company-id path segment), and downloads that file. It falls
 * back to the local resource on request failure, an empty url, or a download without isSupportIM.
 * The same Properties object carries through the fallback, and getProperties finally copies its
 * keys into Configure and a few dependent components.
 */
package com.fenratia.galmevel.video.third;

import android.content.Context;

import com.fenratia.galmevel.base.ConfProPertiesBean;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.StringUtil;
import com.fenratia.galmevel.video.util.ToolsUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

public class VideoProperties {

    /**
     * The leading slash makes Class.getResourceAsStream resolve this path from the classpath root
     * rather than from this class's package.
     */
    private static final String propertiesPath = "/assets/videoSetting.properties";
    /**
     * Set only by loadProperties; while it is null, downLoadCompanyID returns URLs unchanged.
     */
    private static Context mContext;
    /**
     * Each key constant names both a property in the settings file and the Configure field it
     * overwrites in getProperties.
     */
    private static final String isSupportIM = "isSupportIM";
    private static final String isNativeFile = "isNativeFile";
    private static final String isLogFile = "isLogFile";
    private static final String isTest = "isTest";
    private static final String LOG_LEVE = "LOG_LEVE";
    private static final String isCheckBack = "isCheckBack";
    private static final String isStreamInfo = "isStreamInfo";
    private static final String isOpenImChat = "isOpenImChat";
    private static final String isSDKFile = "isSDKFile";
    private static final String isRecord = "isRecord";
    private static final String isOnlive = "isOnlive";
    private static final String isChat = "isChat";
    private static final String isGalleryPort = "isGalleryPort";
    private static final String reconnectTime = "reconnectTime";
    private static final String reconnectNum = "reconnectNum";
    private static final String ScreenLabelRemoveAllTimer = "ScreenLabelRemoveAllTimer";
    private static final String isDeveloperOptions = "isDeveloperOptions";

    /**
     * The int LOG_LEVE is passed by value when the class initializes, so later changes made by
     * getProperties are not handed to this logger through this argument.
     */
    private static final SRLog log = new SRLog(VideoProperties.class.getName(), Configure.LOG_LEVE);

    /**
     * The default callback does nothing, and loadProperties passes null for the listener, so a
     * caller must subclass it and reach getServerConf or getLocalProperties another way to be
     * notified.
     */
    public static class OnLoadVideoPropertiesListener {
        public void onLoadSuccess() {
        }
    }

    private static void getServerConf(final String confServerAdress, final String getConfServerAdressPath, final Properties properties, final VideoProperties.OnLoadVideoPropertiesListener listener) {
        try {
            //访问服务端地址
            String confUrl = confServerAdress + getConfServerAdressPath;
            if (confUrl == null || confUrl.equals("")) {
                getLocalProperties(properties, listener);
                return;
            }
            // These form parameters identify the client, so the server can choose which settings
            // file URL to return.
            Map<String, String> ds = new HashMap<String, String>();
            ds.put("clientversion", PubShareConfigure.versionNum);
            ds.put("clienttype", "android");
            ds.put("clientmodel", "video");
            log.E("org.fenratia.VideoProperties......getServerConf....:" + confUrl + "?clientversion="
                    + PubShareConfigure.versionNum + "&clienttype=android&clientmodel=video");

            final String adressIpUrl = getServer(confServerAdress);
            OkHttpUtils.post()
                    .url(confUrl)
                    .params(ds)
                    .build()
                    .execute(new GenericsCallback<ConfProPertiesBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            log.E("com.fenratia.VideoProperties...onError: " + e.getMessage() + "   i:" + i);
                            getLocalProperties(properties, listener);
                        }

                        @Override
                        public void onResponse(ConfProPertiesBean response, int i) {
                            log.E("com.fenratia.VideoProperties...onResponse: " + response);
                            // A null bean or an empty url means the server named no file, so the
                            // local resource is used instead.
                            if (response != null && response.url != null && !response.url.equals("")) {
                                try {

                                    final String downLoadUrl = downLoadUrl(response.url, adressIpUrl);
                                    log.E("com.fenratia.VideoProperties......loadProperties.....downLoadUrl:" + downLoadUrl);
                                    Request request = new Request.Builder().url(downLoadUrl).build();
                                    Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
                                    // The download runs asynchronously on OkHttp's threads, so
                                    // getProperties and the Configure writes it performs happen
                                    // off the caller's thread.
                                    call.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            getLocalProperties(properties, listener);
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            String code = response.code() + "";
                                            log.E("com.fenratia.VideoProperties..11...onResponse.....: " + code);
                                            try {
                                                //获得返回体
                                                InputStream is = response.body().byteStream();
                                                // Properties.load merges into the same object, so if
                                                // a later fallback loads the local file, keys from
                                                // this download that the local file lacks stay in
                                                // place.
                                                properties.load(is);
                                                String str_isSupportIM = properties.getProperty(isSupportIM);
                                                // isSupportIM serves as the marker of a usable
                                                // settings file; a body without it is treated as
                                                // invalid and replaced by the local resource.
                                                if (str_isSupportIM != null && !str_isSupportIM.equals("")) {
                                                    getProperties(properties, listener);
                                                } else {
                                                    getLocalProperties(properties, listener);
                                                }
                                            } catch (Exception e) {
                                                getLocalProperties(properties, listener);
                                                e.printStackTrace();
                                            } finally {
                                                // The body is closed in finally, so it is released
                                                // even when parsing throws.
                                                response.body().close();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    getLocalProperties(properties, listener);
                                    e.printStackTrace();
                                }
                            } else {
                                getLocalProperties(properties, listener);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改本地配置
     *
     * @param serverAddress
     * @param context
     */
    public static void loadProperties(String serverAddress, Context context) {
        // Storing the application context rather than the caller's context keeps it valid for
        // later URL rewriting.
        mContext = context.getApplicationContext();
        Properties properties = new Properties();
        if (StringUtil.isEmpty(serverAddress)) {
            //直接获取本地配置文件
            VideoProperties.getLocalProperties(properties, null);
        } else {
            // SSL setup for OkHttp is done before any request to the configuration server.
            GalmeVelSDK.getInstance().initOkHttpSSL();
            String getConfServerAdressPath = ToolsUtil.getConfServerAdress(context);
            //根据设置的地址获取服务端配置文件
            VideoProperties.getServerConf(serverAddress, getConfServerAdressPath, properties, null);
        }
    }

    /**
     * Every field uses its own current value as the default, so a missing or unparsable key leaves
     * that setting unchanged. For example, with no reconnectNum key, Configure.reconnectNum keeps
     * its value.
     */
    private static void getProperties(Properties properties, OnLoadVideoPropertiesListener listener) {
        if (properties != null) {
            try {
                Configure.isSupportIM = VideoProperties.getBoolean(properties.getProperty(isSupportIM), Configure.isSupportIM);
                Configure.isNativeFile = VideoProperties.getBoolean(properties.getProperty(isNativeFile), Configure.isNativeFile);
                Configure.isLogFile = VideoProperties.getBoolean(properties.getProperty(isLogFile), Configure.isLogFile);
                Configure.isTest = VideoProperties.getBoolean(properties.getProperty(isTest), Configure.isTest);
                Configure.LOG_LEVE = VideoProperties.getInt(properties.getProperty(LOG_LEVE), Configure.LOG_LEVE);
                Configure.isCheckBack = VideoProperties.getBoolean(properties.getProperty(isCheckBack), Configure.isCheckBack);
                Configure.isStreamInfo = VideoProperties.getBoolean(properties.getProperty(isStreamInfo), Configure.isStreamInfo);
                Configure.isOpenImChat = VideoProperties.getBoolean(properties.getProperty(isOpenImChat), Configure.isOpenImChat);
                Configure.isSDKFile = VideoProperties.getBoolean(properties.getProperty(isSDKFile), Configure.isSDKFile);
                Configure.isRecord = VideoProperties.getBoolean(properties.getProperty(isRecord), Configure.isRecord);
                Configure.isOnlive = VideoProperties.getBoolean(properties.getProperty(isOnlive), Configure.isOnlive);
                Configure.isChat = VideoProperties.getBoolean(properties.getProperty(isChat), Configure.isChat);
                Configure.isGalleryPort = VideoProperties.getBoolean(properties.getProperty(isGalleryPort), Configure.isGalleryPort);
                Configure.reconnectTime = VideoProperties.getInt(properties.getProperty(reconnectTime), Configure.reconnectTime);
                Configure.reconnectNum = VideoProperties.getInt(properties.getProperty(reconnectNum), Configure.reconnectNum);
                Configure.ScreenLabelRemoveAllTimer = VideoProperties.getInt(properties.getProperty(ScreenLabelRemoveAllTimer), Configure.ScreenLabelRemoveAllTimer);
                Configure.isDeveloperOptions = VideoProperties.getBoolean(properties.getProperty(isDeveloperOptions), Configure.isDeveloperOptions);
                log.E("com.fenratia.VideoProperties...isSupportIM:" + Configure.isSupportIM + "  LOG_LEVE: "
                        + Configure.LOG_LEVE + "  isOpenImChat: " + Configure.isOpenImChat + "  isCheckBack: "
                        + Configure.isCheckBack + "   isLogFile:" + Configure.isLogFile + " isNativeFile:"
                        + Configure.isNativeFile + " isSDKFile:" + Configure.isSDKFile + " isStreamInfo:"
                        + Configure.isStreamInfo + " isRecord:" + Configure.isRecord + "  isOnlive:" + Configure.isOnlive + "   isChat:" + Configure.isChat
                + "   isGalleryPort:" + Configure.isGalleryPort + "   reconnectTime:" + Configure.reconnectTime + "   reconnectNum:" + Configure.reconnectNum +
                "   ScreenLabelRemoveAllTimer:" + Configure.ScreenLabelRemoveAllTimer + "    isDeveloperOptions:" + Configure.isDeveloperOptions);
                // Level 5 switches SRLog debug output off, and every other level switches it on.
                if (Configure.LOG_LEVE == 5) {
                    SRLog.DebugType.setSRLog(false);
                } else {
                    SRLog.DebugType.setSRLog(true);
                }
                // The three flags are pushed to ConfigureModelImpl after Configure is updated, so
                // both hold the same values.
                ConfigureModelImpl.getInstance().setSupportIM(Configure.isSupportIM);
                ConfigureModelImpl.getInstance().setNativeFile(Configure.isNativeFile);
                ConfigureModelImpl.getInstance().setSDKFile(Configure.isSDKFile);
                // File logging starts only when the flag is set and both read and write permission
                // are already granted; otherwise nothing is initialized here.
                if (Configure.isLogFile && RequestPermissionsUtil.getInstance().isReadPermission() && RequestPermissionsUtil.getInstance().isWritePermission()) {
                    PubLogUtil.initWriteToFile(Configure.isLogFile, true, "/logs/ui");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is notified even when properties is null or an exception was caught above.
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    /**
     * 本地地址 /assets/videoSetting.properties
     *
     * @param properties
     * @param listener
     */
    private static void getLocalProperties(Properties properties, OnLoadVideoPropertiesListener listener) {
        // If the resource is absent, the stream is null and Properties.load throws. That exception
        // is caught below, so getProperties never runs and the listener is not called.
        try {
            InputStream in = VideoProperties.class.getResourceAsStream(propertiesPath);
            try {
                properties.load(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            // Parsing happens only after the stream is closed by the inner finally.
            VideoProperties.getProperties(properties, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any parse failure, including a null value, " 12" with a space, or a number beyond int range,
     * yields Default.
     */
    private static int getInt(String value, int Default) {
        int itemp;
        try {
            itemp = Integer.parseInt(value);
        } catch (Exception e) {
            itemp = Default;
        }
        return itemp;
    }

    /**
     * Only the exact text "true" gives true, so "TRUE" or "yes" give false, while an empty value
     * keeps Default.
     */
    private static boolean getBoolean(String value, boolean Default) {
        boolean bool;
        try {
            if (StringUtil.isEmpty(value)) {
                return Default;
            } else {
                if (value.equals("true")) {
                    bool = true;
                } else {
                    bool = false;
                }
            }
        } catch (Exception e) {
            bool = Default;
        }
        return bool;
    }

    /**
     * InputStream转byte
     *
     * @param in
     * @return
     * @throws IOException
     */
    private static byte[] InputStreamToByte(InputStream in) throws IOException {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1) {
            bais.write(ch);
        }
        byte imgdata[] = bais.toByteArray();
        bais.close();
        return imgdata;
    }

    public static String getServer(String serverAdress) {
        String[] array = serverAdress.split(":");
        String ip = "";
        if (array.length > 2) {
            ip = array[1] + ":" + array[2];
        } else if (array.length > 1) {
            ip = array[1];
        }
        return ip;
    }

    /**
     * 传递的URL 和服务地址IP 覆盖
     *
     * @param downLoadUrl
     * @param adressIpUrl
     */
    public static String downLoadUrl(String downLoadUrl, String adressIpUrl) {
        try {
            String tempUrl = "";
            if (adressIpUrl != null && !adressIpUrl.equals("")) {
                String[] urls = downLoadUrl.split("//");
                if (urls.length > 1) {
                    String[] httpArray = urls[1].split("/");

                    if (httpArray.length > 0) {
                        String httpUrl = "";
                        // Index 0 is the original host and is skipped; the remaining segments
                        // rebuild the path, here "/conf/a.properties".
                        for (int i = 0; i < httpArray.length; i++) {
                            if (i > 0) {
                                httpUrl = httpUrl + "/" + httpArray[i];
                            }
                        }
                        tempUrl = urls[0] + adressIpUrl + httpUrl;
                    }
                }
            }
            // If adressIpUrl is empty or the URL has no "//", tempUrl stays empty and the URL is
            // left unchanged.
            if (tempUrl != null && !tempUrl.equals("")) {
                downLoadUrl = tempUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downLoadCompanyID(mContext, downLoadUrl);
    }

    /**
     * Inserts the current company id as the first path segment when ToolsUtil reports a proxy
     * domain; otherwise it returns the URL unchanged.
     */
    private static String downLoadCompanyID(Context context, String downLoadUrl) {
        if (context == null) {
            return downLoadUrl;
        }
        boolean bl = ToolsUtil.isProxyDoMain(context);
        if (!bl) {//若为false
            return downLoadUrl;
        }
        try {
            String tempUrl = "";
            if (!StringUtil.isEmpty(downLoadUrl)) {
                String[] urls = downLoadUrl.split(":");
                String protocol = urls[0];//http
                String host = downLoadUrl.split("//")[1].split("/")[0];
                String reUrl = downLoadUrl.split("//")[1].split(host)[1];//  /md/1.text
                String CompanyID = ToolsUtil.getCurrCompanyId(context);
                if (!StringUtil.isEmpty(CompanyID)) {
                    tempUrl = protocol + "://" + host + "/" + CompanyID + reUrl;
                }
            }

            if (!StringUtil.isEmpty(tempUrl)) {
                downLoadUrl = tempUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downLoadUrl;
    }
}
