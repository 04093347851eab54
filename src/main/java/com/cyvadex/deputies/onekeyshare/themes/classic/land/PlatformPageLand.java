/*
 * Landscape variant of the classic platform page. It requests landscape orientation before the
 * base page's creation runs, and supplies a landscape adapter for the platform list.
 */
package com.cyvadex.deputies.onekeyshare.themes.classic.land;

import com.cyvadex.deputies.onekeyshare.OnekeyShareThemeImpl;
import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPage;
import com.cyvadex.deputies.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}
	
	@Override
	public void onCreate() {
		//请求横屏显示
		requestLandscapeOrientation();
		
		// Called after the request so the base setup follows it.
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformsList) {
		return new PlatformPageAdapterLand(this, platformsList);
	}
}
