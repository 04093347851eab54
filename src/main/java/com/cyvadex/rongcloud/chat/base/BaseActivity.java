/*
 * Base for the app's activities. onCreate discards any saved state, registers the activity with
 * ActivityContainer, has the subclass build its MessageHandler, creates the loading dialog and
 * takes the shared AsyncTaskManager. The activity passes itself as the OnDataListener for every
 * request(...), so subclasses override doInBackground and onSuccess, while onFailure here
 * dismisses the progress dialog and shows a toast for each failure state. The doStartActivity and
 * doStartActivityForResult overloads put extras into an Intent, start it and then call setAnim;
 * back navigation goes through doFinish. onDestroy runs recyle, clears the window's views, cancels
 * requests by class name and unregisters the activity.
 */
package com.cyvadex.rongcloud.chat.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyvadex.common.library.util.ActivityContainer;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsActivity;
import com.cyvadex.common.ui.view.LoadingDialog;
import com.cyvadex.rongcloud.chat.server.network.async.AsyncTaskManager;
import com.cyvadex.rongcloud.chat.server.network.async.OnDataListener;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.utils.NToast;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements OnDataListener {
    /**
     * Extra keys. STRING_REQUEST carries the String parameter and INTENT_REQUEST the request type
     * in the for-result helpers.
     */
    public static final String STRING_REQUEST = "PARAM";
    public static final String INTENT_REQUEST = "REQUEST";
    public static final String PUSH_MESSAGE = "PUSH_MESSAGE";

    protected InputMethodManager inputMethodManager;
    public PreferenceUtil util;

    /**
     * Built by the subclass in initMessageHandler; exit() posts to it, so it must be set before
     * exit is called.
     */
    protected MessageHandler m_handler;

    public AsyncTaskManager mAsyncTaskManager;

    /**
     * 主题栏
     */
    public TopBarViewHolder topBar;
    /**
     * Set from getApplication() in initActivity during onCreate.
     */
    public EAApplication eaApp;

    /**
     * 进度提示
     */
    public WeakReference<ProgressDialog> wkPd;

    /**
     * 关闭程序
     */
    protected boolean isExit;
    /**
     * Created in initActivity; showLoadingDialog relies on it, so it cannot be used before
     * onCreate.
     */
    private LoadingDialog loadingDialog;
    public View mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nulling the bundle makes super.onCreate restore nothing, such as fragments or view
        // state, so the activity always starts fresh after being recreated.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        util = new PreferenceUtil(this);
        // initActivity runs before inputMethodManager and mAsyncTaskManager are assigned, so a
        // subclass's initMessageHandler sees both as null, and request() calls made there do
        // nothing.
        initActivity(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAsyncTaskManager = AsyncTaskManager.getInstance(getApplicationContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The inflated root is kept in mContentView for subclasses. It is inflated without a
        // parent, so the root element's layout_ attributes are not applied.
        mContentView = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    /**
     * Called once from onCreate, by way of initActivity.
     */
    protected abstract void initMessageHandler();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through doFinish so finishing uses the left-slide exit transition.
        doFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收资源
        try {
            // Steps run in order inside one try, so an exception in recyle or removeAllViews skips
            // the cancel and leaves this activity registered in ActivityContainer.
            recyle();
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            System.gc();
            // Passes the class name to cancelRequest, the same value BaseFragment passes in its
            // own onDestroy.
            cancelRequest(this.getClass().getName());
            ActivityContainer.getInstance().remove(this);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Hook for subclasses to free resources; onDestroy calls it first.
     */
    protected void recyle() {
    }

    private void initActivity(Bundle b) {
        eaApp = (EAApplication) getApplication();
        ActivityContainer.getInstance().addActivity(this);

        initMessageHandler();
        //加载自定义dialog
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 切换语言
     *
     * @param local
     */
    public void setLanguage(Locale local) {
        Resources resources = getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        // Changes the locale on this activity's Resources, so only strings looked up after the
        // call use the new language.
        config.locale = local;
        resources.updateConfiguration(config, dm);
    }

    /**
     * 执行网络请求
     */
    public void request(int id) {
        // mAsyncTaskManager is null only until onCreate assigns it; calls made before then are
        // dropped silently.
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
     * 网络请求
     *
     * @param what
     * @param showProgressDialog 是否展示进度条
     */
    public void request(int what, boolean showProgressDialog) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(what, showProgressDialog, this);
        }
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest(Object obj) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelRequest(obj);
        }
    }

    /**
     * 取消所有网络请求
     */
    public void cancelRequest() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelRequest();
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameters)
            throws HttpException {
        // Default does no work; subclasses return the result for each requestCode, which the
        // manager hands to onSuccess.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Request code 1 is handled silently: its failures leave the dialog up and show no timeout
        // or error toast. For example, code 2 with HTTP_TIMEOUT dismisses the dialog and shows the
        // timeout toast, while code 1 with HTTP_TIMEOUT does neither.
        if (requestCode != 1) {
            // The empty string makes dismissProgressDialog show no extra toast.
            dismissProgressDialog("");
        }
        switch (state) {
            case AsyncTaskManager.HTTP_TIMEOUT:
                if (requestCode != 1) {
                    NToast.shortToast(this, "请求超时，服务器无响应");
                }
                break;
            case AsyncTaskManager.HTTP_NULL_CODE:
                // The network-unavailable toast is shown for every request code, including 1.
                NToast.shortToast(this, "当前网络不可用，请检查你的网络设置");
                break;
            case AsyncTaskManager.HTTP_ERROR_CODE:
                if (requestCode != 1) {
                    NToast.shortToast(this, "请求失败，接口调用异常");
                }
                break;
            default:
                break;
        }
    }

    public EAApplication getEaApp() {
        return eaApp;
    }

    public void setEaApp(EAApplication eaApp) {
        this.eaApp = eaApp;
    }

    /**
     * 当异步请求查询本地留存数据到UI
     *
     * @param code   异步请求码
     * @param result 获取结果
     */
    public void onAsyncTaskResult(String code, String result) {

    }

    /**
     * 当异步请求没有查询到本地缓存数据
     *
     * @param code   异步请求码
     * @param result 获取结果
     */
    public void onAsyncTaskFail(String code, String result) {

    }

    /**
     * Needs two calls to quit. The first sets isExit, shows the exit tip and posts message 36 to
     * m_handler after 2000 ms. A call while isExit is still true quits the app. isExit is never
     * cleared here; any reset is left to the subclass's handler.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            CommonUtils.showToast(getApplicationContext(), getString(R.string.exit_tip), Toast.LENGTH_SHORT);
            m_handler.sendEmptyMessageDelayed(36, 2000);
        } else {
            // Disconnects RongIM and cancels requests before the activities are cleared and the
            // process is killed.
            RongIM.getInstance().disconnect();
            cancelRequest();//停止所有网络请求
            clear();
            android.os.Process.killProcess(android.os.Process.myPid()); //杀掉pid为pid的程序,结束整个程序的任务栈
        }
    }

    /**
     * 清空所有任务栈中的Activity
     */
    public void clear() {
        // Finishes the activities held by ActivityContainer, then calls eaApp.clear(). eaApp must
        // already be set, which onCreate ensures.
        ActivityContainer.getInstance().exit();
        eaApp.clear();
    }

    /**
     * 关闭指定activity之外的全部activity
     */
    public void clear(Class activityClass) {
        // Passes activityClass to ActivityContainer.exit, which, going by the comment above,
        // closes every activity except that class.
        ActivityContainer.getInstance().exit(activityClass);
    }

    /**
     * Activity切换动画
     */
    // Activity 出栈时的动画
    private static final int ANIM_FROM_LEFT = 8193;
    // 默认 Activity 入栈时的动画
    private static final int ANIM_FROM_RIGHT = 8194;
    // 从上边进入的动画
    private static final int ANIM_FROM_TOP = 8210;
    // 从下边进入的动画
    private static final int ANIM_FROM_DOWN = 8209;

    /**
     * Maps the four private codes to enter and exit animation pairs. Any other value, such as 0,
     * calls overridePendingTransition(0, 0) and so disables the transition. Callers invoke it
     * right after startActivity or finish so it applies to that transition.
     */
    public void setAnim(int anim) {
        if (anim == ANIM_FROM_LEFT) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (anim == ANIM_FROM_RIGHT) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (anim == ANIM_FROM_TOP) {
            overridePendingTransition(R.anim.in_from_top, R.anim.out_to_down);
        } else if (anim == ANIM_FROM_DOWN) {
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 开启Activity
     *
     * @param context
     * @param classz
     */
    public void doStartActivity(Context context, Class<?> classz) {
        doStartActivity(context, classz, ANIM_FROM_RIGHT);
    }

    public void doStartActivity(Context context, Class<?> classz, int anim) {
        // The Intent is built with the given context, but this activity starts it.
        Intent i = new Intent(context, classz);
        startActivity(i);
        setAnim(anim);
    }

    public void doStartActivity(Context context, Class<?> classz, int anim, boolean ishome) {
        Intent intent = new Intent(context, classz);
        if (ishome)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setAnim(anim);

    }

    // 开启Activity
    public void doStartActivity(Context context, Class<?> classz, String pm,
                                Serializable obj) {
        doStartActivity(context, classz, pm, obj, ANIM_FROM_RIGHT);
    }

    /**
     * Stores both values with putSerializable. A call whose last argument has the static type
     * String resolves to the more specific String overload below instead.
     */
    public void doStartActivity(Context context, Class<?> clz, String pm,
                                Serializable value, String intype, Serializable result) {
        doStartActivity(context, clz, pm, value, intype, result,
                ANIM_FROM_RIGHT);
    }

    /**
     * stringKey receives the String and serializableKey the Serializable. If the keys are equal, the
     * Serializable put last wins.
     */
    public void doStartActivity(Context context, Class<?> clz, String serializableKey, Serializable serializableValue, String stringKey, String stringValue) {
        Intent i = new Intent(context, clz);
        Bundle b = new Bundle();
        b.putString(stringKey, stringValue);
        b.putSerializable(serializableKey, serializableValue);
        i.putExtras(b);
        startActivity(i);
        setAnim(ANIM_FROM_RIGHT);
    }

    public void doStartActivity(Context context, Class<?> clz, String pm,
                                Serializable value, String intype, Serializable result, int anim) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        // If pm and intype are equal, the second value overwrites the first.
        bundle.putSerializable(pm, value);
        bundle.putSerializable(intype, result);
        intent.putExtras(bundle);
        startActivity(intent);
        setAnim(anim);
    }

    // 开启Activity
    public void doStartActivity(Context context, Class<?> clz, String str, Serializable obj, int anim) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable(str, obj);
        intent.putExtras(bundle);
        startActivity(intent);
        setAnim(anim);
    }

    public void doStartActivityForResult(Context context, Class<?> cls, int type) {
        doStartActivityForResult(context, cls, type, ANIM_FROM_RIGHT);
    }

    public void doStartActivityForResult(Context context, Class<?> cls, int type, int anim) {
        Intent intent = new Intent(context, cls);
        // The request code is also put into the extras, so the started activity can read which
        // request it is serving.
        intent.putExtra(INTENT_REQUEST, type);
        startActivityForResult(intent, type);
        setAnim(anim);
    }

    public void doStartActivityForResultString(Context context, Class<?> cls, int type, String param) {
        doStartActivityForResultString(context, cls, type, param, ANIM_FROM_RIGHT);
    }

    public void doStartActivityForResultString(Context context, Class<?> cls, int type, String param, int anim) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(INTENT_REQUEST, type);
        // The String goes under STRING_REQUEST, next to the int type under INTENT_REQUEST.
        intent.putExtra(STRING_REQUEST, param);
        startActivityForResult(intent, type);
        setAnim(anim);
    }

    // 开启Activity
    public void doStartActivityForResult(Context context, Class<?> clz, int type, String pm, Serializable obj) {
        doStartActivityForResult(context, clz, type, pm, obj, ANIM_FROM_RIGHT);
    }

    public void doStartActivityForResult(Context context, Class<?> clz, int type, String pm, Serializable obj, String intype,
                                         Serializable result) {
        doStartActivityForResult(context, clz, type, pm, obj, intype, result, ANIM_FROM_RIGHT);
    }

    // 开启Activity
    public void doStartActivityForResult(Context context, Class<?> clz, int type, String str, Serializable obj, int anim) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable(str, obj);
        intent.putExtras(bundle);
        // These two overloads store the type under "PUSH_MESSAGE", not INTENT_REQUEST, so
        // receivers must read that key instead.
        intent.putExtra("PUSH_MESSAGE", type);
        startActivityForResult(intent, type);
        setAnim(anim);
    }

    public void doStartActivityForResult(Context context, Class<?> clz, int type, String pm, Serializable obj, String intype,
                                         Serializable result, int anim) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable(pm, obj);
        bundle.putSerializable(intype, result);
        intent.putExtras(bundle);
        intent.putExtra("PUSH_MESSAGE", type);
        startActivityForResult(intent, type);
        setAnim(anim);
    }

    public void doStartActivityForResult(Context context, Class<?> cls, int result, String type) {
        doStartActivityForResult(context, cls, result, type, ANIM_FROM_RIGHT);
    }

    /**
     * Here `result` is the request code and the String `type` goes under INTENT_REQUEST, where
     * other overloads put an int, so receivers must use the getter that matches the caller.
     */
    protected void doStartActivityForResult(Context context, Class<?> cls, int result, String type, int anim) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(INTENT_REQUEST, type);
        startActivityForResult(intent, result);
        setAnim(anim);
    }

    public ProgressDialog showLoadingDialog(String msg) {
        return loadingDialog.show(msg);
    }

    public void showProgressDialog(String str) {
        // Makes a new dialog only if none was made, the weak reference was cleared or the last one
        // is not showing, so repeated calls do not stack dialogs.
        if (wkPd == null || wkPd.get() == null || !wkPd.get().isShowing()) {
            ProgressDialog pd = showLoadingDialog(str);
            wkPd = new WeakReference<ProgressDialog>(pd);
        }
    }

    public void dismissProgressDialog(String str) {
        try {
            // Any exception is swallowed, including a null wkPd when no dialog was ever shown, and
            // the toast is then skipped. A null or empty str shows no toast.
            wkPd.get().dismiss();
            if (!TextUtils.isEmpty(str))
                CommonUtils.showToast(this, str, Toast.LENGTH_SHORT);
        } catch (Exception ex) {
        }
    }

    public void doFinish() {
        finish();
        // setAnim after finish so the exit transition replaces the default one.
        setAnim(ANIM_FROM_LEFT);
    }

    public void setWindowAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the whole window's alpha; onDismissListener below restores it to 1f when a
        // PopupWindow that dimmed it closes.
        layoutParams.alpha = bgAlpha;
        window.setAttributes(layoutParams);
    }

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * 隐藏输入法
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard only if the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN
        // and a view has focus, because the call needs the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开申请单个权限页面
     *
     * @param permissions
     */
    public void startPermissionsActivity(String[] permissions) {
        // Uses request code 0, so the result comes back to onActivityResult with requestCode 0.
        PermissionsActivity.startActivityForResult(this, 0, permissions);
    }

    /**
     * Subclasses create their own handler here in initMessageHandler.
     */
    public static abstract class MessageHandler extends Handler {
        public abstract void handleMessage(Message msg);
    }
}
