/*
 * Describes one selectable image by path and id, plus a selection flag.
 */
package com.fenratia.galmevel.video.model.entry;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imagePath;
    public String imageId;
    /**
     * Starts false for each new item. The flag is a public field, so it is changed in place rather
     * than through a setter.
     */
    public boolean isSelected=false;

    @Override
    public String toString() {
        return "ImageItem{" +
                "imageId='" + imageId + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
