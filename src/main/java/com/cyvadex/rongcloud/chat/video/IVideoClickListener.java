/*
 * Listener notified when a video message card view is tapped.
 */
package com.cyvadex.rongcloud.chat.video;

import android.view.View;

public interface IVideoClickListener {
    void onVideoCardClick(View view,VideoMessage videoMessage);
}
