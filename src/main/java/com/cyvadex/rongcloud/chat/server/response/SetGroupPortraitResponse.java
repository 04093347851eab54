/*
 * An empty subtype: all its state comes from CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.rongcloud.chat.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class SetGroupPortraitResponse extends CommonAsyncTaskRetInfoVO {
}
