/*
 * Declares no fields of its own, so it carries only what CommonAsyncTaskRetInfoVO defines.
 */
package com.cyvadex.common.library.webapi.vo.response.conference;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class AddConferenceRetInfo extends CommonAsyncTaskRetInfoVO {
}
