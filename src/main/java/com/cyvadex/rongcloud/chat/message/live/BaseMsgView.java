/*
 * Abstract layout base for message views; after construction with a Context, subclasses fill
 * themselves from the MessageContent passed to setContent.
 */
package com.cyvadex.rongcloud.chat.message.live;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context){
        super(context);
    }

    /**
     * 设置此条消息的具体内容，红包消息，通知消息等
     * @param messages
     * */
    public abstract void setContent(MessageContent messages);

}
