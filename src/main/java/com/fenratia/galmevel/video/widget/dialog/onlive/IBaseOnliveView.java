/*
 * Contract for the live-start form: init supplies defaults, findview binds the layout and
 * listeners, onLive validates and submits, and clear releases the state.
 */
package com.fenratia.galmevel.video.widget.dialog.onlive;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public interface IBaseOnliveView {

    void clear();

    void init(Context onliveActivity, String masterName, String subject, String userName, int isRecordState);

    void onConfigurationChanged(Configuration newConfig);

    void findview(View view, View.OnClickListener listener);

    boolean onLive(Context mContext);

    void disableEditViewFocusable();

}
