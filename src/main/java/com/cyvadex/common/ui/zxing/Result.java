package com.cyvadex.common.ui.zxing;

/**
 * A decoded code: the text it holds.
 */
public class Result {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
