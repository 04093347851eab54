package com.cyvadex.common.ui.js;

/**
 * The object a web page calls (see CustomWebView.addJSInterface). Implementations mark each
 * method @JavascriptInterface.
 */
public interface JsInteration {

    /** The page asks to leave. */
    String back();

    /** The page asks for the network state; the answer goes back through the web view. */
    String checkNetwork();

    /** The page asks to share a link. */
    String share(String url);
}
