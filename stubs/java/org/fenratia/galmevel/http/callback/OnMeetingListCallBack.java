/*
 * Stand-in for the native video SDK's meeting-list callback (no registry serves the SDK).
 */
package org.fenratia.galmevel.http.callback;

import java.util.List;

import org.fenratia.galmevel.entry.ConferenceInfo;

public interface OnMeetingListCallBack {
    void onSuccess(List<ConferenceInfo> meetingList);

    void onFailed(int code, String msg);
}
