/*
 * Callback with a single notification about audio focus.
 */
package com.fenratia.galmevel.video.listener;

public interface onRequestAudioListener {
    void onAudioFocus();
}
