/*
 * Contract that HuiJianSdk implements for host apps: starting, joining, ending and resuming
 * meetings, login, and meeting-list, participant and meeting-info queries. Every method returns
 * void except onBackMeeting. Results arrive through the listeners passed in, or through
 * HuiJianSDKEvent in the implementation.
 */
package com.fenratia.galmevel.video.third;

import android.content.Context;

import com.fenratia.galmevel.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.OnGetParticipantInfoListener;

import org.fenratia.galmevel.http.callback.OnMeetingListCallBack;

public abstract interface IHuiJianSdk {

    void startMeeting(final Context context, String appId, String appScreat, String baseUrl, String uid,
                      String token, String nickName, String confId, String confPwd, boolean isVideo);

    void joinMeeting(final Context context, String appId, String appScreat, String baseUrl, String uid,
                     String token, String nickName, String confId, String confPwd);

    void endMeeting(final Context context);

    /**
     * The fourth and fifth parameters are named appId and appKey here but appKey and secret in
     * HuiJianSdk. Values are matched by position.
     */
    void onLogin(final Context context, final String userName, final String password,
                 String appId, String appKey, String baseUrl, String companyId);

    boolean onBackMeeting(Context context);

    void getMeetingList(final Context context,  String appKey, String secret,
                        final String baseUrl, String token, final String timestamp, final int start, final int num,
                        final OnMeetingListCallBack onMeetingListCallBack);

    void getParticipantInfoList(Context context, OnGetParticipantInfoListener listener);

    void getMeetingInfo(Context context, OnGetMeetingInfoListener listener);

}
