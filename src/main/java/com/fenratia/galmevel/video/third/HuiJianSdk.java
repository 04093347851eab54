/*
 * Entry point for host apps, as a lazily created singleton, to start, join and end meetings, log
 * in, and query meetings and participants. start and join first initialize the native SDK if
 * needed and store the token. They then ask the server-configure service to load the REST version,
 * and only its success callback makes the matching ThirdApi call with SRUtil's server URL.
 * Failures are not returned but reported through HuiJianSDKEvent.onMeetingState. If the configure
 * service is missing, those calls return silently with no event.
 */
package com.fenratia.galmevel.video.third;

import android.content.Context;

import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.SRErrCode;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.TokenUtil;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.http.callback.OnMeetingListCallBack;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import org.fenratia.galmevel.util.SoFileUtils;

public class HuiJianSdk implements IHuiJianSdk {
    private static HuiJianSdk meetingManage;

    private HuiJianSdk() {
    }

    public static HuiJianSdk getInstance() {
        if (meetingManage == null) {
            synchronized (HuiJianSdk.class) {
                if (meetingManage == null) {
                    meetingManage = new HuiJianSdk();
                }
            }
        }
        return meetingManage;
    }

    /**
     * Does nothing once GalmeVelSDK reports it is initialized. With software encoding, the asset
     * files are written first and loadInitSdk runs from the completion callback, so initialization
     * can finish after initSDK returns. With hardware encoding it runs immediately.
     */
    private void initSDK(Context context) {
        if (!GalmeVelSDK.getInstance().isInitialized()) {
            if (!ToolsVideoUtil.isUseHardEncode()) {
                SoFileUtils.getInstance(context).initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        loadInitSdk();
                    }

                    @Override
                    public void onError() {
                        // On asset write failure, SDK_INIT_FAILED is reported with an empty
                        // conference id, and loadInitSdk is never called.
                        HuiJianSDKEvent.getInstance().onMeetingState("", SRErrCode.Conf.SDK_INIT_FAILED, "sdk初始化失败");

                    }
                });
            } else {
                loadInitSdk();
            }
        }
    }

    private void loadInitSdk() {
        // Success is judged afterwards by isInitialized, not by a return value. A false result is
        // reported as SDK_INIT_FAILED.
        GalmeVelSDK.getInstance().initialize(ConfigureModelImpl.getInstance().isSDKFile(),
                BaseConfiguration.isH264, BaseConfiguration.platformType, ToolsVideoUtil.isUseHardEncode());
        if (!GalmeVelSDK.getInstance().isInitialized()) {
            HuiJianSDKEvent.getInstance().onMeetingState("", SRErrCode.Conf.SDK_INIT_FAILED, "sdk初始化失败");
        }
    }

    @Override
    public void startMeeting(final Context context, final String appId, final String appScreat,
                             final String baseUrl, final String uid, String token, final String nickName,
                             final String confId, final String confPwd, final boolean isVideo) {
        // With software encoding, SDK initialization may still be running while the version
        // request below is sent. The two are not ordered.
        initSDK(context);
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance()
                .getSRServerConfigureBusinessService(context);
        if (serverConfigureBusinessService == null) return;
        // The company id is derived from confId by SRUtil, and the raw token is sent with the
        // version request.
        serverConfigureBusinessService.loadRestfulVersion(baseUrl, appScreat, token, SRUtil.getConfCompanyID(confId),
                "/api/version/get", new RouterCallBack() {
                    @Override
                    public void onRouterCallBackResult(Context context, int what, Object... obj) {
                        // isVideo picks the video or audio-only start. Both get the same
                        // arguments, including the server URL that SRUtil returns at callback
                        // time.
                        if (isVideo)
                            ThirdApi.getIntance(context).startMeeting(context, SRUtil.getServerUrl(context), appId, appScreat, baseUrl,
                                    BaseConfiguration.CONNECT_JOIN_URL, uid, nickName, confId, confPwd);
                        else
                            ThirdApi.getIntance(context).startAudioMeeting(context, SRUtil.getServerUrl(context), appId, appScreat, baseUrl,
                                    BaseConfiguration.CONNECT_JOIN_URL, uid, nickName, confId, confPwd);
                    }

                    @Override
                    public void onRouterCallBackError(RouterError error) {
                        // The error carries confId so listeners can tell which meeting failed to
                        // connect.
                        HuiJianSDKEvent.getInstance().onMeetingState(confId, SRErrCode.Conf.CONNECTERROR, "服务器连接失败");
                    }
                });


    }

    @Override
    public void joinMeeting(final Context context, final String appId, final String appScreat, final String baseUrl,
                            final String uid, String token, final String nickName, final String confId, final String confPwd) {
        initSDK(context);
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance()
                .getSRServerConfigureBusinessService(context);
        if (serverConfigureBusinessService == null) return;
        serverConfigureBusinessService.loadRestfulVersion(baseUrl, appScreat, token, SRUtil.getConfCompanyID(confId),
                "/api/version/get", new RouterCallBack() {
                    @Override
                    public void onRouterCallBackResult(Context context, int what, Object... obj) {
                        // Join has no audio-only variant and always goes to ThirdApi.joinMeeting.
                        ThirdApi.getIntance(context).joinMeeting(context, SRUtil.getServerUrl(context), appId, appScreat, baseUrl,
                                BaseConfiguration.CONNECT_JOIN_URL, uid, nickName, confId, confPwd);
                    }

                    @Override
                    public void onRouterCallBackError(RouterError error) {
                        HuiJianSDKEvent.getInstance().onMeetingState(confId, SRErrCode.Conf.CONNECTERROR, "服务器连接失败");

                    }
                });


    }

    @Override
    public void endMeeting(final Context context) {
        // Ending also runs initSDK before delegating to ThirdApi, with no server round trip.
        initSDK(context);
        ThirdApi.getIntance(context).endMeeting();
    }

    /**
     * 登录
     *
     */
    @Override
    public void onLogin(final Context context, final String userName, final String password,
                        final String appKey, final String secret, final String baseUrl, final String companyId) {
        // Unlike start and join, login neither initializes the SDK nor stores a token. The version
        // request is sent with an empty token and the given companyId.
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance()
                .getSRServerConfigureBusinessService(context);
        if (serverConfigureBusinessService == null) return;
        serverConfigureBusinessService.loadRestfulVersion(baseUrl, secret, "", companyId,
                "/api/version/get", new RouterCallBack() {
                    @Override
                    public void onRouterCallBackResult(Context context, int i, Object... objects) {

                        // Passes baseUrl and the SRUtil server URL to ThirdApi as separate
                        // arguments.
                        ThirdApi.getIntance(context).onLogin(context, userName, password,
                                appKey, secret, baseUrl, SRUtil.getServerUrl(context), BaseConfiguration.CONNECT_JOIN_URL);
                    }

                    @Override
                    public void onRouterCallBackError(RouterError routerError) {
                        HuiJianSDKEvent.getInstance().onMeetingState("", SRErrCode.Conf.CONNECTERROR, "服务器连接失败");

                    }
                });


    }

    @Override
    public boolean onBackMeeting(Context context) {
        initSDK(context);
        // Returns ThirdApi's answer directly, with no server request.
        return ThirdApi.getIntance(context).onBackMeeting();
    }

    @Override
    public void getParticipantInfoList(Context context, OnGetParticipantInfoListener listener) {
        // Goes straight to ThirdApi, with no SDK initialization or version request. The same holds
        // for getMeetingInfo.
        ThirdApi.getIntance(context).getParticipantInfoList(listener);
    }

    @Override
    public void getMeetingInfo(Context context, OnGetMeetingInfoListener listener) {
        ThirdApi.getIntance(context).getMeetingInfo(listener);
    }

    @Override
    public void getMeetingList(final Context context, final String appKey, final String secret, final String baseUrl,
                               final String token, final String timestamp, final int start, final int num,
                               final OnMeetingListCallBack onMeetingListCallBack) {
        // The token is stored only when non-empty, but the given token is still sent with the
        // version request, and the company id is empty.
        if (!StringUtil.isEmptyOrNull(token))
            TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance()
                .getSRServerConfigureBusinessService(context);
        if (serverConfigureBusinessService == null) return;
        serverConfigureBusinessService.loadRestfulVersion(baseUrl, secret, token, "",
                "/api/version/get", new RouterCallBack() {
                    @Override
                    public void onRouterCallBackResult(Context context, int i, Object... objects) {
                        // Unlike the other calls, the list request uses baseUrl and SRUtil's
                        // server URL concatenated directly, with no separator added.
                        ThirdApi.getIntance(context).getMeetingList(appKey, secret, baseUrl+ SRUtil.getServerUrl(context),
                                token, timestamp, start, num, onMeetingListCallBack);                    }

                    @Override
                    public void onRouterCallBackError(RouterError routerError) {
                        HuiJianSDKEvent.getInstance().onMeetingState("", SRErrCode.Conf.CONNECTERROR, "服务器连接失败");

                    }
                });

    }


}
