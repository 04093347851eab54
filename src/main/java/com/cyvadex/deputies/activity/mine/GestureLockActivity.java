/*
 * Collects a gesture drawn on the grid and, depending on the integer mode read from the launching
 * intent, records a new gesture, checks the stored one before turning the lock off, or checks the
 * stored one and then switches to recording a new one. The gesture view's callback drives the
 * flow. mIsFirstInput and mFirstPassword decide whether a drawing is the first of a pair or is
 * compared against an earlier or stored value. Results are written through util under gesture_pwd,
 * gesture_lock and gesture_error_num, which GestureToggleActivity reads back. After a mismatch, a
 * delayed message on m_handler restores the hint text.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.gesture.weiget.GestureContentView;
import com.cyvadex.common.ui.view.gesture.weiget.GestureDrawline;
import com.cyvadex.common.ui.view.gesture.weiget.LockIndicator;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

public class GestureLockActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private TextView mTextReset;
    /**
     * Milliseconds a mismatched drawing stays on screen; the same delay schedules the hint reset,
     * so both happen together.
     */
    private long delayTime = 1500l;
    private TextView mTextTip;
    /**
     * True while the next drawing starts a new pair; modes 1 and 2 set it false at start so their
     * first drawing is compared straight away.
     */
    private boolean mIsFirstInput = true;
    /**
     * 保存第一次的密码
     */
    private String mFirstPassword = null;

    /**
     * 指示器
     **/
    private LockIndicator mLockIndicator;

    /**
     * 0 records a new gesture, 1 verifies before disabling, 2 verifies before changing; mode 2
     * rewrites it to 0 once the old gesture matches.
     */
    private int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_set);

        initView();
        setUpViews();
        setUpListeners();
    }

    private void initView() {
        // Read before setUpViews runs, because the initial hint and mFirstPassword depend on it.
        requestCode = getIntent().getIntExtra("REQUEST", 0);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.gesture_lock_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
    }

    private void setUpListeners() {
        mTextReset.setOnClickListener(this);
    }

    private void setUpViews() {
        mTextReset = (TextView) findViewById(R.id.text_show);
        mTextReset.setClickable(false);
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);

        // 提示文字
        mTextTip = (TextView) findViewById(R.id.text_tip);
        // 手势设置界面的容器
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // 密码长度是否达到底线
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setText(R.string.gesture_lock_minnum);
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                // 第二次处理
                if (!mIsFirstInput) {
                    // In mode 0 mFirstPassword holds the first drawing; in modes 1 and 2 it holds
                    // the stored gesture loaded in setUpViews.
                    if (inputCode.equals(mFirstPassword)) {
                        if (requestCode == 0) {
                            util.saveStringValue("gesture_pwd", mFirstPassword);
                            util.saveIntegerInfo("gesture_lock", 1);
                            // Stores 5 under gesture_error_num together with the new gesture and
                            // the enabled flag.
                            util.saveIntegerInfo("gesture_error_num", 5);

                            setResult(RESULT_OK);
                            doFinish();
                        } else if (requestCode == 1) {
                            util.saveIntegerInfo("gesture_lock", 0);
                            setResult(RESULT_OK);
                            doFinish();
                        } else if (requestCode == 2) {
                            // Old gesture confirmed: the screen restarts as mode 0 from its first
                            // step, so the next two drawings set the new gesture.
                            mGestureContentView.clearDrawlineState(0L);
                            requestCode = 0;
                            mIsFirstInput = true;
                            mTextTip.setText(R.string.gesture_lock_new);
                            mTextReset.setText("");
                        }
                    } else {
                        // 不一致
                        if (requestCode == 0) {
                            mTextTip.setText(R.string.gesture_lock_notmatch);
                        } else if (requestCode == 1) {
                            mTextTip.setText(R.string.gesture_lock_olderror);
                        } else if (requestCode == 2) {
                            mTextTip.setText(R.string.gesture_lock_olderror);
                        }
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureLockActivity.this,
                                R.anim.shake);
                        // mIsFirstInput stays false, so in mode 0 the next drawing is compared
                        // with the same first drawing. The handler picks the restored hint from
                        // requestCode when message 3 arrives.
                        mTextTip.startAnimation(shakeAnimation);
                        // 保持绘制的线，1.5秒后清除
                        mGestureContentView.clearDrawlineState(delayTime);
                        // 延时后恢复提示信息
                        m_handler.sendEmptyMessageDelayed(3, delayTime);
                    }
                }
                // 第一次，刷新状态
                else {
                    // The first drawing is kept for comparison and mirrored on the indicator, and
                    // the reset text becomes clickable so the pair can be restarted.
                    mIsFirstInput = false;
                    // 保存好第一次输入的手势密码
                    mFirstPassword = inputCode;
                    updateCodeList(inputCode);
                    // 立即清除绘制的线
                    mGestureContentView.clearDrawlineState(0L);
                    // UI界面的设置
                    mTextReset.setClickable(true);
                    if (requestCode == 0) {
                        mTextReset.setText(R.string.gesture_lock_reset);
                        mTextTip.setText(R.string.gesture_lock_again);
                    }
                }
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
        // Clears the indicator before any input.
        updateCodeList("");
        if (requestCode == 0) {
            // 初始状态
            mTextTip.setText(R.string.gesture_lock_new);
            mTextReset.setText("");
        } else if (requestCode == 1) {
            // Verification has no first drawing; the stored gesture takes its place, so one
            // matching drawing completes the flow.
            mIsFirstInput = false;
            mFirstPassword = util.getStringValue("gesture_pwd");
            mTextTip.setText(R.string.gesture_lock_verify);
            mTextReset.setText("");
        } else if (requestCode == 2) {
            mIsFirstInput = false;
            mFirstPassword = util.getStringValue("gesture_pwd");
            mTextTip.setText(R.string.gesture_lock_old);
            mTextReset.setText("");
        }
    }

    /**
     * Mirrors a drawing on the LockIndicator; an empty string clears it.
     */
    private void updateCodeList(String inputCode) {
        // 更新列表
        mLockIndicator.setPath(inputCode);
    }

    @Override
    protected void initMessageHandler() {
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                msg.getData().getString("msg");
                // 恢复提示信息
                if (msg.what == 3) {
                    if (requestCode == 0) {
                        mTextTip.setText(R.string.gesture_lock_again);
                    } else if (requestCode == 1) {
                        mTextTip.setText(R.string.gesture_lock_resetverify);
                    } else if (requestCode == 2) {
                        mTextTip.setText(R.string.gesture_lock_resetold);
                    }

                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_show:
                // Restarts pairing: the next drawing becomes a new first drawing and the indicator
                // is cleared, but hint and text are reset only in mode 0.
                mIsFirstInput = true;
                updateCodeList("");
                if (requestCode == 0) {
                    mTextTip.setText(R.string.gesture_lock_new);
                    mTextReset.setText("");
                }
                break;
        }
    }

    /**
     * 检查用户输入的手势密码格式是否合法，长度不能小于3
     *
     * @return 是否合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // Null, empty or shorter than 3 characters fails; for example "12" is rejected and "123"
        // accepted.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 3) {
            return false;
        }
        return true;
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
            // The back arrow reports RESULT_OK even when nothing was saved; GestureToggleActivity
            // re-reads the stored flag instead of trusting the result.
            setResult(RESULT_OK);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    @Override
    public void onBackPressed() {
        // Same exit as the top-bar back arrow.
        setResult(RESULT_OK);
        doFinish();
    }

}
