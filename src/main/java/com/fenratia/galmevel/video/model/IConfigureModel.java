/*
 * Contract for UI configuration flags (login UI, IM support, SDK or native file) plus sizes: share
 * small width, a pull view size recorded from an Activity and returned as a Point, and virtual bar
 * height.
 */
package com.fenratia.galmevel.video.model;

import android.app.Activity;
import android.graphics.Point;

public interface IConfigureModel {
    boolean  getLoginUIState();
    void setLoginUIState(boolean status);
    boolean isSupportIM();

    void setSupportIM(boolean supportIM);

    boolean isSDKFile();

    void setSDKFile(boolean status);

    boolean isNativeFile();

    void setNativeFile(boolean status);

    int getShareSmallWidth();

    void setShareSmallWidth(int width);

    void setRealPullViewSize(Activity activity);

    Point getRealPullViewSize();

    int getVirtualBarHeight();
}
