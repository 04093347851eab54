/*
 * Validates a server address, stores its local and proxy domains through ThirdApi, then asks
 * VersionResful for the server's REST version, retrying once on the proxy domain when the local
 * one can't be reached. On success it saves the version through SRUtil, defaulting to v2, saves
 * the domain and company ID, and disconnects the web socket if either changed. isProxy is shared
 * state marking a request aimed at the proxy; every callback path clears it except the one that
 * starts the proxy retry. companyID and proxyDomain are set by loadRestfulVersion and read by that
 * retry, so loadRestfulVersion must run first.
 */
package com.fenratia.galmevel.video.third;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.DataEvent;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.StringUtil;
import com.fenratia.galmevel.video.util.VersionResful;

import org.fenratia.pub.PubLogUtil;

public class HuiJianVersionResful {
    SRLog log = new SRLog(HuiJianVersionResful.class.getName(), Configure.LOG_LEVE);
    private static HuiJianVersionResful versionResful;
    private static Context mContext;
    private String companyID = "";
    private String proxyDomain = "";
    private boolean isProxy = false;


    private HuiJianVersionResful() {
    }


    /**
     * mContext is static and is replaced with the application context on every call, so context
     * must not be null.
     */
    public synchronized static HuiJianVersionResful getInstance(Context context) {
        mContext = context.getApplicationContext();
        if (versionResful == null) {
            versionResful = new HuiJianVersionResful();
        }
        return versionResful;
    }

    public interface LoadVersionCallBack {
        // code errorType desc
        public void onError(int code, int errType, String desc);

        public void onVersion(String version, String domain, String companyId);
    }

    /**
     * Reports failures through back.onError with a code and error type, and success through
     * onVersion.
     */
    public void loadRestfulVersion(String doMain, final String secretKey, final String token, String companyId, final String urlPath, final LoadVersionCallBack back) {

        log.E("doMain: " + doMain + " urlPath: " + urlPath + " companyId: " + companyId);
        // back is called here without a null check, so it must be non-null when the domain is
        // empty.
        if (StringUtil.isEmpty(doMain)) {
            Configure.isSetServer = false;
            back.onError(16090393, 10000, "");
            return;
        }

        Configure.isSetServer = true;
        final String localDomain = SRUtil.getLocalDomain(doMain);
        companyID = companyId;
        proxyDomain = SRUtil.getProxyDomain(doMain);

        log.E("loadRestfulVersion....proxyDomain: " + proxyDomain + " localDomain: " + localDomain);
        // Fails with type 107 before anything is stored when the local domain doesn't pass
        // isUrlPort.
        if (!SRUtil.isUrlPort(localDomain)) {
            log.E("loadRestfulVersion....proxyDomain: " + "不保存, 返回错误");
            back.onError(15794180, 107, "");
            return;
        }
        ThirdApi.getIntance(mContext).updateLocalDomain(localDomain);
        // A valid proxy is stored with the company ID; a non-empty invalid proxy fails, with the
        // local domain already saved; an empty proxy clears the stored one.
        if (SRUtil.isUrlPort(proxyDomain)) {
            ThirdApi.getIntance(mContext).updateProxyDomain(proxyDomain, companyID);
        } else {
            if (!StringUtil.isEmpty(proxyDomain)) {
                log.E("loadRestfulVersion....proxyDomain: " + "不保存, 返回错误...2");
                back.onError(15794182, 107, "");
                return;
            } else {
                ThirdApi.getIntance(mContext).updateProxyDomain("", "");
            }
        }
        log.E("loadRestfulVersion....proxyDomain:companyId==null---localDomain: " + localDomain);
        // The first request carries an empty company ID; only the proxy retry sends companyID.
        getServerVersion(localDomain, secretKey, token, "", urlPath, back);
    }


    private void getServerVersion(final String doMain, final String secretKey, final String token, final String companyId, final String urlPath, final LoadVersionCallBack callBack) {
        PubLogUtil.writeToFile("", "HuiJianVersionResful.获取...getServerVersion.........doMain:" + doMain + "  companyId:" + companyId + "  urlPath:" + urlPath);

        VersionResful.getInstance(mContext).getVersion(doMain, secretKey, token, companyId, urlPath, new VersionResful.GetVersionCallBack() {
            @Override
            public void onSuccess(String version) {
                log.E("HuiJianVersionResful.获取....companyId:" + companyId);
                setRestfulVersion(version, doMain, companyId, callBack);
                isProxy = false;
            }

            @Override
            public void onError(int code, int errType, String desc) {
                if (code == 15798277) {// 服务器返回该错误码时, 使用默认版本v2
                    setRestfulVersion("v2", doMain, companyId, callBack);
                } else {// 当前请求错误，还有就是加载代理链接的错误
                    if (callBack != null) {
                        // On the proxy attempt, doMain and companyId hold the proxy domain and
                        // companyID passed by the retry, and these are what get stored.
                        if (isProxy) {// 当前代理链接要清空,这里的错误是传登陆的时，第一次没代理，这时要重置成设置服务器时的所登录的ip与企业ID
                            log.E("HuiJianVersionResful.........代理也失败了......doMain:" + doMain + " companyId:" + companyId);
                            ThirdApi.getIntance(mContext).setDoMain(doMain);
                            ThirdApi.getIntance(mContext).setLoginCompanyID(companyId);
                        }
                        callBack.onError(code, errType, desc);
                    }
                }
                isProxy = false;
            }

            @Override
            public void onConnectError() {
                // With no proxy, clearDomain stores the local domain with v2 and an empty company
                // before error 16090402; with a proxy, one retry goes to proxyDomain; a failed
                // proxy attempt reports the same error without retrying again.
                if (!isProxy) {
                    if (StringUtil.isEmpty(proxyDomain)) {
                        clearDomain(doMain);
                        if (callBack != null) {
                            callBack.onError(16090402, 107, mContext.getResources().getString(R.string.sr_server_not_connect));
                        }
                    } else {
                        isProxy = true;
                        getServerVersion(proxyDomain, secretKey, token, companyID, urlPath, callBack);
                    }
                } else {
                    isProxy = false;
                    if (callBack != null) {
                        callBack.onError(16090402, 107, mContext.getResources().getString(R.string.sr_server_not_connect));
                    }
                }
            }
        });
    }

    /**
     * Returns without calling back when mContext is null.
     */
    private void setRestfulVersion(String version, String doMain, String companyId, LoadVersionCallBack back) {
        log.E("HuiJianVersionResful.......setRestfulVersion...." + version + " doMain:" + doMain + " companyId:" + companyId + " isProxy:" + isProxy);
        if (mContext == null)
            return;
        // Must run before the domain is saved below, because it compares the new values against
        // the stored ones.
        isDisConnectWS(doMain, companyId);

        if (TextUtils.isEmpty(version)) {
            SRUtil.setRestfulVersion(mContext, "v2");
        } else {
            SRUtil.setRestfulVersion(mContext, version);
        }

        // An empty version stores v2 but skips saving the domain and calling onVersion.
        if (back != null && !TextUtils.isEmpty(version)) {
            ThirdApi.getIntance(mContext).setDoMain(doMain);
            ThirdApi.getIntance(mContext).setLoginCompanyID(companyId);
            PubLogUtil.writeToFile("", "保存真正的....HuiJianVersionResful........onVersion.....保存companyId：" + companyId + " getCompanyID: " + ThirdApi.getIntance(mContext).getCompanyID() + " getLoginCompanyID:" + ThirdApi.getIntance(mContext).getLoginCompanyID() + " doMain:" + doMain);
            // Passes the version read back from storage, so it is v2 whenever the server returned
            // nothing.
            back.onVersion(SRUtil.getRestfulVersion(mContext), doMain, companyId);
        }
    }

    /**
     * When a proxy domain is stored, a change in either domain or company ID disconnects the web
     * socket; otherwise only a domain change does.
     */
    private void isDisConnectWS(String doMain, String companyId) {
        String oldDoMain = ThirdApi.getIntance(mContext).getSharePreferDoMain();
        String proxyDoMain = ThirdApi.getIntance(mContext).getProxyDomain();
        log.E("setupWebSocket........doMain:" + doMain + "   oldDoMain:" + oldDoMain + "   proxyDoMain:" + proxyDoMain);

        if (!StringUtil.isEmpty(proxyDoMain)) {
            String oldCompanyId = ThirdApi.getIntance(mContext).getLoginCompanyID();
            log.E("setupWebSocket.......companyId:" + companyId + "  oldCompanyId:" + oldCompanyId);
            if (!oldDoMain.equals(doMain) || !oldCompanyId.equals(companyId)) {
                DataEvent.getInstance().disConnectWS();
            }
        } else {
            if (!oldDoMain.equals(doMain))
                DataEvent.getInstance().disConnectWS();
        }
    }

    /**
     * Resets the version to v2 and stores the domain with an empty company ID; it invokes no
     * callback.
     */
    private void clearDomain(String doMain) {
        if (mContext == null)
            return;
        SRUtil.setRestfulVersion(mContext, "v2");
        ThirdApi.getIntance(mContext).setDoMain(doMain);
        ThirdApi.getIntance(mContext).setLoginCompanyID("");
    }
}
