/*
 * Holds shared values for the version-update feature: update result codes, download step numbers,
 * request codes, string keys and class names kept as strings. skipClassName, isHome and isFinish
 * are mutable statics, so every reader in the process sees the last value written.
 */
package org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.contant;

public class VersionConfigure {

    //当前屏蔽跳转的类型
    public static String skipClassName = "";

    //当前是否为默认的首页面
    public static boolean isHome = true;
    //结束完成后进行提示
    public static boolean isFinish = false;

    //默认静值
    public static final String string_value_0 = "0";

    /**
     * The string forms "0" and "1", kept beside string_value_0 for comparing text values.
     */
    public static final String string_value_1 = "1";

    //version升级请求界面回值
    public static final int requestCode = 10086;

    // android6的版本权限
    public static class permission {
        /**
         * Equals the outer requestCode, 10086. Both are the same number, so code that matches on
         * it cannot tell the two requests apart.
         */
        public final static int requestCode = 10086;
        public static final int WRITE_EXTERNAL_STORAGE = 100;
    }

    /**
     * Update result codes are the distinct values 0 through 9. A switch over them should cover
     * each one, from v_no_update up to versionNum_is_null.
     */
    public class Update {
        public final static int v_no_update = 0;//没有更新
        public final static int v_no_force_update = 1;//非强制更新
        public final static int v_force_update = 2;//强制更新
        public final static int v_start_download_app = 3;//开始下载APP
        public final static int v_downloading_update = 4;//下载中。。。
        public final static int v_downloading_success = 5;//下载成功
        public final static int v_downloading_fail = 6;//下载失败
        public final static int e_no_sdcard = 7;//未找到SDcard
        public static final int e_no_sdcard_space = 8;//SDcard容量不足
        public final static int versionNum_is_null = 9;//版本号为空
    }

    //下载的状态
    public class DownloadState {
        /**
         * The steps are numbered 1 to 5 in the order they run, from getting the server url to
         * checking the 3c package.
         */
        public static final int download_first_step = 1;//接口回调服务器返回的url
        public static final int download_second_step = 2;//下载apk包
        public static final int download_third_step = 3;//校验apk
        public static final int download_four_step = 4;//解压释放3c系统文件
        public static final int download_five_step = 5;//3c升级包校验
    }

    /**
     * The class names are plain string literals. Renaming or moving those classes does not update
     * these strings, so both must change together.
     */
    public class Server {
        //升级service界面路径
        public static final String UPDATE_VERSION_SERVER = "org.fenratia.huijian.version.service.UpdateVersionServer";
        public static final String UPDATE_VERSION_PAGER = "org.fenratia.huijian.tv.newapp.ui.activity.SettingVersionUpdateActivity";
    }

    //升级
    public class Version {

        public final static String VERSION_NUMBER = "versionNum";//版本号
        public final static String VERSION_URL = "version_url";//版本链接

        public final static String newVersion="newVersion";//是否是新版本

        public final static String APPNAME = "appName";//APP的标记
        public final static String APPICON = "appIcon";//APP的图标

        /**
         * ISFORCE is the string key "isForce", while the int isForce below is the value 1. They
         * differ only by case, so take care which one is meant.
         */
        public final static String ISFORCE = "isForce";//是否强制
        public final static String isIndMatch = "isIndMatch";//行业是否匹配
        public final static String CLIENTIND = "clientInd";//行业id
        public final static String CLIENT_TYPE = "clientType";//客户端类型
        public final static String updateStatus = "updateStatus";//更新的状态

        public final static String AUTHORITIES = "authorities";//注册的唯一标示
        public final static String PLAT_FORM_TYPE = "plat_form_type";//升级的平台标示

        /**
         * The values 0, 1 and 2 are the possible values stored under the ISFORCE key.
         */
        public static final int isForce = 1;//强制升级
        public static final int isNForce = 0;//非强制升级
        public static final int isReload = 2;//是否重新下载

    }

    //地址
    public final static String ADDRESS = "/org.fenratia.version/image/";

    public static final String SYSTEM_3C_NAME = "update.zip";
    public final static String ADDRESS_SYSTEM_3C = "";

}
