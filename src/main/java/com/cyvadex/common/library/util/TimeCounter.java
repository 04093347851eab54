package com.cyvadex.common.library.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.cyvadex.deputies.R;

/**
 * 发送验证码后的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复可点
 */
public class TimeCounter extends CountDownTimer {

    private Context context;
    private Button button;

    public TimeCounter(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(context.getString(R.string.time_counter_tick, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(context.getString(R.string.time_counter_finish));
    }
}
