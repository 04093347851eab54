/*
 * Portrait variant of the classic platform page. It requests portrait orientation before the base
 * page's creation runs, and supplies a portrait adapter for the platform list.
 */
package com.cyvadex.deputies.onekeyshare.themes.classic.port;

import com.cyvadex.deputies.onekeyshare.OnekeyShareThemeImpl;
import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPage;
import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}
	
	@Override
	public void onCreate() {
		//请求竖屏显示
		requestPortraitOrientation();
		
		// Called after the request so the base setup follows it.
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformsList) {
		return new PlatformPageAdapterPort(this, platformsList);
	}
}
