/*
 * Plays a one-second alpha fade on a TextView, either in from 0.01 to full opacity or out from
 * full opacity to 0.01; only the fade-in checks for a null view.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class AnimationUtil {

	public static void fadeInAnimation(TextView textView) {
		if (textView == null) {
			return;
		}
		AlphaAnimation animation = new AlphaAnimation(0.01F, 1.0F);
		animation.setDuration(1000);
		textView.setAnimation(animation);
		animation.start();
	}

	public static void fadeOutAnimation(TextView textView) {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.01F);
		animation.setDuration(1000);
		textView.setAnimation(animation);
		animation.start();
	}
}
