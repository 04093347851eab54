/*
 * Runs an HTTP GET in doInBackground, streams the response body into the target file, and turns
 * the outcome into a handler message in onPostExecute on the UI thread. A non-200 status or any
 * exception yields null, which becomes the failure message.
 */
package com.cyvadex.deputies.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into a folder off the UI thread. Arguments: file name, remote address,
 * target folder. The handler then gets what=5 with the local path under "msg", or what=34 when
 * the download failed.
 */
public class LoadVideoTask extends AsyncTask<String, Integer, String> {
	private Context mContext;
	private Handler mHandler;

	public LoadVideoTask(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	@Override
	protected String doInBackground(String... params) {
		String fileName = params[0];
		String address = params[1];
		File dir = new File(params[2]);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			// Connecting waits up to 15 seconds and each read up to 30, so a stalled server ends
			// in the failure path instead of hanging the task.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			// FileOutputStream truncates an existing file of the same name, so downloading the
			// same file again replaces it.
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			closeQuietly(out);
			closeQuietly(in);
			// The partly written file is deleted, so a broken copy is not left at the path a later
			// success would report.
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	protected void onPostExecute(String path) {
		Message msg = new Message();
		Bundle data = new Bundle();
		// The bundle is attached even on failure, so the handler always finds data, just without
		// the msg key.
		if (path != null) {
			msg.what = 5;
			data.putString("msg", path);
		} else {
			msg.what = 34;
		}
		msg.setData(data);
		mHandler.sendMessage(msg);
	}
}
