/*
 * Read-only carrier for a failed RESTful version lookup: a numeric error code, a numeric prefix
 * and a message, all fixed by the constructor.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

public class RestfulVersionError {

	private int errorCode;
	private int prefix;
	private String message;

	public RestfulVersionError(int errorCode, int prefix, String message) {
		this.errorCode = errorCode;
		this.prefix = prefix;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getPrefix() {
		return prefix;
	}

	public String getMessage() {
		return message;
	}
}
