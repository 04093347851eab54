/*
 * A plain data row for a statistics table: a row title, an org code and twenty independent text
 * cells, each with its own getter and setter and no checks. setTextColor does not touch the row's
 * fields. A caller passes in the cell text and the view that shows it, and the view's colour
 * depends on whether that text parses as a positive integer.
 */
package com.cyvadex.deputies.service;

import android.content.Context;
import android.widget.TextView;

import com.cyvadex.deputies.R;

/**
 * One row of a statistics table: the left title, the org code it stands for and up to 20 cells
 * (the tables show at most 20 columns).
 */
public class TableModel {

    /**
     * Carried with the row but not read by any method here.
     */
    private String orgCode;
    private String leftTitle;
    /**
     * The cells hold whatever string is set, null included; nothing here parses or formats them.
     */
    private String text0;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String text9;
    private String text10;
    private String text11;
    private String text12;
    private String text13;
    private String text14;
    private String text15;
    private String text16;
    private String text17;
    private String text18;
    /**
     * text19 is the last cell; there is no field for a twenty-first column, so a wider table needs
     * another field with its own getter and setter.
     */
    private String text19;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getText0() {
        return text0;
    }

    public void setText0(String text0) {
        this.text0 = text0;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public String getText7() {
        return text7;
    }

    public void setText7(String text7) {
        this.text7 = text7;
    }

    public String getText8() {
        return text8;
    }

    public void setText8(String text8) {
        this.text8 = text8;
    }

    public String getText9() {
        return text9;
    }

    public void setText9(String text9) {
        this.text9 = text9;
    }

    public String getText10() {
        return text10;
    }

    public void setText10(String text10) {
        this.text10 = text10;
    }

    public String getText11() {
        return text11;
    }

    public void setText11(String text11) {
        this.text11 = text11;
    }

    public String getText12() {
        return text12;
    }

    public void setText12(String text12) {
        this.text12 = text12;
    }

    public String getText13() {
        return text13;
    }

    public void setText13(String text13) {
        this.text13 = text13;
    }

    public String getText14() {
        return text14;
    }

    public void setText14(String text14) {
        this.text14 = text14;
    }

    public String getText15() {
        return text15;
    }

    public void setText15(String text15) {
        this.text15 = text15;
    }

    public String getText16() {
        return text16;
    }

    public void setText16(String text16) {
        this.text16 = text16;
    }

    public String getText17() {
        return text17;
    }

    public void setText17(String text17) {
        this.text17 = text17;
    }

    public String getText18() {
        return text18;
    }

    public void setText18(String text18) {
        this.text18 = text18;
    }

    public String getText19() {
        return text19;
    }

    public void setText19(String text19) {
        this.text19 = text19;
    }

    /**
     * Colours a count cell by its value: a count above zero stands out in the theme colour, zero
     * or no number stays gray.
     */
    public void setTextColor(Context context, TextView textView, String value) {
        // count starts at 0 and stays 0 whenever parsing fails, so only text that parses as a
        // positive int picks bg_theme.
        int count = 0;
        try {
            // Null becomes the empty string, which fails to parse; surrounding spaces are trimmed.
            // For example, " 12 " gives 12, while "1.5", "abc" and any number above
            // Integer.MAX_VALUE all throw and fall back to 0.
            count = Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        // A negative count such as "-3" gets the same text_color_b as zero and as text that does
        // not parse.
        textView.setTextColor(context.getResources().getColor(count > 0 ? R.color.bg_theme : R.color.text_color_b));
    }
}
