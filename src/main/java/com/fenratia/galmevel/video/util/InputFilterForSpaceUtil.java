/*
 * Removes spaces and newlines from typed or pasted text, then caps the whole field at mMaxLength
 * chars and shows message as a Toast when no room is left; the length check matches
 * InputDigitsFilterUtil.
 */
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
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c != ' ' && c != '\n') {
                kept.append(c);
            }
        }
        if (kept.length() != end - start) {
            // Spaces and newlines are dropped from any input, then the rest is length-checked.
            if (kept.length() == 0) {
                return "";
            }
            // The stripped text goes through filter again and has no spaces left, so the second
            // pass only checks length; a null there means all of kept fits, and kept is returned
            // because null would insert the original text with its spaces.
            CharSequence result = filter(kept, 0, kept.length(), dest, dstart, dend);
            return result == null ? kept.toString() : result;
        }

        //还可输入的字符长度
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            return "";
        } else if (keep >= end - start) {
            return null;// keep original
        } else {
            keep += start;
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
