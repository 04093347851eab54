/*
 * Drives app entry and account requests. It classifies a launch intent's URI path, stores the
 * parsed conference parameters and login state through the login DAO, and reports a jump code to
 * an IntentCallbackListener. Login, nickname update, conference update and registration each build
 * form parameters with HttpServiceImplFactory, post them with OkHttpUtils and map the parsed JSON
 * bean to RouterCallBack result or error codes. init must run first, because it supplies the
 * application context and the DAO that the other methods read. initUrlConf sets TH_TYPE before
 * getUriParams switches on it, and resetLogin may call reqLogin to log in again with stored
 * credentials.
 */
package org.fenratia.huijian.business.srlogin.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.fenratia.huijian.business.srlogin.dao.ISRLoginDao;
import org.fenratia.huijian.business.srlogin.dao.impl.SRLoginDaoimpl;
import org.fenratia.huijian.business.srlogin.util.HttpServiceImplFactory;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LoginBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener.IntentCallbackListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service.ISRLoginBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.MD5;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * Holds the last parsed deep-link values in instance fields, so each call to initUrlConf
 * overwrites what an earlier call left behind.
 */
@Route(path = "/srbusiness/srlogin/service")
public class SRLoginBusinessServiceImpl implements ISRLoginBusinessService {
    SRLog log = new SRLog(SRLoginBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set only by init to the application context; the DAO calls and the callback results below
     * pass this context along.
     */
    private Context mContext;
    /**
     * Stays null until init runs; every method checks it and either skips DAO work or returns a
     * default while it is null.
     */
    ISRLoginDao isrLoginDao;
    /**
     * Link category code: 0 opens the app, 10 starts, 11 joins, 12 ends and 13 joins by link id.
     * initUrlConf writes it before getUriParams reads it, and the value persists between calls.
     */
    private int TH_TYPE = 0;
    /**
     * MeetingNumber through token hold query values last written by getUriParams; token also
     * decides whether the start and join paths skip resetLogin.
     */
    private String MeetingNumber = "";
    private String pwd = "";
    private String appid = "";
    private String NickName = "";
    private String uid = "";
    private String Domain = "";
    private String secretKeyTh = "";
    private String token = "";

    @Override
    public void init(Context mContext) {
        // Keeps the application context rather than the caller's context, so this long-lived
        // service does not hold on to an Activity.
        this.mContext = mContext.getApplicationContext();
        // The DAO singleton is fetched only once; later init calls just refresh the context.
        if (isrLoginDao == null) {
            isrLoginDao = SRLoginDaoimpl.getInstance();
        }
    }

    @Override
    public void handerMessage(String what, String res) {
        switch (what) {
            case "vpn_connect_success":
                //vpn联接成功
                if (null != isrLoginDao) {
                    // An empty payload only flips the VPN flag to true; a non-empty one is parsed
                    // as VPNInfo JSON and stored together with the flag.
                    if (StringUtil.isEmptyOrNull(res)) {
                        isrLoginDao.setVPN_Status(mContext, true);
                    } else {
                        VPNInfo info = GsonUtil.gsonToBean(res, VPNInfo.class);
                        isrLoginDao.setVpnInfo(mContext, info, true);
                    }
                }
                break;
            case "vpn_connect_fail":
                //vpn联接失败
                if (null != isrLoginDao) {
                    // Failure stores only the flag; previously stored VPN details are not touched
                    // here.
                    isrLoginDao.setVPN_Status(mContext, false);
                }
                break;

        }
    }

    /**
     * 初始化域名
     *
     * @param url
     * @param intent
     * @param isInit
     * @param callBack
     */
    @Override
    public void initUrlConf(String url, Intent intent, boolean isInit, IntentCallbackListener callBack) {
        // Without an intent, data URI or non-empty path, the method goes straight to resetLogin.
        // Otherwise the first path keyword that matches picks TH_TYPE, getUriParams stores the
        // query values, and a jump code goes to the listener.
        try {
            if (intent == null) {
                log.E("SRLoginBusinessServiceImpl.....00....");
                resetLogin(url, isInit, callBack);
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                log.E("SRLoginBusinessServiceImpl.....11....");
                resetLogin(url, isInit, callBack);
                return;
            }
            String path = uri.getPath();
            if (StringUtil.isEmptyOrNull(path)) {
                log.E("SRLoginBusinessServiceImpl.....22....");
                resetLogin(url, isInit, callBack);
                return;
            }

            log.E("SRLoginBusinessServiceImpl.....33....path:" + path + "    uri:" + uri);
            // Checked before "start" because both spellings contain "start": a path "/startapp"
            // gives type 0, while "/start" reaches the next branch and gives 10. Matching is by
            // substring, so a path holding several keywords takes the earliest branch.
            if (path.contains("startApp")
                    || path.contains("startapp")) {
                TH_TYPE = 0;//拉起应用
                getUriParams(uri);
                resetLogin(url, isInit, callBack);
            } else if (path.contains("start")) {
                TH_TYPE = 10;//开启会议
                // With a non-empty token the jump is decided here without any login request:
                // isInit gives 2, a stored login status of 2 gives 1, and anything else gives 0,
                // always with true.
                getUriParams(uri);
                // token is the field getUriParams just set. If getUriParams returned early because
                // the DAO is null, the field still holds the token from an earlier call.
                if (StringUtil.isEmptyOrNull(token)) {
                    resetLogin(url, isInit, callBack);
                } else {
                    if (isInit) {
                        if (callBack != null) {
                            log.E("SRLoginBusinessServiceImpl.....00.....onJumpActivity");
                            callBack.onJumpActivity(2, true);
                        }
                    } else {
                        if (isrLoginDao.getLoginStatus(mContext) == 2) {
                            if (callBack != null) {
                                log.E("SRLoginBusinessServiceImpl.....11.....onJumpActivity");
                                callBack.onJumpActivity(1, true);
                            }
                        } else {
                            if (callBack != null) {
                                log.E("SRLoginBusinessServiceImpl.....22.....onJumpActivity");
                                callBack.onJumpActivity(0, true);
                            }
                        }
                    }
                }
            } else if (path.contains("join")) {
                // Join mirrors start exactly, with type 11 and the same token test and jump codes.
                TH_TYPE = 11;//加入会议
                getUriParams(uri);

                if (StringUtil.isEmptyOrNull(token)) {
                    resetLogin(url, isInit, callBack);
                } else {
                    if (isInit) {
                        if (callBack != null) {
                            log.E("SRLoginBusinessServiceImpl.....1212.....onJumpActivity");
                            callBack.onJumpActivity(2, true);
                        }
                    } else {
                        if (isrLoginDao.getLoginStatus(mContext) == 2) {
                            if (callBack != null) {
                                log.E("SRLoginBusinessServiceImpl.....1313.....onJumpActivity");
                                callBack.onJumpActivity(1, true);
                            }
                        } else {
                            if (callBack != null) {
                                log.E("SRLoginBusinessServiceImpl.....1414.....onJumpActivity");
                                callBack.onJumpActivity(0, true);
                            }
                        }
                    }
                }

            } else if (path.contains("end")) {
                // End and link-join always go through resetLogin once their meeting values have
                // been stored.
                TH_TYPE = 12;//结束会议
                getUriParams(uri);
                resetLogin(url, isInit, callBack);
            } else if (path.contains("jm")) {
                TH_TYPE = 13;//连接入会
                getUriParams(uri);
                resetLogin(url, isInit, callBack);
            } else {
                // Unlike the startApp branch, no getUriParams call happens here, so conference
                // info stored by an earlier intent stays in the DAO. The startApp branch stores
                // null through getUriParams' default case.
                TH_TYPE = 0;//拉起应用
                resetLogin(url, isInit, callBack);
            }


        } catch (Exception e) {
            // Exceptions from parsing or from the listener are only printed, so the listener may
            // receive no jump call at all.
            e.printStackTrace();

        }


    }

    /**
     * 请求登陆
     *
     * @param domain
     * @param info
     * @param callBack
     */
    @Override
    public void reqLogin(String domain, AuthInfo info, RouterCallBack callBack) {
        // A null info or empty domain sets status 0 and reports 100 without sending anything.
        // callBack must be non-null, since every path calls it. The status becomes 1 before
        // sending, then 2 on success or 3 on any failure, and resetLogin later tests for 2.
        if (info == null || StringUtil.isEmptyOrNull(domain)) {
            if (null != isrLoginDao) {
                isrLoginDao.setLoginStatus(mContext, 0);
            }
            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        if (null != isrLoginDao) {
            // The request info is saved with status 1 before the parameters are built, so the DAO
            // reflects an in-progress login.
            isrLoginDao.setReqLoginInfo(mContext, info, 1);
        }
        String account = info.getAccount();
        // This local pwd shadows the field filled from URIs, so the field is not changed. Only the
        // mobile branch passes this MD5 hash to the request.
        String pwd = MD5.getMD5Str(info.getPwd()); //密码加密
        String appid = info.getAppid();
        String secretKey = info.getSecretKey();
        String type = info.getType();
        String companyID = info.getCompanyID();
        log.E("SRLoginBusinessServiceImpl....reqLogin....companyId:" + companyID + "  domain:" + domain);
        Map<String, String> params = new HashMap<String, String>();

        //获取baseParam，先获取完基本数据模型
        HttpServiceImplFactory.getBaseParam(params, appid, secretKey, companyID, domain);
        // Only a type equal to "6" selects the device-style parameters; any other type, including
        // null or empty, sends account, hashed password and type.
        if (!StringUtil.isEmptyOrNull(type) && StringUtil.isSameString(type, "6")) {
            //登陆需要的业务数据模型
            HttpServiceImplFactory.getUboxLoginParam(params, info);
            log.E("SRLoginBusinessServiceImpl...ANDROID_TV....url=" + domain + "/user/login?" + "appId=" +
                    params.get("appId") + "&type=" +
                    params.get("type") + "&option.cpuNo=" + params.get("option.cpuNo") + "&option.diskNo=" + params.get("option.diskNo") + "&option.macAddr=" + params.get("option.macAddr") +
                    "&option.uuid=" + params.get("option.uuid") + "&companyID=" + params.get("companyID") + "&corporationCode=" + params.get("corporationCode"));
        } else {
            HttpServiceImplFactory.getMobileLoginParam(params, account, pwd, type);
            log.E("SRLoginBusinessServiceImpl..HUIJIAN.....url=" + domain + "/user/login?" + "appId=" +
                    params.get("appId") + "&account=" + params.get("account") + "&type=" +
                    params.get("type") + "&corporationCode=" + params.get("corporationCode") + "&companyID=" + params.get("companyID"));
        }

        try {
                String url = domain + "/user/login"; //用户登陆
                // If StringUtil.isIP rejects domain + "/user/login", the status becomes 3 and
                // error 2 is reported with no request sent.
                if (!StringUtil.isIP(url)) {
                    if (null != isrLoginDao) {
                        isrLoginDao.setLoginStatus(mContext, 3);
                    }
                    callBack.onRouterCallBackError(new RouterError(2, ""));
                    return;
                }

            // Parameters go as a form POST. The outcome arrives later through GenericsCallback,
            // which parses the response JSON into a LoginBean, so the method itself returns
            // nothing useful.
            OkHttpUtils.post().url(url).params(params).build().execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport failure marks the login as failed (3) and reports error 2 with
                    // the exception text.
                    if (null != isrLoginDao) {
                        isrLoginDao.setLoginStatus(mContext, 3);
                    }
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(LoginBean loginBean, int id) {
                    log.E("SRLoginBusinessServiceImpl...........LoginBean=" + loginBean);
                    // A null bean counts as a failed login: status 3, error 100.
                    if (loginBean == null) {
                    if (null != isrLoginDao) {
                        isrLoginDao.setLoginStatus(mContext, 3);
                    }
                    callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                    return;
                }
                if (loginBean.code != null) {
                    if (loginBean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        if (loginBean.data != null) {
                            // Only a success code with non-null data counts as logged in. The
                            // UserInfo built from the bean and domain is stored with status 2 and
                            // passed back with code 200.
                            UserInfo userinfo = HttpServiceImplFactory.getLoginInfo(loginBean, domain);
                            if (null != isrLoginDao) {
                                isrLoginDao.setLoginInfo(mContext, userinfo, 2);
                            }
                            callBack.onRouterCallBackResult(mContext, 200, userinfo);
                        } else {
                            if (null != isrLoginDao) {
                                isrLoginDao.setLoginStatus(mContext, 3);
                            }
                            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                        }
                    } else {
                        // For any other code the status becomes 3. errorCode is preferred over
                        // code when present. For example, code "500" with errorCode null reports
                        // 500, while code "500" with errorCode "40101" reports 40101.
                        if (null != isrLoginDao) {
                            isrLoginDao.setLoginStatus(mContext, 3);
                        }
                        int errorCode = 0;
                        try {
                            if (loginBean.errorCode == null) {
                                errorCode = Integer.valueOf(loginBean.code);
                                callBack.onRouterCallBackError(new RouterError(errorCode, ""));
                            } else {
                                errorCode = Integer.valueOf(loginBean.errorCode);
                                callBack.onRouterCallBackError(new RouterError(errorCode, ""));
                            }
                        } catch (NumberFormatException format) {
                            // A non-numeric code or errorCode, such as "abc", cannot become an
                            // int, so the generic 102 is reported instead.
                            callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            format.printStackTrace();
                        }
                    }
                }
            }
        });

    }catch(
    Exception e)

    {
        // Catches failures thrown while building or dispatching the request. Later failures arrive
        // through onError instead.
        if (null != isrLoginDao) {
            isrLoginDao.setLoginStatus(mContext, 3);
        }
        callBack.onRouterCallBackError(new

                RouterError(102,e.getMessage()));

        e.printStackTrace();
    }

}

    /**
     * 修改昵称
     *
     * @param domain
     * @param loginInfo
     * @param callBack
     */
    @Override
    public void updateUser(String domain, AuthInfo loginInfo, RouterCallBack callBack) {
        // Same input check as reqLogin and the same 100 code, but the login status is never read
        // or changed by this method.
        if (loginInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }

        String appid = loginInfo.getAppid();
        String secretKey = loginInfo.getSecretKey();
        String nickname = loginInfo.getNickname();//昵称
        String terminalToken = loginInfo.getToken();
        String type = loginInfo.getType();
        Map<String, String> params = new HashMap<String, String>();

        // Uses the two-argument base-parameter overload, without companyID and domain, unlike
        // login and register.
        HttpServiceImplFactory.getBaseParam(params, appid, secretKey);

        String path = "";
        // Both branches use the same path and the same parameter builder; type "6" differs only by
        // the extra log line.
        if (!StringUtil.isEmptyOrNull(type) && StringUtil.isSameString(type, "6")) {
            path = "/user/update";
            log.E("HttpServiceImpl...updateUser...domain:" + domain + path + "  getAuthInfoString:" + loginInfo.getAuthInfoString());
            HttpServiceImplFactory.getUboxUpdateUserParam(params, terminalToken, nickname);

        } else {
            path = "/user/update";
            HttpServiceImplFactory.getUboxUpdateUserParam(params, terminalToken, nickname);
        }

        try {
            OkHttpUtils.post().url(domain + path).params(params).build().execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(LoginBean loginBean, int id) {
                    log.E("HttpServiceImpl.....updateUser=" + loginBean);
                    if (loginBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                        return;
                    }
                    if (loginBean.code != null) {
                        if (loginBean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                            // Only the nickname from the returned user goes to the DAO, and only
                            // when getLoginInfo gave a non-null user. Code 200 is reported either
                            // way.
                            if (loginBean.data != null) {
                                UserInfo userinfo = HttpServiceImplFactory.getLoginInfo(loginBean, domain);
                                if (null != isrLoginDao && null != userinfo) {
                                    isrLoginDao.setNikeName(mContext, userinfo.getNickname());
                                }
                                callBack.onRouterCallBackResult(mContext, 200, userinfo);
                            } else {
                                callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                            }
                        } else {
                            // Error mapping is the same as in reqLogin: errorCode first, then
                            // code, and 102 if neither parses as an int.
                            int errorCode = 0;
                            try {
                                if (loginBean.errorCode == null) {
                                    errorCode = Integer.valueOf(loginBean.code);
                                    callBack.onRouterCallBackError(new RouterError(errorCode, ""));
                                } else {
                                    errorCode = Integer.valueOf(loginBean.errorCode);
                                    callBack.onRouterCallBackError(new RouterError(errorCode, ""));
                                }
                            } catch (NumberFormatException format) {
                                callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                format.printStackTrace();
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }

    }

    /**
     * 修改会议接口
     */
    @Override
    public void updateConference(final String domain, UrlConfInfo loginInfo, final RouterCallBack callBack){
        // Parameters come from the token, app id, third-party conference id, category and name of
        // the UrlConfInfo. Nothing is stored in the DAO on any outcome.
        if (loginInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }

        String appid = loginInfo.getAppId();
        String terminalToken = loginInfo.getToken();
        String thirdConfId = loginInfo.getThirdConfId();
        String confCategory = loginInfo.getConfCategory();
        String confName = loginInfo.getConfName();
        Map<String, String> params = new HashMap<String, String>();


            HttpServiceImplFactory.getUpdateConferenceParam(params, terminalToken, appid, thirdConfId, confCategory, confName);
        try {
            // Builds a query-style string only for the log. count equals size only on the first
            // pass, so only the first pair has no "&"; for example, pairs a=1 and b=2 give
            // "…/conference/update?a=1&b=2", in HashMap iteration order.
            String paramUrl = domain + "/conference/update?";
            int count = params.size();
            for (String key : params.keySet()) {
                log.E("修改会议属性 count:" + count + " key= " + key + " and value= "
                        + params.get(key));
                if (count == params.size()) {
                    paramUrl += key + "=" + params.get(key);
                } else {
                    paramUrl += "&" + key + "=" + params.get(key);
                }
                count--;
            }
            log.E("修改会议属性：utl:::" + paramUrl);
            // The real request posts the same map as form fields to the path without "?".
            OkHttpUtils.post().url(domain + "/conference/update").params(params).build().execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(LoginBean loginBean, int id) {
                    log.E("HttpServiceImpl.....updateUser=" + loginBean);
                    if (loginBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "修改失败"));
                        return;
                    }
                    if (loginBean.code != null) {
                        if (loginBean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                            if (loginBean.data != null) {
                                // Success data is converted with the same getLoginInfo used for
                                // login and passed back with 200.
                                UserInfo userinfo = HttpServiceImplFactory.getLoginInfo(loginBean, domain);
                                callBack.onRouterCallBackResult(mContext, 200, userinfo);
                            } else {
                                callBack.onRouterCallBackError(new RouterError(100, "修改失败"));
                            }
                        } else {
                            // Same error mapping as reqLogin: errorCode first, then code, with 102
                            // when neither parses.
                            int errorCode = 0;
                            try {
                                if (loginBean.errorCode == null) {
                                    errorCode = Integer.valueOf(loginBean.code);
                                    callBack.onRouterCallBackError(new RouterError(errorCode, ""));
                                } else {
                                    errorCode = Integer.valueOf(loginBean.errorCode);
                                    callBack.onRouterCallBackError(new RouterError(errorCode, ""));
                                }
                            } catch (NumberFormatException format) {
                                callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                format.printStackTrace();
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }


    }

    /**
     * 注册
     *
     * @param domain
     * @param loginInfo
     * @param callBack
     */
    @Override
    public void register(String domain, final AuthInfo loginInfo, final RouterCallBack callBack) {
        // Fails with 100 before any request when info or domain is missing. The password is
        // MD5-hashed here, and useIM is sent as its decimal string, so 1 becomes "1".
        if (loginInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        String phone = loginInfo.getPhone();
        String appid = loginInfo.getAppid();
        String secretKey = loginInfo.getSecretKey();
        String nikename = loginInfo.getNickname();
        String pwd = MD5.getMD5Str(loginInfo.getPwd());
        int useIM = loginInfo.getUseIM();

        String type = loginInfo.getType();
        String uuid = loginInfo.getUuid();
        String macAddr = loginInfo.getMacAddr();
        String cpuNo = loginInfo.getCpuNo();
        String diskNo = loginInfo.getDiskNo();
        String companyID = loginInfo.getCompanyID();
        String corporationCode = loginInfo.getCorporationCode();
        log.E("Register....phone:" + phone + "  appid:" + appid + "  nikename:" + nikename
                + "  useIM:" + useIM + " companyId: " + companyID);

        Map<String, String> params = new HashMap<String, String>();
        //获取baseParam，先获取完基本数据模型
        HttpServiceImplFactory.getBaseParam(params, appid, secretKey,companyID, domain);

        String path = "";
        // Type "6" registers a terminal at "/terminal/register" with device identifiers, nickname,
        // corporationCode and domain. Any other type registers a user at "/user/register" with
        // phone, nickname, hashed password and useIM.
        if (!StringUtil.isEmptyOrNull(type) && StringUtil.isSameString(type, "6")) {
            //注册需要的业务数据模型
            HttpServiceImplFactory.getUboxRegisterParam(params, cpuNo, diskNo, macAddr, uuid, nikename, corporationCode, domain);
            path = "/terminal/register";
        } else {
            //注册需要的业务数据模型
            HttpServiceImplFactory.getMobileRegisterParam(params, phone, nikename, pwd, String.valueOf(useIM));
            path = "/user/register";
        }

        try {
            // Same log-only query-string loop as in updateConference; the POST below sends the map
            // as form fields.
            String paramUrl = domain + path+ "?";
            int count = params.size();
            for (String key : params.keySet()) {
                log.E("开始注册 count:" + count + " key= " + key + " and value= "
                        + params.get(key));
                if (count == params.size()) {
                    paramUrl += key + "=" + params.get(key);
                } else {
                    paramUrl += "&" + key + "=" + params.get(key);
                }
                count--;
            }
            log.E("开始注册：utl:::" + paramUrl);
            // The response is parsed into a RegisterBean rather than a LoginBean.
            OkHttpUtils.post().url(domain + path).params(params).build().execute(new GenericsCallback<RegisterBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(RegisterBean loginBean, int id) {
                    log.E("HttpServiceImpl.....Register=" + loginBean);
                    if (loginBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
                        return;
                    }
                    // Only a non-null code other than the success code is an error. errorCode is
                    // preferred over code, and 102 is reported when neither parses.
                    if (loginBean.code != null && !loginBean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        int errorCode = 0;
                            try {
                                if (loginBean.errorCode == null) {
                                    errorCode = Integer.valueOf(loginBean.code);
                                    callBack.onRouterCallBackError(new RouterError(errorCode, "注册账号非法"));
                                } else {
                                    errorCode = Integer.valueOf(loginBean.errorCode);
                                    callBack.onRouterCallBackError(new RouterError(errorCode, "注册账号非法"));
                                }
                            } catch (NumberFormatException format) {
                                callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                format.printStackTrace();
                            }

                    } else {
                        // A null code or the success code ends up here, where data alone decides:
                        // null gives 100, otherwise getRegisterInfo builds the user returned with
                        // 200. Registration never changes the DAO login status.
                        if (loginBean.data == null) {
                            callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
                        } else {
                            UserInfo userInfo = HttpServiceImplFactory.getRegisterInfo(loginBean);
                            callBack.onRouterCallBackResult(mContext, 200, userInfo);
                        }
                    }
                }

            });

        } catch (Exception e) {
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public UrlConfInfo getUrlCofInfo() {
        // Returns null until init has supplied the DAO.
        if (null == isrLoginDao) {
            return null;
        }
        return isrLoginDao.getUrlCofInfo();
    }

    @Override
    public void setUrlCofInfo(UrlConfInfo confInfo) {
        // Silently ignored until init has supplied the DAO.
        if (null == isrLoginDao) {
            return;
        }
        isrLoginDao.setUrlCofInfo(confInfo);
    }

    @Override
    public boolean isFingerLogin(Context mContext) {
        // Returns false until init; the DAO is queried with the argument context, not the stored
        // one.
        if (null == isrLoginDao) {
            return false;
        }
        return isrLoginDao.isFingerLogin(mContext);
    }

    /**
     * 获取参数
     *
     * @param uri
     */
    private void getUriParams(Uri uri) {
        // Returns without touching any field when the URI or DAO is null. It switches on TH_TYPE,
        // so the caller must set that field first.
        if (uri == null || null == isrLoginDao) {
            return;
        }
        switch (TH_TYPE) {
            case 10:
            case 11:
                log.E("SRLoginBusinessServiceImpl......开始会议/加入会议...");
                // Uri.getQueryParameter returns null for an absent key, so missing parameters
                // overwrite earlier values with null.
                appid = uri.getQueryParameter("appid");
                MeetingNumber = uri.getQueryParameter("meetingnumber");
                NickName = uri.getQueryParameter("nickname");
                pwd = uri.getQueryParameter("pwd");
                uid = uri.getQueryParameter("uid");
                Domain = uri.getQueryParameter("domain");
                secretKeyTh = uri.getQueryParameter("secretKey");
                token = uri.getQueryParameter("token");
                // The meeting number is passed through StringUtil.getSplitStr with "@" before
                // being stored.
                MeetingNumber = StringUtil.getSplitStr(MeetingNumber, "@");
                // A missing or empty secretKey falls back to the appid value.
                if (StringUtil.isEmptyOrNull(secretKeyTh)) {
                    secretKeyTh = appid;
                }
                // The full set replaces whatever conference info the DAO held, tagged with type 10
                // or 11.
                UrlConfInfo confInfo = new UrlConfInfo(MeetingNumber, pwd, appid, NickName, uid, Domain, secretKeyTh,token, TH_TYPE);
                if (null != isrLoginDao) {
                    isrLoginDao.setUrlCofInfo(confInfo);
                }

                break;
            case 12:
                log.E("SRLoginBusinessServiceImpl......结束会议...");
                //解析会议号
                String meetingNumber = uri.getQueryParameter("meetingnumber");
                // Only the meeting number and type are stored; the other fields keep their values
                // but are not put in this UrlConfInfo.
                MeetingNumber = meetingNumber;
                UrlConfInfo confInfoss = new UrlConfInfo(MeetingNumber, TH_TYPE);
                if (null != isrLoginDao) {
                    isrLoginDao.setUrlCofInfo(confInfoss);
                }

                break;

            case 13:
                try {
                    log.E("SRLoginBusinessServiceImpl......连接入会...");
                    String id = uri.getQueryParameter("id");
                    // The id is URL-decoded as UTF-8, so "12%40x" becomes "12@x" and "+" becomes a
                    // space. A missing id makes decode throw; the catch then leaves no conference
                    // info stored.
                    MeetingNumber = URLDecoder.decode(id, "UTF-8");
                    pwd = uri.getQueryParameter("pwd");
                    UrlConfInfo confInfos = new UrlConfInfo(MeetingNumber, pwd, TH_TYPE);
                    if (null != isrLoginDao) {
                        isrLoginDao.setUrlCofInfo(confInfos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                log.E("SRLoginBusinessServiceImpl.....没有会议....");
                if (null != isrLoginDao) {
                    // Reached for type 0 (the startApp branch) and clears the stored conference
                    // info.
                    isrLoginDao.setUrlCofInfo(null);
                }
                break;
        }

    }

    /**
     * 进去应用的方式
     *
     * @param url
     * @param isInit
     * @param callBack
     */
    private void resetLogin(String url, boolean isInit, final IntentCallbackListener callBack) {
        // Without a listener nothing happens, not even the automatic login.
        if (callBack == null) {
            return;
        }
        if (isInit) {
            log.E("SRLoginBusinessServiceImpl.....44....onJumpActivity");
            // During initialisation the jump is always 2 with true, whatever the stored login
            // state.
            callBack.onJumpActivity(2, true);

        } else {
            // Only a stored status of 2 (logged in) attempts re-entry; fingerprint login then
            // jumps 0 with false without any request.
            if (null != isrLoginDao && isrLoginDao.getLoginStatus(mContext) == 2) {
                if (isrLoginDao.isFingerLogin(mContext)) {
                    callBack.onJumpActivity(0, false);
                } else {

                    // Account and password come from LoginSpUtil and the company from ShareUtil.
                    // The stored password is passed as pwd and goes through reqLogin's MD5 step.
                    String ac = LoginSpUtil.getInstance().getLoginAccount(mContext);
                    String pwd = LoginSpUtil.getInstance().getLoginPassword(mContext);
                    String companyID = ShareUtil.getInstance().getLoginCompanyID(mContext);
                    // Any empty account, password or global appId gives jump 0 with false; an
                    // empty companyID is still allowed.
                    if (StringUtil.isEmptyOrNull(ac) || StringUtil.isEmptyOrNull(pwd) || StringUtil.isEmptyOrNull(BaseConfiguration.appId)) {
                        log.E("SRLoginBusinessServiceImpl.....4040....参数有空值...onJumpActivity");
                        callBack.onJumpActivity(0, false);
                        return;
                    }

                    AuthInfo info = new AuthInfo();
                    info.setAccount(ac);
                    info.setPwd(pwd);
                    info.setAppid(BaseConfiguration.appId);
                    // Type "1" sends reqLogin down the account-and-password branch rather than the
                    // device branch.
                    info.setType("1");
                    info.setCompanyID(companyID);
                    log.E("SRLoginBusinessServiceImpl.....自动登录....domain:" + url + "  account:" + ac + "  companyID:" + companyID + "  appId:" + BaseConfiguration.appId);
                    // reqLogin rewrites the DAO status (1, then 2 or 3). After a failed automatic
                    // login the status is 3, so a later resetLogin takes the final branch without
                    // trying again.
                    reqLogin(url, info, new RouterCallBack() {
                                @Override
                                public void onRouterCallBackResult(Context context, int code, Object... result) {
                                    log.E("SRLoginBusinessServiceImpl.....77....onJumpActivity");
                                    callBack.onJumpActivity(1, true);
                                }

                                @Override
                                public void onRouterCallBackError(RouterError error) {
                                    log.E("SRLoginBusinessServiceImpl.....88....onJumpActivity");
                                    callBack.onJumpActivity(0, false);
                                }
                            }
                    );

                }
            } else {
                log.E("SRLoginBusinessServiceImpl.....66....onJumpActivity");
                // Reached when the DAO is missing or the stored status is anything but 2.
                callBack.onJumpActivity(0, false);
            }
        }
    }
}
