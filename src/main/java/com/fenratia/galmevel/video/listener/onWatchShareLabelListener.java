/*
 * Callback that receives one screen label attribute set to paint.
 */
package com.fenratia.galmevel.video.listener;

import org.fenratia.galmevel.entry.ScreenLableAttr;

public interface onWatchShareLabelListener {
    void onPaintLabel(ScreenLableAttr attr);
}
