package com.fenratia.galmevel.video.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述 ：输入框字符限制（中文两个字节，英文一个）
 */
public class InputLengthFilterUtil implements InputFilter {
    //匹配中文字符的正则表达式： [\u4e00-\u9fa5]
    String regEx = "[\\u4e00-\\u9fa5]";
    int MAX_EN;//最大英文字符个数
    boolean isEllipsis;//是否自动添加分割号

    /**
     * @param max_en 最大英文字符个数
     * @param isEllipsis true 为自动添加分割号
     */
    public InputLengthFilterUtil(int max_en, boolean isEllipsis) {
        MAX_EN = max_en;//可以修改，实现最多输入字符个数
        this.isEllipsis = isEllipsis;
    }

    /**
     * 计算输入字符个数
     *
     * @param source 输入字符串
     * @param start  字符串开始小标
     * @param end    字符串结束下标
     * @param dest   现有的字符串
     * @param dstart 起始下标
     * @param dend   结束下标
     * @return 过滤后的字符
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Each character matched by regEx weighs two, others one; two matched characters plus "ab"
        // weigh 6. The dest is weighed without the range being replaced.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int destLenth = kept.length() + getChineseCount(kept);//已经存在的长度
        int sourceLenth = source.toString().length() + getChineseCount(source.toString());//输入字符长度
        if (destLenth + sourceLenth > MAX_EN) {
            int length = 0;
            if (destLenth >= MAX_EN) {//已经达到最大长度时，直接字符串结束
                return "";
            } else {
                int k = 0;
                // The prefix grows one char at a time. If a two-weight char overshoots, k steps
                // back and the loop ends. Max 5, dest weight 4, one matched char: k goes 1 then
                // back to 0.
                while (length + destLenth < MAX_EN) {//确定所剩的字符个数
                    k++;
                    length = source.subSequence(0, k).toString().toString().length() + getChineseCount(source.subSequence(0, k).toString());
                    if (destLenth + length > MAX_EN) {//特殊字符小于2个字节和大于2个字节的时候实际长度比k个多一个
                        k--;
                    }
                }
                if (isEllipsis) {//字符分割
                    // The ellipsis is added after the cut and is not weighed against MAX_EN.
                    return k != 0 ? source.subSequence(0, k) + "..." : "...";
                } else {
                    return k != 0 ? source.subSequence(0, k).toString() : "";
                }
            }
        } else {
            return source;
        }
    }

    /**
     * @param spacedVerificationCode_input
     * @return 计算中文字符的个数
     */
    private int getChineseCount(String spacedVerificationCode_input) {
        Matcher m = Pattern.compile(regEx).matcher(spacedVerificationCode_input);
        int count = 0;
        while (m.find()) {
            count = count + 1;
        }
        return count;
    }
}
