package org.fenratia.huijian.business.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

public class SRBusinessUtils {
	private static String TAG = SRBusinessUtils.class.getName();
	private static SRLog log = new SRLog(SRBusinessUtils.TAG);

	/**
	 * 获取http类型
	 * @param httpUrl
	 * @return
	 */
	public static String getSplitHttp(String httpUrl) {
		if(httpUrl != null && !StringUtil.isEmptyOrNull(httpUrl) && !StringUtil.isEmptyOrNull("://")) {
			String[] hostArr = httpUrl.split("://");
			if(hostArr != null && hostArr.length > 0) {
				return hostArr[0];
			}
			return httpUrl;
		}
		return "http";
	}

	/**
	 * 获取域名
	 * @param httpUrl
	 * @return
	 */
	public static String getSplitServer(String httpUrl) {
		if(httpUrl != null && !StringUtil.isEmptyOrNull(httpUrl) && !StringUtil.isEmptyOrNull("://")) {
			String[] hostArr = httpUrl.split("://");
			if(hostArr != null && hostArr.length > 1) {
				return hostArr[1];
			}
			return httpUrl;
		}
		return "";
	}

	public static String getConfCompanyID(String connectURL) {
		String confCompanyID = "";
		try {
			if (!TextUtils.isEmpty(connectURL)) {
				if (connectURL.contains("@")) {
					// Returns the text after the first "@", so "srv@123" gives "123". Input that
					// is empty or has no "@" gives "".
					confCompanyID = connectURL.substring(connectURL.indexOf("@") + 1);
					return confCompanyID;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return confCompanyID;
	}

	/**
	 * 获得 "本地域名,...."
	 * @param connectURL
	 * @return
	 */
	public static String getLocalDomain(String connectURL) {
		try {
			if (!TextUtils.isEmpty(connectURL)) {
				if (connectURL.contains(",")) {
					// "local.com,proxy.com" gives "local.com". Input without a comma, including
					// null or empty, is returned as is.
					int indexOf= connectURL.indexOf(",");
					return connectURL.substring(0, indexOf);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connectURL;
	}

	/**
	 * 获得 "....,代理域名"
	 * @param connectURL
	 * @return
	 */
	public static String getProxyDomain(String connectURL) {
		String tempProxy = "";
		try {
			if (!TextUtils.isEmpty(connectURL)) {
				if (connectURL.contains(",")) {
					int indexOf= connectURL.indexOf(",");
					// Returns everything after the first comma, so "a,b,c" gives "b,c". Input
					// without a comma gives "".
					tempProxy = connectURL.substring(indexOf + 1);
					return tempProxy;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempProxy;
	}

	/**
	 * 当代理不为空时，拼接"本地域名,代理域名"
	 * @param localDomain
	 * @param proxyDomain
	 * @return
	 */
	public static String getConnectDomain(String localDomain, String proxyDomain) {
		// Inverse of getLocalDomain and getProxyDomain. The comma is added only when both parts
		// are non-empty, so a single domain round-trips without one.
		if (!TextUtils.isEmpty(localDomain) && !TextUtils.isEmpty(proxyDomain)) {
			return localDomain + "," + proxyDomain;
		} else if (!TextUtils.isEmpty(localDomain)) {
			return localDomain;
		} else if (!TextUtils.isEmpty(proxyDomain)) {
			return proxyDomain;
		}
		return "";
	}

	/**
	 * 域名匹配规则
	 * @param domain
	 * @return
	 */
	public static boolean isDoMain(String domain) {
		boolean isBool = false;
		if(domain != null && !domain.equals("")) {
			String regex = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,5})?)";
			Pattern pMimeType = Pattern.compile(regex);
			Matcher mType = pMimeType.matcher(domain);
			isBool = mType.matches();
		}
		return isBool;
	}

	/**
	 * 校验端口
	 * @param domain
	 * @return
	 */
	public static boolean isUrlPort(String domain) {
		if(domain != null && !domain.equals("")) {
			String[] hrefs = domain.split(":");
			if(hrefs != null ) {
				if(hrefs.length > 2) {
					String port = hrefs[2];
					if(!StringUtil.isEmptyOrNull(port) && port.length() > 5) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * ip匹配规则
	 * @param ip
	 * @return
	 */
	public static boolean isIP(String ip) {
		// Tries a dotted quad with an optional port of up to 5 digits, then host labels (at least
		// two). ip must not be null.
		String regex = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(|(:[0-9]{1,5})?)";
		Pattern pMimeType = Pattern.compile(regex);
		Matcher mType = pMimeType.matcher(ip);
		boolean isBool =  mType.matches();
		if(!isBool) {
			// The host pattern also accepts one trailing dot, so "example.com." and
			// "example.com.:80" match.
			regex = "([a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?)(|(:[0-9]{1,5})?)";
			pMimeType = Pattern.compile(regex);
			mType = pMimeType.matcher(ip);
			isBool =  mType.matches();
		}
		return isBool;
	}

	public static boolean getBoolean(String property, boolean defaultValue) {
		try {
			// Only the exact, case-sensitive string "true" gives true. Any other non-null string
			// gives false, not defaultValue. defaultValue comes back only when property is null,
			// through the caught exception.
			return property.equals("true") ? true : false;
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static int getInt(String property, int defaultValue) {
		try {
			// Null, non-numeric, padded (" 5") or out-of-int-range input all give defaultValue.
			return Integer.parseInt(property);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static String getString(String property, String defaultValue) {
		try {
			// Null or empty input falls through to defaultValue.
			if (!TextUtils.isEmpty(property)) {
				return property;
			}
		} catch (Exception e) {
			return defaultValue;
		}
		return defaultValue;
	}

	/**
	 * 解析网址
	 * @param url
	 * @return
	 */
	public static String getServerConfigUrl(String url) {
		String companyID = "";
		String[] hrefs = url.split(":");
		if(hrefs.length > 2) {
			companyID = hrefs[1] + ":" + hrefs[2];
		} else if(hrefs.length > 1) {
			companyID = hrefs[1];
		}
		return companyID;
	}



	/**
	 * down下载地址
	 * @param context
	 * @param downloadUrls
	 * @param sourceAdressID
	 * @return
	 */
	public static String downLoadUrl(Context context, String downloadUrls, String sourceAdressID) {
		try {
			String downloadUrlPath = "";
			if (null != sourceAdressID && !sourceAdressID.equals("")) {
				String[] httpHead = downloadUrls.split("//");
				if (httpHead != null && httpHead.length > 1) {
					String[] httpContent = httpHead[1].split("/");
					if(httpContent != null && httpContent.length > 0) {
						String httpUrl = "";
						for (int i = 0; i < httpContent.length; i++) {
							if(i > 0) {
								httpUrl = httpUrl + "/" + httpContent[i];
							}
						}
						String sharePreferDoMain = ShareUtil.getInstance().getSharePreferDoMain(context);
						log.E("...loadProperties....downLoadUrl..........domain:" + sharePreferDoMain);
						downloadUrlPath = sharePreferDoMain + httpUrl;
						// When the stored domain is empty, its scheme part is "", so the socket
						// type stored by LoginSpUtil is used instead. Either way, a global value
						// is overwritten.
						String preferHttpTypes = sharePreferDoMain.split("://")[0];
						String preferHttpTypes2 = LoginSpUtil.getInstance().getWsType(context);
						if(StringUtil.isEmptyOrNull(preferHttpTypes)) {
							BaseConfiguration.pushServer_WSType = preferHttpTypes2;
						} else {
							BaseConfiguration.pushServer_WSType = preferHttpTypes;
						}
						log.E("...loadProperties....downLoadUrl:" + downloadUrlPath + " adressIpUrl:" + sourceAdressID + "  linkAddr:" + httpUrl
								+ "   typeServer:" + preferHttpTypes);
					}
				}
			}
			// The rewritten path is preferred and the original URL is the fallback. Both pass
			// through downLoadCompanyID, as does the exception path below.
			if (null != downloadUrlPath && !downloadUrlPath.equals("")) {
				return downLoadCompanyID(context, downloadUrlPath);
			}
			return downLoadCompanyID(context, downloadUrls);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return downLoadCompanyID(context, downloadUrls);
	}

	private static String downLoadCompanyID(Context context, String downloadUrl) {
		if(context == null) {
			return downloadUrl;
		}
		// Outside proxy mode, the URL is returned unchanged.
		if(!isProxyDoMain(context)) {
			return downloadUrl;
		}
		try {
			String httpUrl = "";
			if(!StringUtil.isEmptyOrNull(downloadUrl)) {
				String[] httpHead = downloadUrl.split(":");
				String httpHeadUrl = httpHead[0];
				String serverDomain = downloadUrl.split("//")[1].split("/")[0];
				String linkAddr = downloadUrl.split("//")[1].split(serverDomain)[1];
				String loginCompanyID = ShareUtil.getInstance().getLoginCompanyID(context);
				if(!StringUtil.isEmptyOrNull(loginCompanyID)) {
					httpUrl = httpHeadUrl + "://" + serverDomain + "/" + loginCompanyID + linkAddr;
				} else {
					httpUrl = downloadUrl;
				}
			}

			if(!StringUtil.isEmptyOrNull(httpUrl)) {
				return httpUrl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadUrl;
	}

	/**
	 * 是否开启代理
	 * @param context
	 * @return
	 */
	public static boolean isProxyDoMain(Context context) {
		if(context == null) {
			return false;
		}
		//当前域名等于代理域名且本地域名与代理域名不同时视为开启代理
		String sharePreferDoMain = ShareUtil.getInstance().getSharePreferDoMain(context);
		String proxy_domain = ShareUtil.getInstance().getProxyDomain(context);
		String local_domain = ShareUtil.getInstance().getLocalDomain(context);
		// All three values come from ShareUtil's "sharedPreferences" file.
		if (sharePreferDoMain != null && proxy_domain != null
				&& sharePreferDoMain.equals(proxy_domain)) {
			return local_domain == null || !local_domain.equals(proxy_domain);
		}
		return false;
	}

	/**
	 * 获取当前的企业号码
	 * @param context
	 * @return 如果开启代理则返回SP中保存的企业号码，反之则返回空；
	 */
	public static String getCurrCompanyId(Context context) {
		// Returns "" whenever proxy mode is off, even if a login company id is stored.
		return isProxyDoMain(context)? ShareUtil.getInstance().getLoginCompanyID(context):"";
	}

	/**
	 * 判断被邀请的人是否在同一开通的一个平台
	 * @param context
	 * @param cominfoCompanyID
	 * @return true 在同一个平台可以同意被邀请的会议，false弹框被邀请的人不是同一个平台
	 */
	public static boolean isProxyInivte(Context context, String cominfoCompanyID) {
		// Returns false only when both ids are non-empty and differ. An empty meeting id, or no
		// stored login id, gives true.
		if(StringUtil.isEmptyOrNull(cominfoCompanyID)) {
			return true;
		}
		String loginCompanyID = ShareUtil.getInstance().getLoginCompanyID(context);
		log.E("isProxyInivte....当前会议的confCompanyID:" + cominfoCompanyID + "   登录的loginCompanyID:" + loginCompanyID);
		if(StringUtil.isEmptyOrNull(loginCompanyID)) {
			return true;
		} else if(!StringUtil.isEmptyOrNull(loginCompanyID) && loginCompanyID.equals(cominfoCompanyID)) {
			return true;
		}
		return false;
	}


	/**
	 * 获取代理的加入链接
	 * @param context
	 * @return
	 */
	public static String getProxyInviteURL(Context context) {
		String proxy_domain = ShareUtil.getInstance().getProxyDomain(context);
		if(!StringUtil.isEmptyOrNull(proxy_domain)) {
			// The join path is appended to the stored proxy domain. The result is "" when no proxy
			// domain is stored.
			return proxy_domain + BaseConfiguration.CONNECT_JOIN_URL;
		}
		return "";
	}

	public static String getInviteURL(Context context) {
		String inviteURL = "";
		// In proxy mode the link is built on the stored local domain; otherwise the SDK's own
		// invite URL is used.
		if(SRBusinessUtils.isProxyDoMain(context)) {
			inviteURL = ShareUtil.getInstance().getLocalDomain(context) + BaseConfiguration.CONNECT_JOIN_URL;
		} else {
			inviteURL = GalmeVelSDK.getInstance().getInviteUrl();
		}
		return inviteURL;
	}
}
