/*
 * Keeps one shared instance that reads and writes server settings: the local domain, the proxy
 * domain, company IDs, the corporation code and the REST version. Most methods hand the call
 * straight to the ShareUtil singleton. getLocalServerDoMain reads four stored values into a new
 * ServerConfigureEntry and uses SRBusinessUtils.getSplitHttp to split the http part out of each
 * domain. updateLocalProperties instead writes default values from BaseConfiguration directly into
 * the "sharedPreferences" file.
 */
package org.fenratia.huijian.business.serverconfigure.dao.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.serverconfigure.dao.ISRServerConfigureDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

public class SRServerConfigureDaoimpl implements ISRServerConfigureDao {
    SRLog log = new SRLog(SRServerConfigureDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private boolean isProxy = false;
    private static final String defaultServer = "v2";
    /*单例*/
    private static volatile SRServerConfigureDaoimpl instance;
    /**
     * Creates the instance lazily with double-checked locking. The second null check inside the
     * lock stops two threads that both saw null from each building one. The volatile field makes
     * other threads see a fully built object.
     */
    public static SRServerConfigureDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRServerConfigureDaoimpl();
                }
            }
        }
        return instance;
    }

    /***
     * get server domain
     * @param context
     * @return
     */
    @Override
    public ServerConfigureEntry getLocalServerDoMain(Context context) {
        // A new entry is built on each call, so callers get a snapshot; later preference changes
        // do not reach an entry that was already returned.
        ServerConfigureEntry entry = new ServerConfigureEntry();
        String corperation =  ShareUtil.getInstance().getCorporationCode(context);
        String localDomain = ShareUtil.getInstance().getLocalDomain(context);
        String proxyDomain = ShareUtil.getInstance().getProxyDomain(context);
        String proxyCompanyID = ShareUtil.getInstance().getCompanyID(context);
        entry.setProxyServerAdderss(proxyDomain);
        // The http field comes from the same stored string as the address field, so the two always
        // describe the same proxy domain.
        entry.setProxyServerHttp(SRBusinessUtils.getSplitHttp(proxyDomain));

        entry.setServerAdderss(localDomain);
        entry.setServerHttp(SRBusinessUtils.getSplitHttp(localDomain));
        entry.setProxyCompanyId(proxyCompanyID);
        entry.setCorporationCode(corperation);
        return entry;
    }

    /***
     * get proxy domain
     * @param context
     * @return
     */
    @Override
    public String getProxyServerAdderss(Context context) {
        return ShareUtil.getInstance().getProxyDomain(context);
    }

    /***
     * set domain
     * @param domain
     * @param context
     */
    @Override
    public void setDoMain(Context context, String domain) {
        ShareUtil.getInstance().setDoMain(context, domain);

    }

    /***
     * get sharepre doMain
     * @param context
     * @return
     */
    @Override
    public String getSharePreferDoMain(Context context) {
        return ShareUtil.getInstance().getSharePreferDoMain(context);
    }

    /**
     * Passes the old and the new proxy domain together, so ShareUtil can tell which stored value
     * to replace.
     */
    @Override
    public void updateProxyDomain(Context context, String oldDomain, String domain) {
        ShareUtil.getInstance().updateProDdomain(context, oldDomain, domain);
    }


    @Override
    public void setRestfulVersion(Context context, String version) {
        ShareUtil.getInstance().setRestfulVersion(context, version);
    }

    /***
     *Restful接口获取版本
     * @param context
     * @return
     */
    @Override
    public String getRestfulVersion(Context context){
        return ShareUtil.getInstance().getRestfulVersion(context);
    }

    /**
     * 保存上一次登录的ID
     * @param context
     * @param companyID
     */
    @Override
    public void setLoginCompanyID(Context context, String companyID){
        ShareUtil.getInstance().setLoginCompanyID(context,companyID);
    }

    /**
     * 获取登陆过的ID
     * @param context
     * @return
     */
    @Override
    public String getLoginCompanyID(Context context){
        return ShareUtil.getInstance().getLoginCompanyID(context);
    }

    /***
     * 回退到初始状态
     * @param context
     */
    @Override
    public void updateLocalProperties(Context context) {
        // A null context makes the reset a silent no-op rather than a crash.
        if(context != null) {
            android.content.SharedPreferences share = context.getSharedPreferences("sharedPreferences",
                    context.MODE_MULTI_PROCESS);
            android.content.SharedPreferences.Editor editor = share.edit(); // 编辑Sharedpreferences
            // Only the eight keys written below are reset to BaseConfiguration values; any other
            // key in this file keeps its current value.
            editor.putString("appId", BaseConfiguration.appId);

            editor.putString("secretKey", BaseConfiguration.secretKey);

            editor.putString("WsPort", BaseConfiguration.pushServer_WSPort);

            editor.putBoolean("WsSsl", BaseConfiguration.pushServer_ssl);

            editor.putBoolean("isOnlive", BaseConfiguration.isOnlive);

            editor.putBoolean("isRecord", BaseConfiguration.isRecord);

            editor.putBoolean("isChat", BaseConfiguration.isChat);

            editor.putBoolean("isStreamInfo",BaseConfiguration.isStreamInfo);
            // commit writes synchronously, so the reset values are stored before the method
            // returns.
            editor.commit(); // 提交
        }
    }

    /***
     * 设置之前的保存的团队身份
     * @param context
     * @param code
     */
    @Override
    public void setCorporationCode(Context context, String code) {
        ShareUtil.getInstance().setCorporationCode(context,code);
    }

    /***
     * 更改本地域名
     * @param context
     * @param domain
     */
    @Override
    public void updateLocalDomain(Context context, String domain) {
        ShareUtil.getInstance().updateLocalDomain(context,domain);
    }
}
