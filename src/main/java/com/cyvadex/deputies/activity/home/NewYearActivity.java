/*
 * Shows a web page whose address the caller passes under "url" in a CustomWebView. The page can
 * call back into the activity through a JavaScript object registered as "android". Before loading,
 * the view is given the current user's login and identifier and is set to show a progress bar. The
 * page can close the screen with back() or ask about connectivity with checkNetwork(), whose
 * answer is pushed into the page rather than returned. The back action is handed to the web view's
 * returnUrl instead of the default behaviour.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.JavascriptInterface;

import com.cyvadex.common.ui.js.JsInteration;
import com.cyvadex.common.ui.util.NetWorkUtil;
import com.cyvadex.common.ui.view.CustomWebView;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

/**
 * 拜节
 */
@SuppressWarnings("unchecked")
public class NewYearActivity extends BaseActivity {
    private String url;
    private CustomWebView browseWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browse);
        initVeiw();
    }

    private void initVeiw() {
        url = getIntent().getStringExtra("url");
        browseWebView = (CustomWebView) findViewById(R.id.browseWebView);
        browseWebView.setIsShowProgressBar(true);
        browseWebView.setUserInfo(eaApp.getCurUser().getUsr_login(), eaApp.getCurUser().getUcml_useroid());
        // Registered before the first load, so the page's scripts can reach "android" as soon as
        // it loads.
        browseWebView.addJSInterface(jsInteration, "android");
        loadUrl(url);
    }

    public void loadUrl(String url) {
        browseWebView.loadUrl(url);
    }

    //js调用android 方法设置
    private JsInteration jsInteration = new JsInteration() {

        @Override
        @JavascriptInterface
        public String back() {
            doFinish();
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        @JavascriptInterface
        public String checkNetwork() {
            // checkWifiState's result is turned into "1" or "0" and reported to the page as the
            // network state.
            boolean bNetWorkEnable = NetWorkUtil.checkWifiState(NewYearActivity.this);
            String status = bNetWorkEnable ? "1" : "0";
            // The status reaches the page through sendNetworkState, so the method itself returns
            // null.
            browseWebView.sendNetworkState(status);
            return null;
        }

        @Override
        @JavascriptInterface
        public String share(String url) {
            return null;
        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBackPressed() {
        // super is not called, so back does not close the activity directly. Closing happens only
        // through the page's back() call.
        browseWebView.returnUrl();
    }


    @Override
    protected void initMessageHandler() {
    }
}
