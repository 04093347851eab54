/*
 * Base for fragments whose host is a BaseActivity that also implements CallBacks. onAttach keeps a
 * weak reference to the host, casts it to CallBacks and then takes eaApp and the shared
 * AsyncTaskManager before calling initMessageHandler. Requests pass the fragment itself as
 * OnDataListener, and onDestroy passes the class name to cancelRequest.
 */
package com.cyvadex.rongcloud.chat.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.rongcloud.chat.server.network.async.AsyncTaskManager;
import com.cyvadex.rongcloud.chat.server.network.async.OnDataListener;

import java.lang.ref.WeakReference;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements OnDataListener {
    public static final String TAG = "fragment";
    protected EAApplication eaApp;
    protected BaseActivity.MessageHandler m_handler;

    /**
     * Starts as the no-op sDummyCallbacks, so it is never null before attach.
     */
    protected CallBacks mCallBack = sDummyCallbacks;
    public WeakReference<BaseActivity> mActivity;
    public AsyncTaskManager mAsyncTaskManager;

    /**
     * 主题栏
     */
    public TopBarViewHolder topBar;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public interface CallBacks {
        public void onChanged(Message m);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseActivity, before the
        // CallBacks check runs.
        mActivity = new WeakReference<BaseActivity>((BaseActivity) activity);
        // Activity must implement fragment's callbacks.
        try {
            mCallBack = (CallBacks) activity;
        } catch (ClassCastException e) {
            // Rethrows with the host's name so the missing interface is clear.
            throw new ClassCastException(activity.toString() + " must implement CallBacks");
        }
        // Must follow the mActivity assignment, since initActivity dereferences mActivity.get().
        initActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initActivity() {
        eaApp = (EAApplication) mActivity.get().getApplication();
        mAsyncTaskManager = AsyncTaskManager.getInstance(mActivity.get().getApplication());
        initMessageHandler();
    }

    /**
     * Called during onAttach, before the fragment's onCreate.
     */
    protected abstract void initMessageHandler();

    public void request(int id) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(id, this);
        }
    }

    public void request(String param, int id) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(param, id, this);
        }
    }

    /**
     * 执行异步请求
     *
     * @param id
     * @param showProgressDialog 是否显示进度窗
     */
    public void request(int id, boolean showProgressDialog) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(id, showProgressDialog, this);
        }
    }

    /**
     * 取消异步请求
     */
    public void cancelRequest(Object obj) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelRequest(obj);
        }
    }

    /**
     * No-op default that mCallBack holds until a host is attached.
     */
    private static CallBacks sDummyCallbacks = new CallBacks() {
        @Override
        public void onChanged(Message m) {
        }
    };

    /**
     * 当窗口状态改变
     *
     * @param m
     */
    public abstract void onStateChanged(Message m);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels work handed to the manager by passing this class's name.
        cancelRequest(this.getClass().getName());

    }
}
