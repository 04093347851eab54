/*
 * Chooses the dialog theme by platform: sr_custom_dialog on box platforms and
 * ActionBottomDialogStyle on phones and pads; CameraPopupWindowUtil uses it for the TV camera
 * dialog.
 */
package com.fenratia.galmevel.video.ui.dialog;

import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class DialogUtil {

    public static int getDialStyle() {
        int dialStyle = R.style.ActionBottomDialogStyle;

        if (PlatFormTypeUtil.isBox()) {//TV
            dialStyle = R.style.sr_custom_dialog;
        } else {//手机和pad
            dialStyle = R.style.ActionBottomDialogStyle;
        }

        return dialStyle;
    }
}
