/*
 * Mutable description of a conference join request: conference number, password, login type and
 * optional third-party identity fields such as app id, uid, token, domain and secret key. Four
 * constructors accept progressively fuller inputs; any field a constructor omits stays null, and
 * type stays 0 with the no-argument one. Third-party conference id, category and name are not
 * taken by any constructor and are set only through their setters.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

public class UrlConfInfo {

	private String confId; // 会议号
	private String pwd; // 密码
	private int type; // 登录类型
	private String doMain;
	private String appId;
	private String nickName;
	private String uid;
	private String token;
	private String secretKeyTh;
	private String thirdConfId;
	private String confCategory;
	private String confName;

	/**
	 * Leaves every field at its default: all strings null and type 0.
	 */
	public UrlConfInfo() {

	}

	/**
	 * For joining by conference number alone; pwd and all identity fields remain null.
	 */
	public UrlConfInfo(String confId, int type) {
		this.confId = confId;
		this.type = type;
	}

	public UrlConfInfo(String confId, String pwd, int type) {
		this.confId = confId;
		this.pwd = pwd;
		this.type = type;
	}

	/**
	 * Parameter order differs from field order: uid precedes doMain, and secretKeyTh precedes
	 * token, so positional calls must follow this signature exactly.
	 */
	public UrlConfInfo(String confId, String pwd, String appId, String nickName, String uid, String doMain, String secretKeyTh, String token, int type) {
		this.confId = confId;
		this.pwd = pwd;
		this.appId = appId;
		this.nickName = nickName;
		this.uid = uid;
		this.doMain = doMain;
		this.secretKeyTh = secretKeyTh;
		this.token = token;
		this.type = type;
	}

	public String getConfId() {
		return confId;
	}

	public String getPwd() {
		return pwd;
	}

	public String getAppId() {
		return appId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUid() {
		return uid;
	}

	public String getDoMain() {
		return doMain;
	}

	public String getSecretKeyTh() {
		return secretKeyTh;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setDoMain(String doMain) {
		this.doMain = doMain;
	}

	public void setSecretKeyTh(String secretKeyTh) {
		this.secretKeyTh = secretKeyTh;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getThirdConfId() {
		return thirdConfId;
	}

	public void setThirdConfId(String thirdConfId) {
		this.thirdConfId = thirdConfId;
	}

	public String getConfCategory() {
		return confCategory;
	}

	public void setConfCategory(String confCategory) {
		this.confCategory = confCategory;
	}

	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}
}
