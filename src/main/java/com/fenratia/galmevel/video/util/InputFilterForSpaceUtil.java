package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 *功能描述 最大长度限制过滤器
 */
public class InputFilterForSpaceUtil implements InputFilter {

    private int mMaxLength =0;
    private String message ="";
    private Context context;
    public InputFilterForSpaceUtil(Context context,int mMaxLength,String message) {
        this.context = context;
        this.mMaxLength = mMaxLength;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //过滤空格和换行
        if (source.equals(" ")){
            // The whole source is compared, so multi-character input that contains spaces or
            // newlines is not dropped here.
            return "";
        }else  if (source.equals("\n")){
            return "";
        }

        //还可输入的字符长度
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            // The toast shows only when no room is left at all, not when input is cut to fit.
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            return "";
        } else if (keep >= end - start) {
            return null;// keep original
        } else {
            keep += start;
            // Never cut between a surrogate pair; drop the lone high half instead.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }


}
