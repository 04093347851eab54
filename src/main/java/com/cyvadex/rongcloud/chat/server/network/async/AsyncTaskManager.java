package com.cyvadex.rongcloud.chat.server.network.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a listener's doInBackground on a worker thread and hands the result to onSuccess, or a
 * failure state to onFailure, on the UI thread. The states: HTTP_TIMEOUT (-200), HTTP_NULL_CODE
 * (-400, no network) and HTTP_ERROR_CODE (-999, any other failure).
 */
public class AsyncTaskManager {

    public static final int HTTP_TIMEOUT = -200;
    public static final int HTTP_NULL_CODE = -400;
    public static final int HTTP_ERROR_CODE = -999;

    private static AsyncTaskManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Task> tasks = new ArrayList<>();

    private AsyncTaskManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskManager(context);
        }
        return instance;
    }

    public void request(int requestCode, OnDataListener listener) {
        request(null, requestCode, listener);
    }

    public void request(int requestCode, boolean showProgressDialog, OnDataListener listener) {
        request(null, requestCode, listener);
    }

    public void request(String parameter, int requestCode, OnDataListener listener) {
        Task task = new Task(parameter, requestCode, listener);
        synchronized (tasks) {
            tasks.add(task);
        }
        executor.execute(task);
    }

    /** Drops the results of the requests made by listeners of this class name (the tag). */
    public void cancelRequest(Object tag) {
        synchronized (tasks) {
            for (Task task : new ArrayList<>(tasks)) {
                if (task.listener.getClass().getName().equals(tag)) {
                    task.cancelled = true;
                    tasks.remove(task);
                }
            }
        }
    }

    public void cancelRequest() {
        synchronized (tasks) {
            for (Task task : tasks) {
                task.cancelled = true;
            }
            tasks.clear();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private class Task implements Runnable {
        final String parameter;
        final int requestCode;
        final OnDataListener listener;
        volatile boolean cancelled;

        Task(String parameter, int requestCode, OnDataListener listener) {
            this.parameter = parameter;
            this.requestCode = requestCode;
            this.listener = listener;
        }

        @Override
        public void run() {
            Object result = null;
            int state = 0;
            if (!isNetworkAvailable()) {
                state = HTTP_NULL_CODE;
            } else {
                try {
                    result = listener.doInBackground(requestCode, parameter);
                } catch (Exception e) {
                    state = e.getCause() instanceof SocketTimeoutException ? HTTP_TIMEOUT : HTTP_ERROR_CODE;
                    result = e;
                }
            }
            final Object delivered = result;
            final int failure = state;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (tasks) {
                        tasks.remove(Task.this);
                    }
                    if (cancelled) {
                        return;
                    }
                    if (failure == 0) {
                        listener.onSuccess(requestCode, delivered);
                    } else {
                        listener.onFailure(requestCode, failure, delivered);
                    }
                }
            });
        }
    }
}
