package com.cyvadex.deputies.onekeyshare.themes.classic;

import android.content.pm.ActivityInfo;

import com.cyvadex.deputies.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * The page listing the share platforms of a theme. A subclass picks the orientation and the
 * adapter that lays the platforms out for it.
 */
public abstract class PlatformPage {
	protected OnekeyShareThemeImpl impl;
	protected int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	protected ArrayList<Object> platformsList = new ArrayList<Object>();
	protected PlatformPageAdapter adapter;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void onCreate() {
		adapter = newAdapter(platformsList);
	}

	protected void requestLandscapeOrientation() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	protected void requestPortraitOrientation() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platformsList);
}
