package com.fenratia.galmevel.video.passsdk.manages;

/**
 * Answer of HuiJianSdk.getMeetingInfo: the current meeting (null when none is known) or an error.
 */
public interface OnGetMeetingInfoListener {
    void onFailed(int errorCode, String errorMsg);

    void onSuccess(ConferenceInfo conferenceInfo);
}
