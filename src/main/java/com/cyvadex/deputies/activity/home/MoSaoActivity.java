/*
 * Signs a person in to an activity by reading a QR code from the camera preview. Without a
 * "huodong" extra, the scanned text is taken as the activity id and the current user is signed in.
 * With one, the scanned text is taken as the person id and that person is signed in to the given
 * activity. A decoded text is stored in scanText, then request code 1 runs the sign call in
 * doInBackground. onSuccess or onFailure then decides whether to open the result screen or resume
 * scanning.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.device.scanner.QrScanner;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

/**
 * 扫一扫签到. A deputy scans the code of an activity (its u_activity_mainoid) and signs in himself.
 * Started from the sign detail with "huodong", an organiser scans a deputy's code (his
 * ucml_useroid) and signs him in to that activity. The result opens SignResultActivity.
 */
public class MoSaoActivity extends BaseActivity {

    private QrScanner scanner;
    /**
     * Set only when the screen is started with a "huodong" extra; its presence switches
     * doInBackground to the organiser form of the sign call.
     */
    private GetHuodongListRetInfo.HuodongListItem huodong;
    private String scanText;
    private DeputiesAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosao);
        initView();
    }

    private void initView() {
        huodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mosao_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        action = new DeputiesAction(this);
        scanner = new QrScanner((FrameLayout) findViewById(R.id.preview_view), scanCallback);
    }

    private QrScanner.Callback scanCallback = new QrScanner.Callback() {
        @Override
        public void onDecoded(String text) {
            // Kept in a field because doInBackground reads it later, so it must be set before
            // request is called.
            scanText = text;
            showProgressDialog("");
            request(1, true);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning follows the visible lifecycle: the camera starts on every resume and stops on
        // pause.
        scanner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stop();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 1:
                // Both branches call sign(user, activityId, personId). For example, an organiser
                // scanning code X for activity A sends (A, X), while a deputy scanning activity
                // code X sends (X, own user id).
                if (huodong != null) {
                    return action.sign(eaApp.getCurUser(), huodong.getU_activity_mainoid(), scanText);
                }
                return action.sign(eaApp.getCurUser(), scanText, eaApp.getCurUser().getUcml_useroid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is ignored here.
        if (result != null) {
            switch (requestCode) {
                case 1:
                    SignRetInfo retInfo = (SignRetInfo) result;
                    if (retInfo.isSucc()) {
                        dismissProgressDialog("");
                        doStartActivity(this, SignResultActivity.class, "result", retInfo);
                        doFinish();
                    } else {
                        // On a refused sign-in, the server message replaces the progress dialog
                        // and scanning starts again so another code can be tried.
                        dismissProgressDialog(retInfo.getMsg());
                        scanner.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // After a network error the scanner is started again as well, so the user can scan once
        // more without leaving the screen.
        scanner.start();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

    @Override
    protected void initMessageHandler() {
    }
}
