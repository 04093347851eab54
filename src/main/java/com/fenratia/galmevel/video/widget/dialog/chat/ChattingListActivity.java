/*
 * Phone screen of the chat. onCreate inflates the chat list layout, finds the title bar, list and
 * search views, and hands them to the shared BaseChatViewImpl, which fills them and keeps them up
 * to date. The activity registers itself to receive the keyboard requests that come from the
 * search box. finish and onDestroy both call clearData, and the field is set to null after the
 * first call, so the shared view is reset only once. The network, Bluetooth, headset and sensor
 * hooks are left empty.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.ui.activity.BaseActivity;
import com.fenratia.galmevel.video.widget.view.SearchLeftView;

import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * Phone screen of the meeting chat: the chat list of BaseChatViewImpl, closed by its back button.
 */
public class ChattingListActivity extends BaseActivity implements OnClickChatCallBackListener {
    private IBaseChatView baseChatViewImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the whole content view.
        View view = LayoutInflater.from(this).inflate(R.layout.sr_chat_list_layout, null);
        setContentView(view);
        View title = view.findViewById(R.id.title_layout);
        LinearLayout backLayout = (LinearLayout) title.findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) title.findViewById(R.id.btnBack);
        TextView tvContent = (TextView) title.findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) title.findViewById(R.id.tvBtn);
        TextView tvTxt = (TextView) title.findViewById(R.id.tvTxt);
        ListView list = (ListView) view.findViewById(R.id.chat_participant_list);
        // The list shows no over-scroll effect at its ends.
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView tvCancel = (TextView) view.findViewById(R.id.searchTxt);
        SearchLeftView etSearch = (SearchLeftView) view.findViewById(R.id.et_seach);

        // The callback is registered before setSearchAndChatAdapter connects the search box, so
        // keyboard requests from it can be handled at once. The title text goes into tvTxt next to
        // the back arrow, and tvContent is the middle slot that setTitleMiddleBtn hides.
        baseChatViewImpl = BaseChatViewImpl.getInstance();
        baseChatViewImpl.addClickChatCallBackListener(this);
        baseChatViewImpl.setTitleLeftBtn(this, btnBack, tvTxt);
        baseChatViewImpl.setTitleMiddleBtn(this, tvContent);
        baseChatViewImpl.setTitleRightBtn(this, tvBtn);
        // Passes the activity itself as the last argument.
        baseChatViewImpl.setSearchAndChatAdapter(this, tvCancel, etSearch, list, this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the shared chat view as soon as the screen is finishing, without waiting for
        // onDestroy.
        clearData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed without finish being called.
        clearData();
    }

    private void clearData() {
        // The null check makes any later call do nothing.
        if (baseChatViewImpl != null) {
            baseChatViewImpl.clearData();
            baseChatViewImpl = null;
        }
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(this);
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(this);
    }

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetBean netBean) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onBluetooth(int status) {
    }

    @Override
    protected void onHeadsetStatus(boolean isPlugged) {
    }

    @Override
    protected void onSensorEventChange(boolean isNear) {
    }
}
