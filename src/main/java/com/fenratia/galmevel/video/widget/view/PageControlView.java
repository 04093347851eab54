/*
 * Shows one dot per page and keeps the dots in step with a ScrollLayout. setScroollLayout
 * registers a listener whose page changes post a scene-mode event and redraw the dots. Moves and
 * returns to the default screen are forwarded to SceneModeEvent. setPageControl must have been
 * called with a count first, because the listener reuses the stored count when redrawing.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.SceneModeEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * PageControlView 页码绘制
 * 
 */
public class PageControlView extends LinearLayout {
	String TAG = PageControlView.class.getName();
	SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

	private int count;
	private int currentPage = 0;
	private Context context;
	private ScrollLayout mscrollLayout;

	public PageControlView(Context context) {
		super(context);
		init(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PageControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The application context builds the dot images, so the views do not hold the caller's
		// context.
		this.context = context.getApplicationContext();
	}

	public int getCurrentScreenIndex() {
		return this.currentPage;
	}

	public void setScroollLayout(ScrollLayout layout) {
		mscrollLayout = layout;
		mscrollLayout.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
			@Override
			public void onScreenChange(final int currentIndex) {
				// 监听滑动模式
				PubLogUtil
						.writeToFile(
								TAG,
								"changSenceMode....PageControlView....."
										+ "翻页...onScreenChange..  currentPage:"
										+ currentPage + "  currentIndex:"
										+ currentIndex);
				SceneModeEvent.getInstance().changSenceMode();

				// The new index is stored before the redraw so the highlighted dot matches.
				currentPage = currentIndex;
				setPageControl(count, currentPage);
			}

			@Override
			public void onMoveScreen() {
				SceneModeEvent.getInstance().isMoveSenceMode(true);
			}

			@Override
			public void onDefaultScreen() {
				SceneModeEvent.getInstance().isMoveSenceMode(false);
			}

		});
	}

	public void setPageControl(int count, int currentPage) {
		this.count = count;
		this.currentPage = currentPage;
		// Dots are rebuilt from scratch on every call, so repeated calls never pile up views.
		removeAllViews();
		log.E("PageControlView...pageControl..."
				+ "总共页数count:" + count + "  currentPage: " + currentPage);
		// Zero or one page shows no dots at all.
		if (count <= 1) {
			return;
		}
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			if (i == this.currentPage) {
				imageView
						.setImageResource(R.drawable.btn_switch_scene_selected_normal);
			} else {
				imageView
						.setImageResource(R.drawable.btn_switch_scene_unselected_normal);
			}
			LayoutParams param = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			param.setMargins(10, 0, 10, 0);
			imageView.setLayoutParams(param);
			// On box platforms the first two dots are GONE, so they take no space but still count
			// toward the total.
			if (i == 0 || i == 1) {
				if (PlatFormTypeUtil.isBox()) {
					imageView.setVisibility(View.GONE);
				}
			}
			addView(imageView);
		}
		log.E("PageControlView...pageControl..."+
				"总共页数getChildCount:"
				+ getChildCount());
	}
}
