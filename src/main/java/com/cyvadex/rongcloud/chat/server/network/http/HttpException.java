package com.cyvadex.rongcloud.chat.server.network.http;

/**
 * A call to the server failed: no connection, a timeout, an HTTP error status, or a reply that
 * does not parse.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
