/*
 * Declares the calls a view implementation must offer. They cover canvas background, paint color,
 * line and pan type, and undo, redo, recover, eraser, save and clear actions. There are also setup
 * calls that take a ScreenLableAttr with separate width/height pairs prefixed s and v.
 */
package com.fenratia.galmevel.video.widget.view;

import org.fenratia.galmevel.entry.ScreenLableAttr;

public interface ILabelView {

    void setCanvasBackground(int androidColor);

    int getPaintColor();

    void setPaintColor(int color);

    int getLineType();

    void setLineType(int lineType);

    void setOnTouch(boolean onTouch);

    void recover();

    void undo();

    void eraser();

    void cleanOwnOrOther(boolean isLabeling);

    /**
     * Unlike undo, redo takes the same touch flag that setOnTouch sets.
     */
    void redo(boolean onTouch);

    void saveToSDCard();

    void clearAllLabel();

    void setPanType(int panType);

    /**
     * 主流标注page  - 共享屏幕界面
     *  @param screenLableAttr
     * @param sH264Width
     * @param sH264Height
     * @param vH264Width
     * @param vH264Height
     */
    void setShareScreenLabel(ScreenLableAttr screenLableAttr, int sH264Width,
                             int sH264Height, int vH264Width, int vH264Height);

    /**
     * 共享矩形截图屏幕界面
     *
     * @param screenLableAttr
     * @param sH264Width
     * @param sH264Height
     * @param vH264Width
     * @param vH264Height
     * @param isSharePresent
     */
    void setWatchScreenLabel(ScreenLableAttr screenLableAttr, int sH264Width, int sH264Height,
                             int vH264Width, int vH264Height, boolean isSharePresent);

    void setShareId(int sid);

    void setWatchTermId(int termid);

    /**
     * Takes the two width/height pairs plus two float arrays, so implementations can rescale after
     * sizes change.
     */
    void updateWatchCanvasSize(int sWidth, int sHeight, int vWidth,
                               int vHeight, float[] screen, float[] videoView);

}
