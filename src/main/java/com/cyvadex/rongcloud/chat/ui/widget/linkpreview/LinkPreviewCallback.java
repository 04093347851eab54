/*
 * Link preview callbacks: onPre before loading, onPos with the SourceContent and an isNull flag.
 */
package com.cyvadex.rongcloud.chat.ui.widget.linkpreview;

public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
