package org.fenratia.huijian.business.serverconfigure.dao;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

/**
 * Access to stored server settings: local and proxy domain, REST interface version, last login
 * company ID and corporation code. Every call takes a Context because the implementation reads and
 * writes these values through app storage.
 */
public interface ISRServerConfigureDao {
    /***
     * get local domain
     * @param context
     * @return
     */
    ServerConfigureEntry getLocalServerDoMain(Context context);

    /***
     * get proxy domain
     * @param context
     * @return
     */
    String getProxyServerAdderss(Context context);
    /***
     * 设置域名
     * @param domain
     * @param context
     */
    void setDoMain(Context context, String domain);
    /***
     * get sharepre doMain
     * @param context
     * @return
     */
    String getSharePreferDoMain(Context context);

    /***
     * 更改代理域名
     * @param context
     * @param oldDomain
     * @param domain
     */
    void updateProxyDomain(Context context, String oldDomain, String domain);

    /**
     * 设置Restful接口版本
     * @param context
     * @param version
     */
    void setRestfulVersion(Context context, String version);

    /***
     *Restful接口获取版本
     * @param context
     * @return
     */
    public String getRestfulVersion(Context context);
    /**
     * 保存上一次登录的ID
     * @param context
     * @param companyID
     */
     void setLoginCompanyID(Context context, String companyID);

    /**
     * 获取登陆过的ID
     * @param context
     * @return
     */
    public String getLoginCompanyID(Context context);

    /***
     * 回退到线上初始情况
     * @param context
     */
    public void updateLocalProperties(Context context);

    /***
     * 设置之前的保存的团队身份
     * @param context
     * @param code
     */
    public void setCorporationCode(Context context, String code);

    /***
     * 更改本地域名
     * @param context
     * @param domain
     */
    public void updateLocalDomain(Context context, String domain);
}
