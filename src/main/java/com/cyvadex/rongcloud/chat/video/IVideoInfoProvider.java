/*
 * Supplies user info lists asynchronously: a provider delivers them through the nested
 * IVideoInfoCallback instead of returning them.
 */
package com.cyvadex.rongcloud.chat.video;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IVideoInfoProvider {

    void getVideoInfoProvider(IVideoInfoCallback iVideoInfoCallback);

    interface IVideoInfoCallback {
        void getVideoInfoCallback(List<? extends UserInfo> userInfoList);
    }
}
