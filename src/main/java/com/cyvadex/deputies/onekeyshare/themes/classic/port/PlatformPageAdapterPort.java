/*
 * Portrait variant of the platform adapter; it adds no behaviour and passes the page and its
 * platform list straight to the base class, which keeps both.
 */
package com.cyvadex.deputies.onekeyshare.themes.classic.port;

import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPage;
import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Platform adapter of the portrait page.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {
	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platformsList) {
		super(page, platformsList);
	}
}
