package com.cyvadex.deputies.onekeyshare.themes.classic;

import java.util.ArrayList;

/**
 * Holds the platforms a platform page shows, for that page.
 */
public class PlatformPageAdapter {
	protected PlatformPage page;
	protected ArrayList<Object> platformsList;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platformsList) {
		this.page = page;
		this.platformsList = platformsList;
	}
}
