/*
 * Caps the edited text at mMaxLength chars: it returns null to keep input that fits, "" when no
 * room is left, and otherwise the leading part that fits.
 */
package com.fenratia.galmevel.video.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *功能描述 最大长度限制过滤器
 */
public class InputDigitsFilterUtil implements InputFilter {

    private int mMaxLength =0;

    public InputDigitsFilterUtil(int mMaxLength) {
        this.mMaxLength = mMaxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //还可输入的字符长度
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null;// keep original
        } else {
            keep += start;
            // Keeps a surrogate pair whole by cutting before its high half; if that leaves
            // nothing, nothing is inserted.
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
