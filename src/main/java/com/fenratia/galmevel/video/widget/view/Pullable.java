/*
 * A view contract for reporting whether it can be pulled down or up.
 */
package com.fenratia.galmevel.video.widget.view;

public interface Pullable {
	/**
	 * 判断mPullableView是否滑动到顶部
	 */
	boolean canPullDown();

	/**
	 * 判断mPullableView是否滑动到底部
	 */
	boolean canPullUp();
}
