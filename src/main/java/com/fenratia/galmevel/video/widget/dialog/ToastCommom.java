/*
 * Builds custom toasts from one shared layout, with its image hidden and its text set to the
 * message, and shows them centred on screen. getInstance returns one lazily created instance.
 * showCenterText keeps its last toast in a field and cancels it before showing a new one, so quick
 * repeats replace each other rather than queue. ToastShowCenter passes its toast to showtoast,
 * which shows it on a Timer and cancels it after a given number of milliseconds. showMyToast does
 * a similar job on a plain thread, counting in seconds.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import java.util.Timer;
import java.util.TimerTask;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class ToastCommom {
    SRLog log = new SRLog(ToastCommom.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    private static ToastCommom toastCommom;
    private Toast toast2;

    /**
     * 返回单例模式实例
     *
     * @return
     */
    public static ToastCommom getInstance() {
        // Created on the first call and returned unchanged after that.
        if (toastCommom == null) {
            toastCommom = new ToastCommom();
        }
        return toastCommom;
    }

    private ToastCommom() {

    }


    /**
     *
     * @param context   上下文
     * @param parent    父视图
     * @param msg       消息内容
     * @param mtime     时间
     */
    public void ToastShowCenter(Context context, ViewGroup parent,
                                String msg, int mtime) {
        // 定义一个View用来拿到Toast里面的文件
        context = context.getApplicationContext();
        //inflate 参数 resource, root
        View toastView = LayoutInflater.from(context).inflate(R.layout.sr_toast_dialog, parent, false);
        ImageView toastImg = (ImageView) toastView.findViewById(R.id.img);
        toastImg.setVisibility(View.GONE);
        TextView toastTextView = (TextView) toastView.findViewById(R.id.tv);
        toastTextView.setText(msg);
        Toast toast = new Toast(context);
        //setGravity方法用于设置位置，此处为中央居中显示
        toast.setGravity(Gravity.CENTER, 0, 0);
        // This length governs only a single show call; the total time on screen is set by
        // showtoast below.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        // mtime is in seconds and becomes milliseconds here, e.g. 3 becomes 3000; it must be at
        // least 1, since Timer rejects a period of zero or less with IllegalArgumentException.
        showtoast(toast, mtime * 1000);
    }

    /**
     * 屏幕正中央显示toast
     * @param tipsText
     */

    public void showCenterText(Context context, String tipsText) {
        // A null context returns without showing anything; any exception while building or showing
        // the toast is printed and swallowed.
        if (context == null) {
            return;
        }
        try {
            context = context.getApplicationContext();
            // Cancelling the previous toast first makes the new message replace the old one at
            // once instead of waiting behind it.
            if (toast2 != null){
                toast2.cancel();
                toast2 = null;
            }
            toast2 = new Toast(context);
            //inflate 参数 resource, root
            View toastView = LayoutInflater.from(context).inflate(R.layout.sr_toast_dialog, null);
            ImageView toastImg = (ImageView) toastView.findViewById(R.id.img);
            toastImg.setVisibility(View.GONE);
            TextView toastTextView = (TextView) toastView.findViewById(R.id.tv);
            toastTextView.setText(tipsText);
            toast2.setView(toastView);
            //setGravity方法用于设置位置，此处为中央居中显示
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.setDuration(Toast.LENGTH_SHORT);
            toast2.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * On a new thread, calls show once per second until the count reaches second, e.g. second = 3
     * gives three show calls about a second apart, then cancels. A value of zero or less skips the
     * loop and cancels straight away. An interrupted sleep is ignored and the count still
     * advances.
     */
    public void showMyToast(final Toast toast, final int second) {
        new Thread(new Runnable() {
            int tempSecond = 0;

            @Override
            public void run() {
                //如果小于设定的时间一直让toast显示
                while (tempSecond < second) {
                    toast.show();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    tempSecond++;
                }
                //最后取消显示
                toast.cancel();
            }
        }).start();


    }

    /**
     * Uses two timers. The first calls show at once and then every mtime milliseconds. The second
     * fires once after mtime milliseconds to cancel the toast and both timers.
     */
    public void showtoast(final Toast toast, final int mtime) {
        final Timer timer = new Timer();

        TimerTask task = new TimerTask() {

            @Override

            public void run() {

                toast.show();

            }

        };

        // A delay of 0 shows the toast immediately; the period argument must be positive.
        timer.schedule(task, 0, mtime);

        final Timer cancelTimer = new Timer();
        cancelTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.cancel();
                // Cancelling the repeating timer stops further show calls; cancelling cancelTimer
                // lets its own background thread end.
                timer.cancel();
                cancelTimer.cancel();
            }

        }, mtime);

    }
}
