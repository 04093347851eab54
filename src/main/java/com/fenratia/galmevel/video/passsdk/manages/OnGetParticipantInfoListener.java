package com.fenratia.galmevel.video.passsdk.manages;

import java.util.List;

/**
 * Answer of HuiJianSdk.getParticipantInfoList: the participants (null when there are none) or an
 * error.
 */
public interface OnGetParticipantInfoListener {
    void onFailed(int errorCode, String errorMsg);

    void onSuccess(List<Participant> participants);
}
