/*
 * Callback that receives a ShareSDK platform with its share parameters.
 */
package com.cyvadex.deputies.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
