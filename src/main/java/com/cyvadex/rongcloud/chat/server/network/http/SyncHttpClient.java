/*
 * Sends one blocking HTTP request over HttpURLConnection and returns the whole reply body as a
 * UTF-8 string. Both get overloads and post go through execute, which opens the connection, sets
 * the timeouts and method, writes the entity body when there is one, checks the status and then
 * passes the input stream to read. A status outside 200–299 and any I/O failure both reach the
 * caller as HttpException, and the connection is disconnected on every path.
 */
package com.cyvadex.rongcloud.chat.server.network.http;

import android.content.Context;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The blocking HTTP client behind BaseAction.httpManager: each call sends one request and
 * returns the reply body as a string. It runs on the caller's thread (AsyncTaskManager's).
 */
public class SyncHttpClient {

    /**
     * Milliseconds: 15 * 1000 = 15000 ms to connect, 30000 ms of silence allowed on each read.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    public String get(String url) throws HttpException {
        return execute(url, "GET", null, null);
    }

    public String get(Context context, String url) throws HttpException {
        return get(url);
    }

    public String post(Context context, String url, HttpEntity entity, String contentType) throws HttpException {
        return execute(url, "POST", entity, contentType);
    }

    /**
     * For GET the entity and contentType are null, so no body is written and doOutput stays unset.
     */
    private String execute(String url, String method, HttpEntity entity, String contentType) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(method);
            if (entity != null) {
                // getOutputStream only gives a stream once doOutput is true, so this must come
                // first.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request if it has not gone yet and blocks until the status
            // line arrives or the read timeout fires.
            int status = connection.getResponseCode();
            // Only 2xx passes; 204 succeeds with an empty body, while 404 or 500 throws with the
            // status and url in the message.
            if (status < 200 || status >= 300) {
                throw new HttpException("HTTP " + status + " " + url);
            }
            return read(connection.getInputStream());
        } catch (IOException e) {
            // A malformed url (MalformedURLException is an IOException), an unknown host or a
            // timeout all become HttpException carrying the url.
            throw new HttpException(url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to end of stream in 4096-byte chunks and closes the stream even when a read fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            // Decoding once, after all bytes are in, keeps a multi-byte UTF-8 character that spans
            // two chunks intact.
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
