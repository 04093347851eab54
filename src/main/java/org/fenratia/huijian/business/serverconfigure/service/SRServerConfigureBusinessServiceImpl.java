/*
 * Resolves which server address the client uses, stores it, and loads client configuration into
 * static settings. loadRestfulVersion splits a combined domain string into a real part and a proxy
 * part, checks both, saves them through the DAO, then posts to the server's version endpoint. If
 * the real domain cannot be reached, the failure handler retries once against the proxy domain
 * with the company ID, and the result or error goes back through the RouterCallBack.
 * loadHuiJianProperties reads a properties file from bundled assets, or from a URL the server
 * returns, falling back to the assets on failure, and copies its keys into BaseConfiguration and
 * BaseAppConfigure. init must run first because mContext is set only there and the DAO-backed
 * methods depend on serverConfigureDao. The fields isProxy, companyID and proxyDomain carry state
 * from loadRestfulVersion into its asynchronous callbacks.
 */
package org.fenratia.huijian.business.serverconfigure.service;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.builder.PostFormBuilder;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;
import com.fenratia.galmevel.common.permission.AndPermission;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.fenratia.huijian.business.serverconfigure.ServerBusinessConfigure;
import org.fenratia.huijian.business.serverconfigure.dao.ISRServerConfigureDao;
import org.fenratia.huijian.business.serverconfigure.dao.impl.SRServerConfigureDaoimpl;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.CertcodeBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ConfProPertiesBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersioSuccess;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersionBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;

/**
 * 类描述：获取服务器地址实现类
 */
@Route(path = "/srbusiness/server/configure/service")
public class SRServerConfigureBusinessServiceImpl implements ISRServerConfigureBusinessService {

    /**
     * Version written whenever no usable version is obtained: after errors, when the version URL
     * fails the IP check, and when setRestfulVersion receives an empty version.
     */
    private static final String defaultServer = "v2";

    /**
     * DAO singleton set once in init. Until then it is null, and most public methods return "",
     * null, false or nothing.
     */
    private ISRServerConfigureDao serverConfigureDao;

    /**
     * Set true only while getServerVersion retries against proxyDomain after the real domain was
     * unreachable. It is cleared on a proxy failure, after a successful version reply and at the
     * end of onErrors, which limits the retry to a single attempt.
     */
    private boolean isProxy = false;//是否正在走代理请求
    /**
     * Company ID from the latest loadRestfulVersion call. It is sent only on the proxy retry,
     * where it replaces the token as the request parameter.
     */
    private String companyID = "";
    /**
     * Proxy part cut from the latest doMain. When it is empty, a failed connection to the real
     * domain is reported instead of retried.
     */
    private String proxyDomain = "";

    /**
     * Logger tagged with this class name, created with the log level in effect when the instance
     * is built.
     */
    SRLog log = new SRLog(SRServerConfigureBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Context from init, used for every DAO and ShareUtil call, including the calls made inside
     * the HTTP callbacks.
     */
    private Context mContext;

    /**
     * 初始化
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        // The context is replaced on every init call, but the DAO is fetched only once, so
        // repeated calls keep the same DAO.
        if (serverConfigureDao == null) {
            serverConfigureDao = SRServerConfigureDaoimpl.getInstance();
        }
    }

    @Override
    public ServerConfigureEntry getLocalServerDoMain() {
        // Returns the stored server domain entry, or null before init.
        if (serverConfigureDao != null)
            return serverConfigureDao.getLocalServerDoMain(mContext);
        return null;
    }

    @Override
    public String getSharePreferDoMain() {
        // Before init, an empty string stands in for "no domain saved".
        if (serverConfigureDao == null) {
            return "";
        } else {
            return serverConfigureDao.getSharePreferDoMain(mContext);
        }
    }

    /**
     * Decides from stored values, not from the isProxy field. It is true only when the domain in
     * use equals the stored proxy domain and the stored local domain is missing or different.
     * Example: in use "a:80", proxy "a:80", local "b:80" gives true; with local also "a:80" it
     * gives false.
     */
    @Override
    public boolean isProxy() {
        if (serverConfigureDao != null) {
            String isProxyDoMain = serverConfigureDao.getSharePreferDoMain(mContext);
            String doMain = ShareUtil.getInstance().getProxyDomain(mContext);
            String lodomain = ShareUtil.getInstance().getLocalDomain(mContext);
            log.E(".....isProxy...isProxyDoMain....真正成功的doMain:" + isProxyDoMain + " 代理的doMain:" + doMain + " localDoMain: " + lodomain);
            if (isProxyDoMain != null && doMain != null && isProxyDoMain.equals(doMain)) {
                // When the local domain equals the proxy domain the two cannot be told apart, so
                // the result is false.
                if (lodomain == null || !lodomain.equals(doMain)) {
                    return true;
                } else {
                    return false;
                }
            } else return false;
        } else {
            return false;
        }
    }

    /**
     * 加载服务器版本
     * doMain中包含真正域名和代理域名
     */
    @Override
    public void loadRestfulVersion(String doMain, final String secretKey, final String token, String comPanyId, String serverVerPostfix, RouterCallBack callBack) {
        // Without init nothing happens, and the callback is never called.
        if (serverConfigureDao == null) {
            return;
        }
        // An empty input clears the global isSetServer flag and reports an error. Any non-empty
        // input sets the flag, even if the format checks below then fail.
        if (StringUtil.isEmptyOrNull(doMain)) {
            ServerBusinessConfigure.isSetServer = false;

            onPostError(16090393, 10000, "", callBack);
            return;
        } else {
            ServerBusinessConfigure.isSetServer = true;
        }

        // Kept in fields so the asynchronous failure handler in getServerVersion can retry against
        // the proxy with this company ID.
        companyID = comPanyId;
        proxyDomain = SRBusinessUtils.getProxyDomain(doMain);//裁剪代理域名

        String localDomain = SRBusinessUtils.getLocalDomain(doMain);//裁剪真正域名

        log.E("....loadRestfulVersion...11..localDomain: " + localDomain + " proxyDomain: " + proxyDomain + " companyId: " + companyID);
        //先判断真正域名 localDomain 是否带有端口
        if (SRBusinessUtils.isUrlPort(localDomain)) {
            //保存真正的域名
            log.E("....loadRestfulVersion..33..loadRestfulVersion....localDomain:保存.....localDomain:" + localDomain);
            // The real domain is saved before the proxy is checked, so it stays saved even when
            // the proxy then fails its check and an error is returned.
            serverConfigureDao.updateLocalDomain(mContext, localDomain);
            if (SRBusinessUtils.isUrlPort(proxyDomain)) {
                log.E("....loadRestfulVersion.77...loadRestfulVersion....proxyDomain: 符合规则保存proxyDomain,companyId" + proxyDomain + "..............." + companyID);
                serverConfigureDao.updateProxyDomain(mContext, proxyDomain, comPanyId);
            } else {
                log.E("....loadRestfulVersion.44...loadRestfulVersion....proxyDomain: 代理不符合规则，不保存...1");
                // A missing proxy is not an error. The saved proxy and its company ID are cleared
                // so that isProxy() and isDisConnectWS no longer see an earlier proxy.
                if (StringUtil.isEmptyOrNull(proxyDomain)) {
                    log.E("....loadRestfulVersion..66...loadRestfulVersion....proxyDomain:保存, 代理保存为空");
                    serverConfigureDao.updateProxyDomain(mContext, "", "");
                } else {
                    log.E("....loadRestfulVersion..55..loadRestfulVersion....proxyDomain: 不保存, 返回错误...2");
                    // A proxy that is present but fails the port check stops the flow before any
                    // request is sent.
                    onPostError(15794182, 107, "代理服务器格式错误", callBack);
                    return;
                }
            }

            // The first request always goes to the real domain with an empty company ID, so
            // getServerVersion sends the token. The proxy is tried only from that request's
            // failure handler.
            getServerVersion(localDomain, secretKey, token, "", serverVerPostfix, callBack);
        } else {
            log.E("....loadRestfulVersion.22...loadRestfulVersion....localDomain: 不保存, 返回错误");
            // The real domain failed the port check, so nothing is saved and no request is made.
            onPostError(15794180, 107, "服务器格式错误", callBack);
        }
    }

    @Override
    public void loadHuiJianProperties(String doMain, Context contet, boolean isVideo) {
        // A new Properties object for each call, shared by every fallback path of this load.
        // Properties.load adds to existing entries, so an asset load after a partly read server
        // file overwrites matching keys and keeps the others.
        Properties properties = new Properties();
        // An empty doMain loads the bundled assets at once. Otherwise the config path comes from
        // getConfServerAdress and the rest runs asynchronously in getServerConf.
        if (StringUtil.isEmptyOrNull(doMain)) {
            log.E(".....loadProperties.........获取本地的配置文件......video:" + isVideo);
            getLocalSRhuiJianProperties(properties, isVideo);
        } else {
            String adressIpUrl = getConfServerAdress(mContext);
            getServerConf(doMain, adressIpUrl, properties, isVideo);
        }

    }

    /**
     * 获取保存当前登录的企业序号
     *
     * @param context
     * @return
     */

    @Override
    public String getLoginCompanyID(Context context) {
        // init must have run first, because the DAO is used here without a null check. Returns the
        // company ID saved by setRestfulVersion or by the error paths.
        return serverConfigureDao.getLoginCompanyID(context);
    }

    @Override
    public void checkEnterpriseCode(String doMain, String appId, final String companyCode, final RouterCallBack callBack) {
        // Any empty argument returns silently without calling the callback.
        if (StringUtil.isEmptyOrNull(doMain)) return;
        if (StringUtil.isEmptyOrNull(appId)) return;
        if (StringUtil.isEmptyOrNull(companyCode)) return;

        // This local hides the companyID field. The ID is sent empty unless the stored domain is a
        // proxy one; in that case a missing saved ID also returns silently.
        String companyID = "";
        if (SRBusinessUtils.isProxyDoMain(mContext)) {
            companyID = serverConfigureDao.getLoginCompanyID(mContext);
            if (StringUtil.isEmptyOrNull(companyID)) return;
        }
        try {
            String url = doMain + "/user/checkCertcode";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appId", appId);
            params.put("companyID", companyID);
            params.put("corporationCode", companyCode);

            log.E("...checkEnterpriseCode.............appId:" + appId + "  companyId：" + companyID + "  companyCode:" + companyCode);

            // Form POST with a 10-second connect timeout. The outcome arrives through the
            // GenericsCallback below, which parses the body into CertcodeBean.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
            postFormBuilder.params(params).build().connTimeOut(10000).execute(new GenericsCallback<CertcodeBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    log.E("......checkEnterpriseCode.....onError.....getMessage:" + e.getMessage());
                    // The entered code is saved even when the request fails, so it is stored
                    // whatever the outcome.
                    if (serverConfigureDao != null) {
                        serverConfigureDao.setCorporationCode(mContext, companyCode);
                    }
                    callBack.onRouterCallBackError(new RouterError(100, ""));
                }

                @Override
                public void onResponse(CertcodeBean jsonBean, int id) {
                    log.E("..checkEnterpriseCode..........onResponse..." + jsonBean);

                    if (serverConfigureDao != null) {
                        serverConfigureDao.setCorporationCode(mContext, companyCode);
                    }
                    if (jsonBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, ""));
                    } else {
                        String code = jsonBean.code;
                        // Success is a code equal to Certcode.HTTP_SUCCESS_CODE; the bean is
                        // passed on with state 200.
                        if (code != null && code.equals(ServerBusinessConfigure.Certcode.HTTP_SUCCESS_CODE)) {
                            callBack.onRouterCallBackResult(mContext, 200, jsonBean);
                        } else {
                            try {
                                // errorCode is preferred over code, and either is parsed as an
                                // integer; for example, errorCode "1002" gives RouterError(1002,
                                // ""). A non-numeric value, or a null code with no errorCode,
                                // throws NumberFormatException and falls back to the generic 100.
                                if (jsonBean.errorCode == null) {
                                    callBack.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                                } else {
                                    callBack.onRouterCallBackError(new RouterError(Integer.valueOf(jsonBean.errorCode), ""));
                                }
                            } catch (NumberFormatException e) {
                                callBack.onRouterCallBackError(new RouterError(100, ""));
                                e.printStackTrace();
                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request report the same generic
            // 100.
            callBack.onRouterCallBackError(new RouterError(100, ""));
            e.printStackTrace();
        }
    }

    /**
     * Loads the video or general asset file from the classpath into the given Properties, then
     * applies it. Any failure is logged and nothing is applied; a missing resource gives a null
     * stream, and loading that throws.
     */
    private void getLocalSRhuiJianProperties(Properties properties, boolean isVideo) {
        try {
            log.E("SRServerConfigureBusinessServiceImpl.......读取本地配置文件......");
            if (isVideo) {
                // try-with-resources closes the stream even when load throws.
                try (InputStream in = SRServerConfigureBusinessServiceImpl.class.getResourceAsStream("/assets/videoSetting.properties")) {
                    properties.load(in);
                }
            } else {
                try (InputStream in = SRServerConfigureBusinessServiceImpl.class.getResourceAsStream("/assets/srhuijian_properties.properties")) {
                    properties.load(in);
                }
            }
            getProperties(properties, isVideo);
        } catch (Exception e) {
            log.E("SRServerConfigureBusinessServiceImpl.......读取本地配置文件......ex:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Two-step fetch. First it POSTs the client version, type and model to the config path and
     * reads a URL from the reply; then it GETs that URL and loads the body as properties. A
     * failure at either step falls back to the bundled assets.
     */
    private void getServerConf(final String doMain, String confServerAdress, final Properties properties, final boolean isVideo) {
        try {
            String confServerUrl = doMain + confServerAdress;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("clientversion", PubShareConfigure.versionNum);
            params.put("clienttype", "android");
            if (isVideo) {
                params.put("clientmodel", "video");

            } else {
                params.put("clientmodel", "all");
            }
            // Base address passed with the reply's url to SRBusinessUtils.downLoadUrl to build the
            // download address.
            final String adressIpUrl = SRBusinessUtils.getServerConfigUrl(doMain);

            // The joined URL must pass StringUtil.isIP; otherwise no request is made and the
            // assets are loaded straight away.
            if (!StringUtil.isIP(confServerUrl)) {
                log.E("......loadProperties......getServerConf......ip地址错误，走本地配置文件.....");
                getLocalSRhuiJianProperties(properties, isVideo);
            } else {
                log.E("......loadProperties......getServerConf..wwwwwww....confServerAdress: " + confServerUrl + "   adressIpUrl:" + adressIpUrl);
                PostFormBuilder postFormBuilder = OkHttpUtils.post().url(confServerUrl);
                postFormBuilder.params(params).build().execute(new GenericsCallback<ConfProPertiesBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        log.E("......loadProperties......getServerConf.....onError.....getMessage:" + e.getMessage());
                        getLocalSRhuiJianProperties(properties, isVideo);
                    }

                    @Override
                    public void onResponse(ConfProPertiesBean jsonBean, int id) {
                        log.E("......loadProperties......getServerConf......onResponse...jsonBean:" + GsonUtil.gsonString(jsonBean));
                        try {
                            // A missing reply or an empty url means there is no server file, so
                            // the assets are used.
                            if (jsonBean == null || jsonBean.url == null || jsonBean.url.equals("")) {
                                getLocalSRhuiJianProperties(properties, isVideo);
                            } else {
                                final String downLoadUrl = SRBusinessUtils.downLoadUrl(mContext, jsonBean.url, adressIpUrl);
                                log.E("......loadProperties......getServerConf....end..onResponse.......downLoadUrl: " + downLoadUrl);
                                Request request = new Request.Builder().url(downLoadUrl).build();
                                // The download uses the raw OkHttp client. Its callbacks run on an
                                // OkHttp worker thread, so getProperties writes the static
                                // settings from that thread.
                                OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        getLocalSRhuiJianProperties(properties, isVideo);
                                        log.E("......loadProperties......getServerConf.....onFailure...e:" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(Call call, final Response response) throws IOException {
                                        InputStream inputStream;
                                        try {
                                            inputStream = response.body().byteStream();
                                            properties.load(inputStream);
                                            // A downloaded file counts as valid only if it has the
                                            // key checked for its kind: isSupportIM for video,
                                            // appId otherwise. If that value is missing or empty,
                                            // the assets are loaded on top of what was read.
                                            if (isVideo) {
                                                String serverAdress = properties.getProperty("isSupportIM");

                                                log.E("......loadProperties......getServerConf...onResponse00...serverAdress:" + serverAdress);
                                                if (serverAdress != null && !serverAdress.equals("")) {
                                                    getProperties(properties, isVideo);
                                                } else {
                                                    getLocalSRhuiJianProperties(properties, isVideo);
                                                }
                                            } else {
                                                String app_id = properties.getProperty("appId");

                                                log.E("......loadProperties......getServerConf...onResponse11...app_id:" + app_id);
                                                if (app_id != null && !app_id.equals("")) {
                                                    getProperties(properties, isVideo);
                                                } else {
                                                    getLocalSRhuiJianProperties(properties, isVideo);
                                                }
                                            }
                                        } catch (Exception e1) {
                                            log.E("......loadProperties......getServerConf...Exception00...e:" + e1.getMessage());
                                            getLocalSRhuiJianProperties(properties, isVideo);
                                            e1.printStackTrace();
                                        } finally {
                                            // Closes the response on every path, including after a
                                            // parse failure.
                                            response.close();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            log.E("......loadProperties......getServerConf..Exception11...e:" + e.getMessage());
                            getLocalSRhuiJianProperties(properties, isVideo);
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            log.E("......loadProperties......getServerConf..Exception22...e:" + e.getMessage());
            getLocalSRhuiJianProperties(properties, isVideo);
            e.printStackTrace();
        }
    }

    /**
     * 获取配置文件的接口路径，走代理且有企业序号时路径带企业序号
     *
     * @return
     */
    private String getConfServerAdress(Context context) {
        // Uses isProxy(), which checks the stored domains, not the retry field. Example: a proxied
        // domain with company "123" gives "/123/huijian4/v1/clientconf/path".
        String companyId = getLoginCompanyID(context);
        String confServerAdress;
        if (isProxy() && !StringUtil.isEmptyOrNull(companyId)) {
            confServerAdress = "/" + companyId + "/huijian4/v1/clientconf/path";
        } else {
            confServerAdress = "/huijian4/v1/clientconf/path";
        }

        return confServerAdress;
    }

    /**
     * Copies properties into static settings shared across the app, so the last load to finish
     * decides the values. A null Properties is only logged.
     */
    private void getProperties(Properties properties, boolean isVideo) {
        if (properties != null) {
            if (isVideo) {
                // In the video branch each lookup receives the current static value as its second
                // argument.
                BaseConfiguration.isSupportIM = SRBusinessUtils.getBoolean(properties.getProperty("isSupportIM"), BaseConfiguration.isSupportIM);
                BaseConfiguration.isNativeFile = SRBusinessUtils.getBoolean(properties.getProperty("isNativeFile"), BaseConfiguration.isNativeFile);
                BaseConfiguration.isLogFile = SRBusinessUtils.getBoolean(properties.getProperty("isLogFile"), BaseConfiguration.isLogFile);
                BaseAppConfigure.LOG_LEVE = SRBusinessUtils.getInt(properties.getProperty("LOG_LEVE"), BaseAppConfigure.LOG_LEVE);
                BaseConfiguration.isCheckBack = SRBusinessUtils.getBoolean(properties.getProperty("isCheckBack"), BaseConfiguration.isCheckBack);
                BaseConfiguration.isStreamInfo = SRBusinessUtils.getBoolean(properties.getProperty("isStreamInfo"), BaseConfiguration.isStreamInfo);
                BaseConfiguration.isOpenImChat = SRBusinessUtils.getBoolean(properties.getProperty("isOpenImChat"), BaseConfiguration.isOpenImChat);
                BaseConfiguration.isSDKFile = SRBusinessUtils.getBoolean(properties.getProperty("isSDKFile"), BaseConfiguration.isSDKFile);
                BaseConfiguration.isRecord = SRBusinessUtils.getBoolean(properties.getProperty("isRecord"), BaseConfiguration.isRecord);
                BaseConfiguration.isOnlive = SRBusinessUtils.getBoolean(properties.getProperty("isOnlive"), BaseConfiguration.isOnlive);
                BaseConfiguration.isChat = SRBusinessUtils.getBoolean(properties.getProperty("isChat"), BaseConfiguration.isChat);
                BaseConfiguration.isGalleryPort = SRBusinessUtils.getBoolean(properties.getProperty("isGalleryPort"), BaseConfiguration.isGalleryPort);
                BaseConfiguration.reconnectTime = SRBusinessUtils.getInt(properties.getProperty("reconnectTime"), BaseConfiguration.reconnectTime);
                BaseConfiguration.reconnectNum = SRBusinessUtils.getInt(properties.getProperty("reconnectNum"), BaseConfiguration.reconnectNum);
                BaseConfiguration.ScreenLabelRemoveAllTimer = SRBusinessUtils.getInt(properties.getProperty("ScreenLabelRemoveAllTimer"), BaseConfiguration.ScreenLabelRemoveAllTimer);
                BaseConfiguration.isDeveloperOptions = SRBusinessUtils.getBoolean(properties.getProperty("isDeveloperOptions"), BaseConfiguration.isDeveloperOptions);
                BaseConfiguration.isJoinOrLeaveMeetingMsg = SRBusinessUtils.getBoolean(properties.getProperty("isJoinOrLeaveMeetingMsg"), BaseConfiguration.isJoinOrLeaveMeetingMsg);
                log.E("SRServerConfigureBusinessServiceImpl...getProperties..isSupportIM:" + BaseConfiguration.isSupportIM
                        + "  LOG_LEVE: " + BaseAppConfigure.LOG_LEVE + "  isOpenImChat: " + BaseConfiguration.isOpenImChat + "  isCheckBack: " + BaseConfiguration.isCheckBack
                        + "   isLogFile:" + BaseConfiguration.isLogFile + " isNativeFile:" + BaseConfiguration.isNativeFile + " isSDKFile:" + BaseConfiguration.isSDKFile
                        + " isStreamInfo:" + BaseConfiguration.isStreamInfo + " isRecord:" + BaseConfiguration.isRecord + "  isOnlive:" + BaseConfiguration.isOnlive
                        + "   isChat:" + BaseConfiguration.isChat + "   isGalleryPort:" + BaseConfiguration.isGalleryPort + "   reconnectTime:" + BaseConfiguration.reconnectTime
                        + "   reconnectNum:" + BaseConfiguration.reconnectNum + "   ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer
                        + "    isDeveloperOptions:" + BaseConfiguration.isDeveloperOptions
                        + "   isJoinOrLeaveMeetingMsg:" + BaseConfiguration.isJoinOrLeaveMeetingMsg);//入会和离会提示控制
                //初始化日志
                if (BaseAppConfigure.LOG_LEVE == 5) {
                    SRLog.DebugType.setSRLog(false);
                } else {
                    SRLog.DebugType.setSRLog(true);
                }
                // File logging starts only when isLogFile is set and both external-storage
                // permissions are already granted; otherwise no file logging is set up here.
                if (BaseConfiguration.isLogFile && AndPermission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    org.fenratia.pub.PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");
                }
            } else {
                BaseConfiguration.VERSION_UPDATE = SRBusinessUtils.getBoolean(properties.getProperty("VERSION_UPDATE"), BaseConfiguration.VERSION_UPDATE);
                // appId and secretKey are assigned as read, so a missing key sets them to null.
                BaseConfiguration.appId = properties.getProperty("appId");
                BaseConfiguration.secretKey = properties.getProperty("secretKey");
                // In this branch LOG_LEVE, isVpnModule and WS_SSL get fixed second arguments (0,
                // false, false) rather than their current values, unlike the video branch.
                BaseAppConfigure.LOG_LEVE = SRBusinessUtils.getInt(properties.getProperty("LOG_LEVE"), 0);
                BaseConfiguration.isVpnModule = SRBusinessUtils.getBoolean(properties.getProperty("isVpnModule"), false);
                BaseConfiguration.pushServer_WSPort = SRBusinessUtils.getString(properties.getProperty("WS_PORT"), BaseConfiguration.pushServer_WSPort);
                String pushServer_WSPort = properties.getProperty("WS_PORT");
                if (!StringUtil.isEmptyOrNull(pushServer_WSPort)) {
                    BaseConfiguration.pushServer_WSPort = pushServer_WSPort;
                }

                BaseConfiguration.pushServer_ssl = SRBusinessUtils.getBoolean(properties.getProperty("WS_SSL"), false);

                log.E("SRServerConfigureBusinessServiceImpl......getProperties appId: " + BaseConfiguration.appId
                        + " secretKey: ***" + "    VERSION_UPDATE:" + BaseConfiguration.VERSION_UPDATE
                        + "   LOG_LEVE:" + BaseAppConfigure.LOG_LEVE + "   isVpnModule:" + BaseConfiguration.isVpnModule + "    pushServer_WSPort:" + BaseConfiguration.pushServer_WSPort
                        + "   pushServer_WSType:" + BaseConfiguration.pushServer_WSType);

                if (BaseAppConfigure.LOG_LEVE == 5) {
                    SRLog.DebugType.setSRLog(false);
                } else {
                    SRLog.DebugType.setSRLog(true);
                }
            }
            //保存本地文件配置
            if (serverConfigureDao != null)
                serverConfigureDao.updateLocalProperties(mContext);
        } else {
            log.E("SRServerConfigureBusinessServiceImpl........properties  is null");
        }
    }

    private void onPostVersion(String restfulVersion, String doMain, String companyId, RouterCallBack callBack) {
        // A null callback is ignored. Otherwise the version and domain are wrapped in
        // RestfulVersioSuccess and sent with state 200.
        if (callBack != null) {
            callBack.onRouterCallBackResult(mContext, 200, new RestfulVersioSuccess(restfulVersion, doMain, ""));
        }
    }

    private void onPostError(int code, int state, String description, RouterCallBack callBack) {
        if (callBack != null) {
            // Argument order matters: state becomes RouterError's first argument and code its
            // second.
            callBack.onRouterCallBackError(new RouterError(state, code, description));
        }
    }

    /**
     * POSTs secretKey plus either companyID (proxy attempt) or token (first attempt) to doMain +
     * serverVerPostfix, with a 10-second connect timeout. A failure whose message lacks "404"
     * counts as unreachable and leads to the single proxy retry. A 404 goes to onErrors, which
     * treats it as version v2. A code "200" reply stores the version and domain through
     * setRestfulVersion.
     */
    private void getServerVersion(final String doMain, final String secretKey, final String token, final String companyId, final String serverVerPostfix, final RouterCallBack callback) {
        try {
            // An empty secretKey stops here, before any request is sent.
            if (secretKey == null || secretKey.equals("")) {
                onErrors(15798273, 107, "", mContext, doMain, companyId, callback);
            } else {
                if (doMain != null && !doMain.equals("")) {
                    String overrideServerUrl = doMain + serverVerPostfix;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("secretKey", secretKey);
                    // An empty companyId marks the first, real-domain attempt, which authenticates
                    // with the token instead.
                    if (!TextUtils.isEmpty(companyId)) {
                        params.put("companyID", companyId);
                        log.E("....loadRestfulVersion..1010...setVersion....URL: " + overrideServerUrl + "?secretKey=***" + "&companyID=" + companyId);
                    } else {
                        params.put("token", token);
                        log.E("....loadRestfulVersion.11111...setVersion....URL: " + overrideServerUrl + "?secretKey=***" + "&token=***");
                    }
                    boolean isIp = StringUtil.isIP(overrideServerUrl);
                    // If the URL fails the IP check, an error is reported. Except on box
                    // platforms, v2 and this domain are also stored and the saved company ID is
                    // cleared.
                    if (!isIp) {
                        log.E("....loadRestfulVersion...121212.....ip地址是否包含特殊字符...");
                        onPostError(16090402, 107, "", callback);
                        if (!PlatFormTypeUtil.isBox()) {
                            ShareUtil.getInstance().setRestfulVersion(mContext, defaultServer);
                            ShareUtil.getInstance().setDoMain(mContext, doMain);
                            ShareUtil.getInstance().setLoginCompanyID(mContext, "");//不走直接登录
                        }
                    } else {
                        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(overrideServerUrl);
                        postFormBuilder.params(params).build().connTimeOut(10000).execute(new GenericsCallback<RestfulVersionBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                String msg = e.getMessage();
                                boolean isNotConnect = true;
                                // Only the message text is checked. A message containing "404"
                                // sets isNotConnect false and leads to onErrors with 15798277, the
                                // v2 fallback; any other message, or none, counts as unreachable.
                                if (msg != null && msg.indexOf("404") > -1) {
                                    isNotConnect = false;
                                }

                                log.E("....loadRestfulVersion..131313.onError...setVersion.错误...111.." + msg + "  isNotConnect: " + isNotConnect);
                                if (isNotConnect) {
                                    log.E("....loadRestfulVersion..141414.onError....服务器连接失败");
                                    // On the first failure with no proxy, the error is reported
                                    // and the defaults are stored. With a proxy, the flag is set
                                    // and the request is retried once on proxyDomain with
                                    // companyID.
                                    if (!isProxy) {
                                        if (StringUtil.isEmptyOrNull(proxyDomain)) {
                                            onPostError(16090402, 107, "", callback);
                                            if (!PlatFormTypeUtil.isBox()) {
                                                ShareUtil.getInstance().setRestfulVersion(mContext, defaultServer);
                                                ShareUtil.getInstance().setDoMain(mContext, doMain);
                                                ShareUtil.getInstance().setLoginCompanyID(mContext, "");//不走直接登录
                                            }
                                        } else {
                                            isProxy = true;
                                            log.E("....loadRestfulVersion......161616....开始走代理.....proxyDomain:" + proxyDomain);
                                            getServerVersion(proxyDomain, secretKey, token, companyID, serverVerPostfix, callback);
                                        }
                                    } else {
                                        // A failure during the proxy retry clears the flag and
                                        // reports an error, with no further retry.
                                        isProxy = false;
                                        onPostError(16090402, 107, "", callback);
                                    }
                                } else {
                                    onErrors(15798277, 107, "", mContext, doMain, companyId, callback);
                                }
                            }

                            @Override
                            public void onResponse(RestfulVersionBean jsonBean, int id) {
                                log.E("....loadRestfulVersion...onResponse.191919..jsonBean:" + jsonBean);
                                if (jsonBean != null) {
                                    try {
                                        String code = jsonBean.code;
                                        // A null bean, or a reply with an empty code, ends here
                                        // without calling the callback.
                                        if (!StringUtil.isEmptyOrNull(code)) {
                                            if (code.equals("200")) {
                                                String version = "";
                                                if (jsonBean.data != null) {
                                                    version = jsonBean.data.version;
                                                    // Only a non-empty version is saved here;
                                                    // setRestfulVersion saves again and uses v2 when it
                                                    // is empty.
                                                    if (!StringUtil.isEmptyOrNull(version)) {
                                                        serverConfigureDao.setRestfulVersion(mContext, version);
                                                    }
                                                }
                                                setRestfulVersion(mContext, version, doMain, companyId, callback);
                                                // Clears the retry flag so the next load starts with
                                                // the real domain.
                                                isProxy = false;
                                            } else {
                                                // A numeric errorCode is passed on as the code with
                                                // state 100. A null errorCode uses a fixed code; an
                                                // unparsable one is caught below.
                                                if (jsonBean.errorCode == null) {
                                                    onErrors(16090392, 10000, "", mContext, doMain, companyId, callback);
                                                } else {
                                                    onErrors(Integer.parseInt(jsonBean.errorCode), 100, "", mContext, doMain, companyId, callback);
                                                }
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        onErrors(16090391, 10000, "", mContext, doMain, companyId, callback);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    onErrors(15798274, 107, "", mContext, doMain, companyId, callback);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request end in onErrors with a
            // fixed code.
            onErrors(16090392, 10000, "", mContext, doMain, companyId, callback);
            e.printStackTrace();
        }
    }

    private void setRestfulVersion(Context context, String version, String doMain, String companyId, RouterCallBack callBack) {
        // Must run before the domain and company ID are overwritten, because isDisConnectWS
        // compares against the saved values.
        isDisConnectWS(context, doMain, companyId);
        // An empty version stores v2 but saves no domain and calls no callback for this load.
        // onErrors avoids this by passing "v2" explicitly, so its 404 path does post a success.
        if (TextUtils.isEmpty(version)) {
            serverConfigureDao.setRestfulVersion(context, defaultServer);
        } else {
            serverConfigureDao.setRestfulVersion(context, version);
        }

        if (!TextUtils.isEmpty(version)) {
            serverConfigureDao.setDoMain(context, doMain);
            serverConfigureDao.setLoginCompanyID(context, companyId);

            // Logs the saved company ID next to the DAO's stored proxy company ID and login
            // company ID.
            org.fenratia.pub.PubLogUtil.writeToFile("", "保存真正的....SRServerConfigureBusinessServiceImpl...242424.....onVersion....." +
                    "保存companyId：" + companyId + " getCompanyID: " + serverConfigureDao.getLocalServerDoMain(context).getProxyCompanyId() + " getLoginCompanyID:" + serverConfigureDao.getLoginCompanyID(context) + " doMain:" + doMain);
            onPostVersion(version, doMain, companyId, callBack);
        } else {
            log.E("setRestfulVersion...setVersion..错误..26262626.version为空.");
        }
    }

    private void onErrors(int code, int state, String description, Context context, String doMain, String companyId, RouterCallBack callBack) {
        // 15798277 is the 404 path. It becomes a success with version v2 and this domain, so the
        // caller gets a RestfulVersioSuccess instead of an error.
        if (code == 15798277) {
            log.E("....onErrors...282828..request..... failed..... 404");
            setRestfulVersion(context, "v2", doMain, companyId, callBack);//走v2
        } else {
            // Every other code stores v2. During the proxy retry it also saves the proxy domain
            // and company ID through ShareUtil and reports the given code and state. Outside the
            // retry it reports the fixed 16090402/107 pair used for connection failures.
            serverConfigureDao.setRestfulVersion(context, defaultServer);
            if (isProxy) {
                log.E("....onErrors....292929.....代理也失败了......doMain:" + doMain + " companyId:" + companyId);
                ShareUtil.getInstance().setDoMain(context, doMain);
                ShareUtil.getInstance().setLoginCompanyID(context, companyId);
                onPostError(code, state, description, callBack);
            } else {
                onPostError(16090402, 107, "", callBack);
            }
        }
        // Runs on every path, so the next load starts from the real domain.
        isProxy = false;
    }

    /**
     * Posts "disconnect_ws" on the event bus when the domain being saved differs from the stored
     * one. If a proxy domain is stored, a change of company ID also triggers it. Example: stored
     * "a:80" and "1", new "a:80" and "2": with a proxy stored the event is posted, without one it
     * is not.
     */
    private void isDisConnectWS(Context context, String doMain, String companyId) {
        if (serverConfigureDao != null) {
            String oldDoMain = serverConfigureDao.getSharePreferDoMain(context);
            String proxyDoMain = ShareUtil.getInstance().getProxyDomain(context);
            log.E("setupWebSocket........doMain:" + doMain + "   oldDoMain:" + oldDoMain + "   proxyDoMain:" + proxyDoMain);
            if (!StringUtil.isEmptyOrNull(proxyDoMain)) {//企业序号方式
                String oldCompanyId = serverConfigureDao.getLoginCompanyID(context);//之前保存的企业序号
                log.E("setupWebSocket.......companyId:" + companyId + "  oldCompanyId:" + oldCompanyId);
                if (!oldDoMain.equals(doMain) || !oldCompanyId.equals(companyId)) {
                    EventBusHander.getInstance().handMessageEvent("disconnect_ws", "");
                }
            } else {
                if (!oldDoMain.equals(doMain)) {//非企业序号方式
                    EventBusHander.getInstance().handMessageEvent("disconnect_ws", "");
                }
            }
        }
    }

    /**
     * Intentionally empty: any key and message passed here are ignored.
     */
    @Override
    public void handerMessage(String key, String message) {

    }
}
