/*
 * Stand-in for the native video SDK's meeting-detail callback (no registry serves the SDK).
 */
package org.fenratia.galmevel.http.callback;

import org.fenratia.galmevel.entry.MeetDetailInfo;

public interface OnMeetingDetailInfoCallBack {
    void onSuccess(MeetDetailInfo meetDetailInfo);

    void onFailed(int code, String msg);
}
