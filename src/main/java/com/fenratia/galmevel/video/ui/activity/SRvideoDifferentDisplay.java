/*
 * A Presentation that shows the sr_video_second_screen_main layout on the Display passed to the
 * constructor. onCreate inflates that layout and keeps its child FrameLayout in secondScreenView.
 */
package com.fenratia.galmevel.video.ui.activity;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.galmevel.video.R;

@SuppressLint("NewApi")
public class SRvideoDifferentDisplay extends Presentation {

    private View secondScreenView = null;

    private int screenId = 10002;


    public SRvideoDifferentDisplay(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_video_second_screen_main);

        // The cast needs sr_second_screen_child_view to be a FrameLayout, or this throws
        // ClassCastException.
        secondScreenView = (FrameLayout) findViewById(R.id.sr_second_screen_child_view);

    }

    private void testData() {


    }

    private void addSecondScreenLayout() {


    }


}
