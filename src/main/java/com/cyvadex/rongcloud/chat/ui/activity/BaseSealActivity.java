/*
 * Base for the chat screens. onCreate stores the activity as mContext and creates the SealAction
 * used for server calls. setContentView builds the title bar holder from the inflated layout, and
 * setTitle writes into that bar. BackListener finishes the screen on the back arrow and ignores
 * the other bar buttons.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.SealAction;

/**
 * 聊天模块页面基类: the chat server's actions, and the title bar of the layout set.
 */
public abstract class BaseSealActivity extends BaseActivity {

    protected Context mContext;
    protected SealAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        action = new SealAction(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The holder needs the inflated views, so setTitle and setting the bar listener only work
        // after setContentView.
        topBar = new TopBarViewHolder(this);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes only into the bar; the platform window title is not set.
        topBar.setTitleContent(titleId);
    }

    /**
     * 返回: the title bar's back arrow closes the screen.
     */
    protected class BackListener implements TopBarViewHolder.OnTopButtonClickedListener {
        @Override
        public void onLeftImgClicked() {
            // doFinish comes from the base class and closes this screen.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }
    }
}
