/*
 * Landscape variant of the platform adapter; it adds no behaviour and passes the page and its
 * platform list straight to the base class, which keeps both references.
 */
package com.cyvadex.deputies.onekeyshare.themes.classic.land;

import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPage;
import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Platform adapter of the landscape page.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {
	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platformsList) {
		super(page, platformsList);
	}
}
