/*
 * Read-only carrier for a successful RESTful version lookup: the version string, a domain and a
 * message, fixed by the constructor and exposed only through getters.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

public class RestfulVersioSuccess {

	private String restfulVersion;
	private String doMain;
	private String message;

	public RestfulVersioSuccess(String restfulVersion, String doMain, String message) {
		this.restfulVersion = restfulVersion;
		this.doMain = doMain;
		this.message = message;
	}

	public String getRestfulVersion() {
		return restfulVersion;
	}

	public String getDoMain() {
		return doMain;
	}

	public String getMessage() {
		return message;
	}
}
