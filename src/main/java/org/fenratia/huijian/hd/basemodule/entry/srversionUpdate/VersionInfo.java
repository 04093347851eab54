/*
 * Mutable record of a version-update check, combining what the client sends (app id, local
 * version, client type, query URL) with what the server returns (server version, force flag,
 * download URLs, changelog, release time, platform support flags). Most flags are kept as strings
 * exactly as given, while isForceUpdate and isPlatPrompt are booleans that start false and change
 * only through their setters. toString prints most fields for logging but leaves out
 * unSupportInfo, isPlatPrompt and relativeDownloadPath.
 */
package org.fenratia.huijian.hd.basemodule.entry.srversionUpdate;

/*
 * 升级版本返回的实体类
 * */
public class VersionInfo {

	private String appid;// 升级的应用标识
	private String localVersion;// 本地的应用版本号
	private String clientType;// 升级的客户端类型
	private String httpUrl;// 升级获取版本的网站地址
	private String serverVersion;// 服务器上应用的版本号
	/**
	 * Raw string form of the force-upgrade flag; it is independent of the boolean isForceUpdate,
	 * and nothing in this class keeps the two in step.
	 */
	private String isForce;// 是否强制升级
	private String downloadUrl;// 升级更新包下载地址
	private String updateLog;// 此版本的版本日志
	private String releaseDate;// 此版本的发布日期时间
	private String relativePath;// 更新包的相对路径
	/**
	 * Boolean force-update flag, false until setForceUpdate is called; setting isForce does not
	 * change it.
	 */
	private boolean isForceUpdate = false;// 是否是强制更新
	private String companyID;// 公司ID
	private String platformInfo; // 平台信息
	/**
	 * This flag and the three string fields after it are stored as given; no conversion to boolean
	 * happens in this class.
	 */
	private String isIndMatch; // 针对此平台静默升级是否可用
	private String isVerSupport; // 当前版本升级是否可用
	private String isPlatMix; // 接口url是否与静默升级url一致
	private String canLogin; // 是否可登录
	private String downloadwithStartFuncUrl; // 功能可用的下载地址
	private String unSupportInfo; // 提示信息
	/**
	 * Starts false and changes only through setPlatPrompt; no other field affects it.
	 */
	private boolean isPlatPrompt = false; // 是否生成平台提示信息
	private String relativeDownloadPath; // 下载地址的相对路径

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getIsForce() {
		return isForce;
	}

	public void setIsForce(String isForce) {
		this.isForce = isForce;
	}

	public String getLocalVersion() {
		return localVersion;
	}

	public void setLocalVersion(String localVersion) {
		this.localVersion = localVersion;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getRelativePath() {
		return relativePath;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	/**
	 * Boolean getter paired with setForceUpdate rather than setIsForceUpdate, so JavaBeans
	 * introspection sees a property named forceUpdate, not isForceUpdate.
	 */
	public boolean isForceUpdate() {
		return isForceUpdate;
	}

	public void setForceUpdate(boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getPlatformInfo() {
		return platformInfo;
	}

	public void setPlatformInfo(String platformInfo) {
		this.platformInfo = platformInfo;
	}

	public String getIsIndMatch() {
		return isIndMatch;
	}

	public void setIsIndMatch(String isIndMatch) {
		this.isIndMatch = isIndMatch;
	}

	public String getIsVerSupport() {
		return isVerSupport;
	}

	public void setIsVerSupport(String isVerSupport) {
		this.isVerSupport = isVerSupport;
	}

	public String getIsPlatMix() {
		return isPlatMix;
	}

	public void setIsPlatMix(String isPlatMix) {
		this.isPlatMix = isPlatMix;
	}

	public String getCanLogin() {
		return canLogin;
	}

	public void setCanLogin(String canLogin) {
		this.canLogin = canLogin;
	}

	public String getDownloadwithStartFuncUrl() {
		return downloadwithStartFuncUrl;
	}

	public void setDownloadwithStartFuncUrl(String downloadwithStartFuncUrl) {
		this.downloadwithStartFuncUrl = downloadwithStartFuncUrl;
	}

	/**
	 * Same naming pattern as isForceUpdate: introspection maps this pair to a property named
	 * platPrompt.
	 */
	public boolean isPlatPrompt() {
		return isPlatPrompt;
	}

	public void setPlatPrompt(boolean isPlatPrompt) {
		this.isPlatPrompt = isPlatPrompt;
	}

	public String getUnSupportInfo() {
		return unSupportInfo;
	}

	public void setUnSupportInfo(String unSupportInfo) {
		this.unSupportInfo = unSupportInfo;
	}

	public String getRelativeDownloadPath() {
		return relativeDownloadPath;
	}

	public void setRelativeDownloadPath(String relativeDownloadPath) {
		this.relativeDownloadPath = relativeDownloadPath;
	}

	@Override
	public String toString() {
		// isForceUpdate is printed unquoted as a boolean, while every string value is quoted, so
		// an unset string field appears as 'null'.
		return "VersionInfo{" +
				"appid='" + appid + "'" +
				", localVersion='" + localVersion + "'" +
				", clientType='" + clientType + "'" +
				", httpUrl='" + httpUrl + "'" +
				", serverVersion='" + serverVersion + "'" +
				", isForce='" + isForce + "'" +
				", downloadUrl='" + downloadUrl + "'" +
				", updateLog='" + updateLog + "'" +
				", releaseDate='" + releaseDate + "'" +
				", relativePath='" + relativePath + "'" +
				", isForceUpdate=" + isForceUpdate +
				", companyID='" + companyID + "'" +
				", platformInfo='" + platformInfo + "'" +
				", isIndMatch='" + isIndMatch + "'" +
				", isVerSupport='" + isVerSupport + "'" +
				", isPlatMix='" + isPlatMix + "'" +
				", canLogin='" + canLogin + "'" +
				", downloadwithStartFuncUrl='" + downloadwithStartFuncUrl + "'" +
				'}';
	}
}
