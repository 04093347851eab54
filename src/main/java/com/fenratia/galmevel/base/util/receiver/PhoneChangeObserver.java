package com.fenratia.galmevel.base.util.receiver;

/**
 * Told by PhoneStateReceiver the TelephonyManager.CALL_STATE_* of a call.
 */
public interface PhoneChangeObserver {
    void onPhoneChangeStatus(int state);
}
