/*
 * Declares the version-update operations. They check for a new version, handle the storage
 * permission result, show update and warning dialogs, start app or system downloads, and report
 * download state, server version and whether login is disabled.
 */
package org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.service;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srversionUpdate.VersionInfo;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * <summary>
 * version检查升级服务
 * </summary>
 */
public interface IVersionUpdateService extends BaseProviderService {

    int getVersionStatus();

    void checkversion(boolean isAuto, boolean nonekill,int clientType, VersionInfo versionInfo, RouterCallBack routerCallBack);

    /**
     * The arguments mirror an Android permission-result callback. grantResults[i] is the result
     * for permissions[i], so the two arrays must have the same length.
     */
    void onVersionWritePermission(final Context context, int permissionType, String[] permissions, int[] grantResults);

    void showVersionUpdateDialog(Context context, boolean isHaveUpdate, boolean reDownload, int muNum, int clientIndustry, VersionInfo versionInfo);

    boolean disEnabledLogin();

    boolean isDownLoadState();

    VersionInfo getVersionInfo();

    String getServerVersion();

    void doDownloadVersion();

    void showWarmDialog(Context context, VersionInfo versionInfo);

    //系统更新
    void doDownloadSystemVersion(String url, int md5status);

    void onConfigurationChanged(int orientation);

}
