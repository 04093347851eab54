/*
 * Singleton wrapper around SharedPreferences that keeps connection state: the current domain,
 * local and proxy domains, company ids, restful version, SDK uuid, a corporation code and video
 * feature flags. Most keys live in the "sharedPreferences" file opened with MODE_MULTI_PROCESS,
 * and each getter reopens it. The uuid uses a separate private file whose handle is cached in sp,
 * and the corporation code uses a third file. Each write uses commit, which blocks until the disk
 * write finishes. SRBusinessUtils reads these values to decide proxy mode. clearAppData deletes
 * the main file and then restores the local domain.
 */
package org.fenratia.huijian.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.File;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class ShareUtil {
	private static SRLog log = new SRLog(ShareUtil.class.getName());
	public static volatile ShareUtil instance = null;
	/**
	 * Set from the first non-null Context passed to getUUID or setUUID, and reused by every later
	 * call on that pair.
	 */
	private SharedPreferences sp = null;
	
	public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }
	
	/**
	 * 更新代理服务器
	 * @param context
	 * @param proxy_do_main
	 * @param companyID
	 */
	public void updateProDdomain(Context context, String proxy_do_main, String companyID){
		if(context == null) {
			return;
		}
		log.E("updateProxyDomain..缓存代理服务器  proxydomain: " + proxy_do_main + " companyId:  " + companyID);
		SharedPreferences settings = context.getSharedPreferences("sharedPreferences",  Context.MODE_MULTI_PROCESS);
        // The proxy domain and company id are stored only as a pair. If either is empty, both are
        // set to "", which getISProxy then reads as no proxy.
        if (!StringUtil.isEmptyOrNull(proxy_do_main) && !TextUtils.isEmpty(companyID)) {
            Editor edit = settings.edit();
            edit.putString("proxy_do_main", proxy_do_main);
            edit.putString("companyID", companyID);
            edit.commit();
        } else {
            Editor edit = settings.edit();
            edit.putString("proxy_do_main", "");
            edit.putString("companyID", "");
            edit.commit();
        }
	}
	
	public void setRestfulVersion(Context context, String restfulVersion){
		if(context == null) {
			return;
		}
		SharedPreferences settings = context.getSharedPreferences("sharedPreferences",  Context.MODE_MULTI_PROCESS);
        Editor edit = settings.edit();
        // Per the Android docs, passing null here removes the key, so getRestfulVersion goes back
        // to "v2".
        edit.putString("restfulVersion", restfulVersion);
        edit.commit();
	}
	
	//得到初始化sdk生成uuid数据
    public String getUUID(Context context) {
    	if(context == null) {
			return "";
		}
        if (sp == null) {
            sp = context.getSharedPreferences("init_share_data", Activity.MODE_PRIVATE);
        }
        // Returns "" until setUUID has stored a value.
        return sp.getString("init_uuid_value", "");
    }
    
  //保存初始化sdk生成uuid数据
    public void setUUID(Context context, String sdkuuid) {
    	if(context == null) {
			return;
		}
        if (sp == null) {
            sp = context.getSharedPreferences("init_share_data", Activity.MODE_PRIVATE);
        }
        Editor shedPreferencesAuto = sp.edit();
        shedPreferencesAuto.putString("init_uuid_value", sdkuuid);
        shedPreferencesAuto.commit();
    }
    
    /**
	 * 获取本地域名
	 * @param context
	 * @return
	 */
	public String getLocalDomain(Context context){
		if(context == null) {
			return "";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
		if (sharePreferences != null) {	
			return sharePreferences.getString("local_do_main", "");
		}
		return "";
	}
	
	public String getCorporationCode(Context context){
		if(context == null) {
			return "";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("share_preferences_TV_data", Context.MODE_MULTI_PROCESS);
		if (sharePreferences != null) {	
			return sharePreferences.getString("corporationCode", "");
		}
		return "";
	}

	public void setCorporationCode(Context context, String corporationCode){
        if(context == null) {
			return;
		}
        SharedPreferences tvPreferences = context.getSharedPreferences("share_preferences_TV_data", Activity.MODE_PRIVATE);
        Editor shedPreferencesAuto = tvPreferences.edit();
        shedPreferencesAuto.putString("corporationCode", corporationCode);
        shedPreferencesAuto.commit();
	}
	
	/**
	 * 获取proxydomain
	 * @param context
	 * @return
	 */
	public String getProxyDomain(Context context){
		if(context == null) {
			return "";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
		if (sharePreferences != null) {	
			return sharePreferences.getString("proxy_do_main", "");
		}
		return "";
	}

	/**
	 * 是否存在代理服务器
	 * @param context
	 * @return
	 */
	public boolean getISProxy(Context context){
		if(context == null) {
			return false;
		}
		boolean isok  = false;
		// True only when a non-empty proxy domain is stored under "proxy_do_main".
		if(!StringUtil.isEmptyOrNull(getProxyDomain(context))){
			isok = true;
		}
		return isok;
	}
	
	/**
	 * 获取companyId
	 * @param context
	 * @return
	 */
	public String getCompanyID(Context context){
		if(context == null) {
			return "";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
		if (sharePreferences != null) {
			return sharePreferences.getString("companyID", "");
		}
		return "";
	}

	/**
	 * 设置当前服务器
	 * @param context
	 * @param doMain
	 */
	public void setDoMain(Context context, String doMain){
		if(context == null) {
			return;
		}
		if(!StringUtil.isEmptyOrNull(doMain) && !StringUtil.isEmptyOrNull(SRBusinessUtils.getSplitServer(doMain))) {
			SharedPreferences sPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
			String do_main = sPreferences.getString("do_main", "");
			// Reduces to: the stored value is empty or differs. An equal value skips the disk
			// write but is still logged.
			if(StringUtil.isEmptyOrNull(do_main) || (!StringUtil.isEmptyOrNull(do_main) && !do_main.equals(doMain))) {
				Editor edit = sPreferences.edit();
				edit.putString("do_main", doMain);
				edit.commit();
			}
			log.E("设置当前服务器的地址....doMain:" + sPreferences.getString("do_main", ""));
		}
	}
	
	/**
	 * 获取域名
	 * @param context
	 * @return
	 */
	public String getSharePreferDoMain(Context context){
		if(context == null) {
			return "";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
		if (sharePreferences != null) {		
			return sharePreferences.getString("do_main", "");
		}
		return "";
	}

	/**
	 * 返回restful版本
	 * @param context
	 * @return
	 */
	public String getRestfulVersion(Context context){
		if(context == null) {
			// "v2" is the default both for a null context and for a missing key.
			return "v2";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences",  Context.MODE_MULTI_PROCESS);
		return sharePreferences.getString("restfulVersion", "v2");
	}
	
	/**
	 * 登录成功后保存企业id
	 * @param context
	 * @param companyID
	 */
	public void setLoginCompanyID(Context context, String companyID){
		if(context == null) {
			return;
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences",  Context.MODE_MULTI_PROCESS);
		Editor edit = sharePreferences.edit();
		edit.putString("Login_success_companyID", companyID);
		edit.commit();
	}

	public void updateLocalDomain(Context context, String localDomain){
		// An empty local domain is ignored, leaving any earlier value in place.
		if(StringUtil.isEmptyOrNull(localDomain) || context == null){
			return;
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences",  Context.MODE_MULTI_PROCESS);
		Editor edit = sharePreferences.edit();
		edit.putString("local_do_main", localDomain);
		edit.commit();
		log.E("updateLocalDomain........localDomain:" + localDomain);
	}
	/**
	 * 获取登录成功后保存的企业id
	 * @param context
	 * @return
	 */
	public String getLoginCompanyID(Context context){
		if(context == null) {
			return "";
		}
		SharedPreferences sharePreferences = context.getSharedPreferences("sharedPreferences",  Context.MODE_MULTI_PROCESS);
		if (sharePreferences != null) {
			return sharePreferences.getString("Login_success_companyID", "");
		}
		return "";
	}


	/**
	 * 读取视频相关的配置值
	 * @param context
	 */
	public void getVideoProperties(Context context){
		if(context == null) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
		if(sharedPreferences != null) {
			// Each flag keeps its current static value when its key is absent; otherwise the
			// stored value overwrites the global.
			BaseConfiguration.isOnlive = sharedPreferences.getBoolean("isOnlive", BaseConfiguration.isOnlive);
			BaseConfiguration.isRecord = sharedPreferences.getBoolean("isRecord", BaseConfiguration.isRecord);
			BaseConfiguration.isChat = sharedPreferences.getBoolean("isChat", BaseConfiguration.isChat);
			BaseConfiguration.isStreamInfo = sharedPreferences.getBoolean("isStreamInfo", BaseConfiguration.isStreamInfo);
		}
	}

	public void clearAppData(Context context, String local_domain){
		if(context == null) {
			return;
		}

		// The file path is built from the package name. Deleting the whole "sharedPreferences"
		// file drops every key this class keeps there, including the domains, company ids and
		// restful version. Afterwards, only the local domain is written back, and only when it is
		// non-empty.
		String beforePath = "/data/data/" + context.getPackageName() + "/";
		String sharedPrefsPath = "shared_prefs/";
		String sharedPreferenceName = "sharedPreferences.xml";
		String sharedPreference = beforePath + sharedPrefsPath + sharedPreferenceName;
		deleteFilesByDirectory(new File(sharedPreference));

		updateLocalDomain(context,local_domain);

	}

	/**
	 * 删除指定的文件
	 * @param filePath 要删除的文件
	 */
	private void deleteFilesByDirectory(File filePath) {
		try {
			// Only an existing regular file is deleted; a directory or a missing path is left
			// alone.
			if (filePath != null && filePath.exists()) {
				if (filePath.isFile()) {
					filePath.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
