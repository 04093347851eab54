package com.cyvadex.rongcloud.chat.ui.widget.linkpreview;

/**
 * 链接预览内容 (what a link preview shows)
 */
public class SourceContent {
}
