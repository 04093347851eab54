/*
 * Declares its own eaApp, which hides BaseActivity's field, and sets it to the application after
 * the base onCreate.
 */
package com.cyvadex.rongcloud.chat.base;

import android.os.Bundle;

/**
 * Fragment及Activity基类
 *
 */
public abstract class BaseFregmentActivity extends BaseActivity {


    protected EAApplication eaApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eaApp = (EAApplication) getApplication();
    }
}
