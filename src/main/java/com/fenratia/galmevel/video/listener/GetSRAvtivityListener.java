/*
 * Callback that hands an Activity to whoever implements it.
 */
package com.fenratia.galmevel.video.listener;

import android.app.Activity;

public interface GetSRAvtivityListener {
    void onActivity(Activity activity);
}
