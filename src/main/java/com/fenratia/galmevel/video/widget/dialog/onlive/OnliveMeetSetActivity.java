/*
 * Full-screen live-settings screen launched by LiveSetUtil.startMeetLive. onCreate reads the
 * meeting values from the intent, initialises the shared BaseOnliveViewImpl with them, and lets it
 * bind the inflated views with this activity as click listener. While open, it hides the floating
 * menu and observes ViewEvent, so other code can close it with a finish command. The live buttons
 * call onLive and close the screen only on success. clearData undoes the setup, and both finish()
 * and onDestroy() call it.
 */
package com.fenratia.galmevel.video.widget.dialog.onlive;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.ui.activity.BaseActivity;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class OnliveMeetSetActivity extends BaseActivity implements Observer, View.OnClickListener {
    SRLog log = new SRLog(OnliveMeetSetActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    private IBaseOnliveView baseOnliveViewImpl;
    private String masterName = "";
    private String subject = "";
    private String userName = "";
    /**
     * Record state as passed by the launcher; stays 0 if the extra is missing.
     */
    private int isRecordState = 0;

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.sr_onlive_layout, null);
        setContentView(view);
        Window win = getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The floating menu stays hidden while this screen is up; clearData shows it again.
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        //监听 界面回调（关闭activity）
        ViewEvent.getInstance().addObserver(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getString returns null for an absent key, so these fields become null
                // rather than keeping their empty-string defaults when the launcher sent no
                // meeting info.
                subject = bundle.getString("subject");
                masterName = bundle.getString("masterName");
                userName = bundle.getString("userName");
                isRecordState = bundle.getInt("recordState", 0);
            }
        }
        // The same shared view object serves the pad dialog, so init here replaces whatever values
        // it held before.
        baseOnliveViewImpl = BaseOnliveViewImpl.getInstance();
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.init(this, masterName,
                    subject, userName, isRecordState);
            baseOnliveViewImpl.findview(view, this);
        }
    }

    @Override
    protected void onNetworkConnected(NetBean netBean) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onBluetooth(int state) {
        log.E("OnliveMeetSetActivity....BluetoothStatusReceiver....onHeadsetStatus....var1:" +state);
    }

    @Override
    protected void onHeadsetStatus(boolean flag) {

    }

    @Override
    protected void onSensorEventChange(boolean b) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity, and finish() is overridden, so
        // cleanup runs from here.
        super.onBackPressed();
        log.E("OnliveMeetSetActivity....onBackPressed....");
        finish();
    }

    /**
     * Cleanup runs from finish() and again from onDestroy(). The second pass finds
     * baseOnliveViewImpl null and skips clear().
     */
    @Override
    public void finish() {
        super.finish();
        clearData();
        log.E("OnliveMeetSetActivity....finish....");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        log.E("OnliveMeetSetActivity....onDestroy....");
    }

    private void clearData() {
        //无动画
        overridePendingTransition(0, 0);
        ShareEvent.getInstance().showOrHideMenuFloatView(true);
        //删除界面回调
        ViewEvent.getInstance().deleteObserver(this);
        if (baseOnliveViewImpl != null)
            baseOnliveViewImpl.clear();
        baseOnliveViewImpl = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("OnliveMeetSetActivity....onConfigurationChanged....orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // Broadcasts the new configuration by event name before passing it to the shared view.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged", newConfig);
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ViewEvent) {
            // Assumes every ViewEvent notification carries a NotifyCmd.
            ViewEvent.NotifyCmd notifyCmd = (ViewEvent.NotifyCmd) o;
            switch (notifyCmd.type) {
                case FINISH_ACTIVITY:
                    // Both finish commands act the same way; the isFinishing check stops a second
                    // finish when the screen is already closing.
                    if (!this.isFinishing()) {
                        finish();
                    }
                    break;
                case FINISH_ONLIVE_ACTIVITY://关闭直播设置界面
                    if (!OnliveMeetSetActivity.this.isFinishing()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.backLayout) {
                SystemUtils.hideKeyboard(OnliveMeetSetActivity.this);
                if (baseOnliveViewImpl != null) baseOnliveViewImpl.disableEditViewFocusable();
                finish();
            } else if (v.getId() == R.id.onBtnLive || v.getId() == R.id.tvBtn) {
                // Only a true result from onLive hides the keyboard and closes the screen; false
                // leaves it open.
                boolean isSuccess = baseOnliveViewImpl.onLive(OnliveMeetSetActivity.this);
                log.E("OnliveMeetSetActivity....onConfigurationChanged....isSuccess:" + isSuccess);
                if (isSuccess) {
                    SystemUtils.hideKeyboard(OnliveMeetSetActivity.this);
                    if (baseOnliveViewImpl != null) baseOnliveViewImpl.disableEditViewFocusable();
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
