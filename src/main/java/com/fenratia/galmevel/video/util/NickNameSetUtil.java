/*
 * Styles a nickname label from saved settings. A stored text size picks one of the TextView
 * styles, and a stored background index picks the text color and the container's background
 * drawable. Both values are read again from the "setting_center" preferences on each call, so a
 * changed setting shows on the next call.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.SharedPreferencesUtil;

/**
 *功能描述 昵称的样式设置
 */
public class  NickNameSetUtil {
    static SRLog log =new SRLog(NickNameSetUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Only context is null-checked; name_tv and nickname_ll must be non-null.
     */
    public static void setNickNameBg(Context context, TextView name_tv,LinearLayout nickname_ll){
        if (context ==null){
            return;
        }
        //文字大小
        int textSize = (int) SharedPreferencesUtil.getParam(context, "setting_center", "setting_center_text_size", 12);
       //文件背景
        int nickBackground = (int) SharedPreferencesUtil.getParam(context, "setting_center", "setting_center_nickname_background", R.drawable.m_name_bg);
        // Stored sizes 9, 12, 16 and 18 each have their own style. Any other value, and the
        // default of 12 when nothing is saved, gets the 12 style.
        switch (textSize){
            case 9:
                name_tv.setTextAppearance(context,R.style.sr_tv_normal_TextView9);
                break;
            case 12:
                name_tv.setTextAppearance(context,R.style.sr_tv_normal_TextView12);
                break;
            case 16:
                name_tv.setTextAppearance(context,R.style.sr_tv_large_TextView16);
                break;
            case 18:
                name_tv.setTextAppearance(context,R.style.sr_tv_large_TextView18);
                break;
            default:
                name_tv.setTextAppearance(context,R.style.sr_tv_normal_TextView12);
                break;
        }
        // The color is set after setTextAppearance, so it overrides any color the chosen style
        // sets. Indexes 0 to 3 pick nickname_bg1 to nickname_bg4, with black text for 1 and white
        // for the rest. Any other value uses m_name_bg with white text; the saved default is that
        // drawable's id.
        switch (nickBackground){
            case 0:
                name_tv.setTextColor(context.getResources().getColor(R.color.sr_white));
                nickname_ll.setBackground(context.getResources().getDrawable(R.drawable.nickname_bg1));
                break;
            case 1:
                name_tv.setTextColor(context.getResources().getColor(R.color.sr_black));
                nickname_ll.setBackground(context.getResources().getDrawable(R.drawable.nickname_bg2));
                break;
            case 2:
                name_tv.setTextColor(context.getResources().getColor(R.color.sr_white));
                nickname_ll.setBackground(context.getResources().getDrawable(R.drawable.nickname_bg3));
                break;
            case 3:
                name_tv.setTextColor(context.getResources().getColor(R.color.sr_white));
                nickname_ll.setBackground(context.getResources().getDrawable(R.drawable.nickname_bg4));
                break;
            default:
                name_tv.setTextColor(context.getResources().getColor(R.color.sr_white));
                nickname_ll.setBackground(context.getResources().getDrawable(R.drawable.m_name_bg));
                break;
        }
    }
}
