package org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * Results of the network checks below arrive through RouterCallBack rather than return values, so
 * callers must not expect them on return.
 */
public interface ISRServerConfigureBusinessService extends BaseProviderService {
    /**
     * 校验企业码。
     *
     * @param enterpriseCode 传入的企业码
     * @param faceloginurl         传入的人脸服务器地址
     * @param paasapiserver     传入的PAAS服务器
     */
    void checkEnterpriseCode(String enterpriseCode, String faceloginurl,
                             String paasapiserver,final RouterCallBack routerCallBack);

    /**
     * 获取服务器配置
     */
    ServerConfigureEntry getLocalServerDoMain();

    /**
     * 获取登陆公司ID。
     *
     * @param context 上下文
     * @return 返回公司ID。
     */
    String getLoginCompanyID(Context context);

    /**
     * 加载会见属性配置
     *
     * @param ip
     * @param context
     * @param restartApp 是否重启APP
     */
    void loadHuiJianProperties(String ip, Context context,
                               boolean restartApp);

    /**
     * 加载restful版本信息
     */
    void loadRestfulVersion(String serverIP, String serverUser,
                                  String serverPwd, String serverDir,
                                  String fileName,final RouterCallBack routerCallBack);

    //获取地址
    String getSharePreferDoMain();

    //是否使用代理
    boolean isProxy();
}
