/*
 * Lets the user turn a chat do-not-disturb period on or off and pick its start and end times. The
 * choice is kept in preferences (keys notice_model, notice_start and notice_end) and in RongIM's
 * notification quiet hours. onCreate registers the toggle listener before restoring the saved
 * state, so restoring a checked state runs the same path as a user tap: the listener saves the
 * flag, then setNoticeTime passes the stored period to setConversationTime. When the saved flag is
 * off, the activity asks RongIM for its current quiet hours and turns the toggle on through
 * openNoticeTime if a period exists. Times picked in NoticeTimePopup are stored at once and sent
 * again as a start plus a span in minutes.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.NoticeTimePopup;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.utils.NToast;
import com.cyvadex.rongcloud.chat.utils.DateUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Calendar;

/**
 * 消息通知设置
 */
public class NoticeToggleActivity extends BaseActivity {

    private ToggleButton mTogBtn_news;
    private LinearLayout linear_open;
    private RelativeLayout linear_start,linear_end;
    private TextView txt_start,txt_end;

    /**
     * Set by the row click listener before the popup opens, and read by onSelected to decide
     * whether the picked time replaces the start or the end.
     */
    private boolean isStart = true;
    private String mStartTime, mEndTime;
    /**
     * Times are stored and sent as 24-hour strings such as 23:59:59. openNoticeTime also reads the
     * hour and minute from fixed positions 0-2 and 3-5 of this form.
     */
    private String mTimeFormat = "HH:mm:ss";
    private NoticeTimePopup popup;
    int hourOfDays,minutes;
    boolean mIsSetting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_toggle);

        topBar = new TopBarViewHolder(NoticeToggleActivity.this);
        topBar.setTitleContent(R.string.mine_notice);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mTogBtn_news = (ToggleButton)findViewById(R.id.mTogBtn_news);
        linear_open = (LinearLayout)findViewById(R.id.linear_open);
        linear_start = (RelativeLayout)findViewById(R.id.linear_start);
        txt_start = (TextView)findViewById(R.id.txt_start);
        linear_end = (RelativeLayout)findViewById(R.id.linear_end);
        txt_end = (TextView)findViewById(R.id.txt_end);

        // This listener is registered before setNoticeState runs, so the setChecked calls in
        // setNoticeState, openNoticeTime, closeNoticeTime and the setConversationTime error path
        // come back through here whenever they change the state.
        mTogBtn_news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The preference follows the toggle at once; turning it off then asks RongIM to
                // clear the quiet hours.
                util.saveBooleanInfo("notice_model",b);
                if(b){  // 开启消息通知
                    linear_open.setVisibility(View.VISIBLE);
                    setNoticeTime();
                }else if(RongIM.getInstance() != null){  // 关闭消息通知
                    // 移除会话通知周期
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("TAG","----kd----移除会话通知周期-onSuccess");
                            closeNoticeTime();
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("TAG","----kd-----移除会话通知周期-oonError:"+ errorCode.getValue());
                        }
                    });
                }
            }
        });

        // 获取当前系统时间
        Calendar cal = Calendar.getInstance();
        hourOfDays = cal.get(Calendar.HOUR_OF_DAY);
        minutes = cal.get(Calendar.MINUTE);

        // Restoring after the listener is set may write preferences and call RongIM before the
        // popup below exists; setNoticeTime does not use the popup.
        mIsSetting = util.getBooleanValue("notice_model");
        setNoticeState(mIsSetting);

        linear_start.setOnClickListener(myOnClickListener);
        linear_end.setOnClickListener(myOnClickListener);

        popup = new NoticeTimePopup(this);
        popup.setOnDismissListener(onDismissListener);
        popup.setOnNoticeTimeListener(listener);

        // These run after setNoticeState and after anything the listener did synchronously, so
        // onCreate leaves the rows showing the stored start and end, including any defaults
        // setNoticeTime has just written.
        txt_start.setText(util.getStringValue("notice_start"));
        txt_end.setText(util.getStringValue("notice_end"));
    }

    /**
     * With state true, setChecked fires the listener only if the toggle was unchecked, because a
     * CompoundButton reports only real changes.
     */
    private void setNoticeState(boolean state) {
        mTogBtn_news.setChecked(state);
        if (state) {
            linear_open.setVisibility(View.VISIBLE);
            String mEndTime = util.getStringValue("notice_start");
            String mStartTime = util.getStringValue("notice_end");
            txt_start.setText(mStartTime);
            txt_end.setText(mEndTime);
        } else {
            if (RongIM.getInstance() != null) {
                // With the flag off, RongIM's own setting decides. A positive span means quiet
                // hours are still set, so the screen is switched on to match; zero or less turns
                // it fully off.
                RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
                    @Override
                    public void onSuccess(String startTime, int spanMinutes) {
                        Log.e("TAG","----kd----获取会话通知周期-onSuccess起始时间startTime:"+startTime+",间隔分钟数spanMins:"+spanMinutes);
                        if (spanMinutes > 0) {
                            openNoticeTime(startTime,spanMinutes);
                        }else {
                            closeNoticeTime();
                        }
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A failed query leaves the saved flag untouched and only shows the off
                        // state.
                        Log.e("TAG","----kd----获取会话通知周期-oonError:"+errorCode);
                        mTogBtn_news.setChecked(false);
                        linear_open.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
    // 打开设置
    private void openNoticeTime(String startTime, int spanMinutes) {
        // Example: startTime 22:00:00 with spanMinutes 540 gives hourOfDays 22 and minutes 0, and
        // an end time 540 minutes after the start, stored and shown in mTimeFormat.
        linear_open.setVisibility(View.VISIBLE);

        mStartTime =startTime;
        hourOfDays = Integer.parseInt(mStartTime.substring(0,2)) ;
        minutes = Integer.parseInt(mStartTime.substring(3,5)) ;
        String endTime = DateUtils.dateToString(DateUtils.addMinutes(DateUtils.stringToDate(mStartTime, mTimeFormat), spanMinutes), mTimeFormat);
        txt_start.setText(mStartTime);
        txt_end.setText(endTime);
        util.saveStringValue("notice_start",mStartTime);
        util.saveStringValue("notice_end",DateUtils.dateToString(DateUtils.addMinutes(DateUtils.stringToDate(mStartTime, mTimeFormat), spanMinutes), mTimeFormat));
        // If the toggle was unchecked, this fires the checked-change listener. That saves true and
        // goes on into setNoticeTime with the times stored above.
        mTogBtn_news.setChecked(true);
    }
    //关闭信息通知
    private void closeNoticeTime() {
        // If the toggle is still checked, this fires its listener, which saves false and asks
        // RongIM to remove the quiet hours.
        mTogBtn_news.setChecked(false);
        linear_open.setVisibility(View.GONE);
        util.saveBooleanInfo("notice_model",false);
    }

    private void setNoticeTime(){
        final String mStartTime = util.getStringValue("notice_start");
        final String mEndTime = util.getStringValue("notice_end");

        // Both stored times must be present before a period is sent. Otherwise defaults are shown
        // and stored, but nothing goes to RongIM on this call; the period is set only once a time
        // is picked or the toggle is turned on again.
        if (mStartTime != null && mEndTime != null&&!"".equals(mStartTime)&&!"".equals(mEndTime)) {

            long diffTime = DateUtils.compareMin(DateUtils.stringToDate(mEndTime, mTimeFormat), DateUtils.stringToDate(mStartTime, mTimeFormat));
            txt_start.setText(mStartTime);
            txt_end.setText(mEndTime);
            // Adding 1440 before the modulo wraps a negative difference over midnight: a
            // difference of -1020 minutes gives 420. A difference of 0 stays 0 and is rejected by
            // setConversationTime.
            setConversationTime(mStartTime,(int)((diffTime + 1440) % 1440));

        }else {
            txt_start.setText("23:59:59");
            txt_end.setText("07:00:00");
            util.saveStringValue("notice_start","23:59:59");
            util.saveStringValue("notice_end","07:00:00");
        }
    }
    /**
     * 设置会话通知周期
     * @param startTime 开始时间
     * @param spanMinutes 间隔时间，单位：分钟
     */
    private void setConversationTime(String startTime, int spanMinutes) {
        if (RongIM.getInstance() != null) {
            if(startTime !=null&&!"".equals(startTime)){

                // Only a span of 1 to 1439 minutes is sent. A start equal to the end gives 0,
                // which only shows the toast and leaves RongIM unchanged.
                if(spanMinutes>0&&spanMinutes<1440){

                    Log.e("TAG","----设置勿扰时间startTime；"+startTime+"---spanMins:"+spanMinutes);
                    RongIM.getInstance().setNotificationQuietHours(startTime, spanMinutes, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            // The flag is written again on success because this method is also
                            // reached from the popup listener, not only from the toggle.
                            util.saveBooleanInfo("notice_model",true);
                            NToast.shortToast(NoticeToggleActivity.this,"设置消息免打扰成功");
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            NToast.shortToast(NoticeToggleActivity.this,"设置消息免打扰失败");
                            // Unchecking after a failure fires the toggle listener if the toggle
                            // was checked, which stores false and removes any quiet hours.
                            mTogBtn_news.setChecked(false);
                        }
                    });
                } else {
                    NToast.shortToast(NoticeToggleActivity.this,"间隔时间必须>0");
                }
            }
        }
    }
    // 设置通知时间
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            switch (id) {
                case R.id.linear_start:
                    isStart = true;
                    setWindowAlpha(0.5f);
                    String currTextStart = txt_start.getText().toString();
                    // The popup starts from the text now shown in the row, so reopening it
                    // continues from the last stored or displayed time.
                    popup.setCurrValue(currTextStart);
                    popup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.linear_end:
                    isStart = false;
                    setWindowAlpha(0.5f);
                    String currTextEnd = txt_end.getText().toString();
                    popup.setCurrValue(currTextEnd);
                    popup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                default:
                    break;
            }
        }
    };

    private NoticeTimePopup.OnNoticeTimeListener listener = new NoticeTimePopup.OnNoticeTimeListener() {

        @Override
        public void onSelected(String time) {

            if(isStart){
                // The new time is stored and shown before the span is checked, so it is kept even
                // when RongIM is not updated.
                util.saveStringValue("notice_start",time);
                txt_start.setText(time);
                mStartTime = time;
                String mEndTime = util.getStringValue("notice_end");

                if (mEndTime != null && !"".equals(mEndTime)) {
                    long diffTime = DateUtils.compareMin(DateUtils.stringToDate(mStartTime, mTimeFormat), DateUtils.stringToDate(mEndTime, mTimeFormat));

                    // The span runs from the start to the end, over midnight when the end is
                    // earlier: 22:00 to 07:00 is 540 minutes.
                    setConversationTime(mStartTime,(int)((1440 - diffTime) % 1440));
                }
            }else {
                util.saveStringValue("notice_end",time);
                txt_end.setText(time);
                mEndTime = time;

                String mStartTime = util.getStringValue("notice_start");

                if (mStartTime != null && !"".equals(mStartTime)) {
                    long diffTime = DateUtils.compareMin(DateUtils.stringToDate(mStartTime, mTimeFormat), DateUtils.stringToDate(mEndTime, mTimeFormat));
                    Log.e("","------结束时间----"+mEndTime);
                    Log.e("","------开始时间----"+mStartTime);
                    Log.e("","------时间间隔----"+diffTime);
                    // Same formula as the start branch: when diffTime is 0, 1440 % 1440 is 0 and
                    // setConversationTime rejects it.
                    setConversationTime(mStartTime, (int)((1440 - diffTime) % 1440));
                }
            }

            // Dismissed after either branch, whether or not RongIM accepted the new period.
            popup.dismiss();
        }
    };
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image closes the screen; the other top-bar callbacks do nothing.
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

    };

    @Override
    protected void initMessageHandler() {

    }
}
