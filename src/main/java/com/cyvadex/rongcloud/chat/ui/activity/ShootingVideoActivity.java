/*
 * Starts the device's video-capture app with a 10-second limit and passes its outcome back to this
 * activity's caller. The recorded video's URI and this activity's own extras go back together, and
 * then this activity finishes.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

/**
 * 拍摄小视频: records a short video with the device's camera app and returns it to the
 * conversation that asked (its "conversationType" and "targetId" go back with the video).
 */
public class ShootingVideoActivity extends BaseActivity {

    private static final int RECORD = 1;
    private static final int MAX_SECONDS = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the capture app was already started, and its result still reaches
        // onActivityResult, so it is not launched a second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        // With no app to handle the capture intent, startActivityForResult would throw
        // ActivityNotFoundException, so the activity shows a toast and closes.
        if (capture.resolveActivity(getPackageManager()) == null) {
            CommonUtils.showToast(this, getString(R.string.rong_no_camera), Toast.LENGTH_SHORT);
            finish();
            return;
        }
        startActivityForResult(capture, RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD) {
            Intent result = new Intent();
            if (data != null) {
                result.setData(data.getData());
            }
            // Copies the extras the caller sent in, so the caller gets them back beside the video
            // URI.
            result.putExtras(getIntent());
            // The capture app's result code is passed on unchanged, so a cancel reaches the caller
            // as a cancel, possibly with no data.
            setResult(resultCode, result);
            finish();
        }
    }

    @Override
    protected void initMessageHandler() {
    }
}
