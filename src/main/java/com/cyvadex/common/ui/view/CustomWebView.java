/*
 * Sets up a WebView for in-app pages and links it to the page's JavaScript. All three constructors
 * run init. init turns on JavaScript and DOM storage, adds a hidden 3dp horizontal ProgressBar as
 * a child view, and installs two clients. The WebViewClient pushes the stored user info after each
 * finished page, and the WebChromeClient drives the bar. Calls into the page go through callJs,
 * which posts the script to the view's thread, with string arguments escaped by quote.
 */
package com.cyvadex.common.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cyvadex.common.ui.js.JsInteration;

/**
 * A WebView for the app's own pages: JavaScript on, links stay inside, an optional loading bar on
 * top. The page receives the user (setUserInfo, once loaded) and the network state through its
 * JavaScript functions setUserInfo(login, userOid) and sendNetworkState(state).
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends WebView {

    private ProgressBar progressBar;
    private boolean isShowProgressBar;
    private String userLogin;
    private String userOid;

    public CustomWebView(Context context) {
        super(context);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, truncated: density 2.75 gives 8.25, so the bar is 8px high.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView is an AbsoluteLayout subclass, so the bar is placed at x 0, y 0 over the page,
        // at full width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(GONE);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page, so setUserInfo has to come before a load to reach
                // that page. A null userOid is sent as an empty string.
                if (userLogin != null) {
                    callJs("setUserInfo('" + quote(userLogin) + "','" + quote(userOid) + "')");
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With the flag off the bar is left as it is. A progress of 100 hides it, and
                // anything lower shows it.
                if (isShowProgressBar) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Turning the bar on does not show it at once; it appears at the next progress change below
     * 100.
     */
    public void setIsShowProgressBar(boolean show) {
        isShowProgressBar = show;
        if (!show) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Only stores the values; nothing reaches the page until a page finishes loading.
     */
    public void setUserInfo(String login, String userOid) {
        this.userLogin = login;
        this.userOid = userOid;
    }

    @SuppressLint("JavascriptInterface")
    public void addJSInterface(JsInteration js, String name) {
        addJavascriptInterface(js, name);
    }

    /** Hands the page the network state ("1" Wi-Fi, "0" not). */
    public void sendNetworkState(String state) {
        callJs("sendNetworkState('" + quote(state) + "')");
    }

    /** Back: the previous page, or, on the first page, leaves the screen. */
    public void returnUrl() {
        // With no history and a context that is not an Activity, nothing happens.
        if (canGoBack()) {
            goBack();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private void callJs(final String script) {
        // JavaScript bridge calls arrive on a background thread; the WebView wants its own.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Backslashes are escaped before quotes, otherwise the backslash added for each quote would be
     * doubled. O'Neil becomes O\'Neil, and null gives an empty string.
     */
    private static String quote(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'");
    }
}
