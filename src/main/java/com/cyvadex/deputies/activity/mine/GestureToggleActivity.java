/*
 * Settings screen with a toggle for the gesture lock and a row for changing the gesture, both
 * driven by the integer stored under gesture_lock, where 1 means on. Flipping the toggle launches
 * GestureLockActivity with code 0 to set a gesture or 1 to clear it, and the change row launches
 * it with 2. When that screen returns, the toggle and the row's visibility are rebuilt from the
 * stored value, not from the toggle's own state.
 */
package com.cyvadex.deputies.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

public class GestureToggleActivity extends BaseActivity {

    private RelativeLayout linear_update;
    private ToggleButton mTogBtn_gesture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gesture);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.gesture_lock_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mTogBtn_gesture = (ToggleButton) findViewById(R.id.mTogBtn_gesture);
        linear_update = (RelativeLayout) findViewById(R.id.linear_update);

        linear_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doStartActivityForResult(GestureToggleActivity.this, GestureLockActivity.class, 2);
            }
        });
        // 设置手势密码
        mTogBtn_gesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Launches only when the new state differs from the stored flag, so setChecked
                // calls that merely resync the toggle do not reopen the lock screen.
                if ((isChecked ? 1 : 0) != util.getIntegerValue("gesture_lock")) {
                    doStartActivityForResult(GestureToggleActivity.this, GestureLockActivity.class, isChecked ? 0 : 1);
                }
            }
        });
        boolean hasSetGesture = util.getIntegerValue("gesture_lock") == 1;

        // The listener fires here, but the value equals the stored flag, so nothing is launched.
        mTogBtn_gesture.setChecked(hasSetGesture);
        // 设置标识
        setGestureFlag(util.getIntegerValue("gesture_lock"));
    }

    /**
     * Writes back the flag it was given and shows the change row only when it is 1.
     */
    private void setGestureFlag(int gestureFlag) {
        util.saveIntegerInfo("gesture_lock", gestureFlag);
        if (gestureFlag == 1) {
            linear_update.setVisibility(View.VISIBLE);
        } else {
            linear_update.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK snaps the toggle back to the stored state, undoing the user's
        // flip.
        if (RESULT_OK != resultCode) {
            mTogBtn_gesture.setChecked((util.getIntegerValue("gesture_lock") == 1));
            return;
        }
        // E.g. the toggle was switched on with the flag at 0 and the user left without confirming:
        // the flag is still 0, so the toggle unchecks and the row stays hidden. Code 2 results are
        // not handled here.
        if (requestCode == 0) {// 设置
            mTogBtn_gesture.setChecked((util.getIntegerValue("gesture_lock") == 1));
            // 设置标识
            setGestureFlag(util.getIntegerValue("gesture_lock"));
        } else if (requestCode == 1) {// 清除
            mTogBtn_gesture.setChecked((util.getIntegerValue("gesture_lock") == 1));
            // 设置标识
            setGestureFlag(util.getIntegerValue("gesture_lock"));
        }

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
