/*
 * Mutable holder for server configuration: certification code, server address, authentication
 * endpoint, their proxy counterparts and a proxy company id. Most getters turn null or empty
 * values into an empty string, so callers can concatenate or compare without null checks;
 * getServerHttp does not, and returns whatever was set, including null.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

import android.text.TextUtils;

public class ServerConfigureEntry {
	private String corporationCode;// 认证码
	private String serverAdderss;// 服务器地址
	private String serverHttp;// 认证接口地址
	private String proxyServerAdderss;// 代理服务器地址
	private String proxyServerHttp;// 代理认证接口地址
	private String proxyCompanyId;//代理公司id

	public String getCorporationCode() {
		// TextUtils.isEmpty is true for both null and a zero-length string, so an unset field
		// comes back as an empty string rather than null.
		if (TextUtils.isEmpty(corporationCode)) {
			return "";
		}
		return corporationCode;
	}

	public void setCorporationCode(String corporationCode) {
		this.corporationCode = corporationCode;
	}

	public String getServerAdderss() {
		if (TextUtils.isEmpty(serverAdderss)) {
			return "";
		}
		return serverAdderss;
	}

	public void setServerAdderss(String serverAdderss) {
		this.serverAdderss = serverAdderss;
	}

	/**
	 * Unlike the other getters, this one returns the stored value unchanged, so a null set here
	 * reaches the caller as null.
	 */
	public String getServerHttp() {
		return serverHttp;
	}

	public void setServerHttp(String serverHttp) {
		this.serverHttp = serverHttp;
	}

	public String getProxyServerAdderss() {
		if (TextUtils.isEmpty(proxyServerAdderss)) {
			return "";
		}
		return proxyServerAdderss;
	}

	public void setProxyServerAdderss(String proxyServerAdderss) {
		this.proxyServerAdderss = proxyServerAdderss;
	}

	public String getProxyServerHttp() {
		if (TextUtils.isEmpty(proxyServerHttp)) {
			return "";
		}
		return proxyServerHttp;
	}

	public void setProxyServerHttp(String proxyServerHttp) {
		this.proxyServerHttp = proxyServerHttp;
	}

	public String getProxyCompanyId() {
		if (TextUtils.isEmpty(proxyCompanyId)) {
			return "";
		}
		return proxyCompanyId;
	}

	public void setProxyCompanyId(String proxyCompanyId) {
		this.proxyCompanyId = proxyCompanyId;
	}
}
