/*
 * Groups album images under one bucket. It holds a name, the path of the top image, a scan flag, a
 * count, the folder and the list of ImageItem. Fields are public, with no accessors.
 */
package com.fenratia.galmevel.video.model.entry;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class ImageBucket implements Serializable {
    public String bucketName;
    public String topImagePath;
    public boolean isScanPhoto;
    /**
     * Stored separately and not derived from allPhoto.size() here, so the two can differ unless
     * callers keep them in step.
     */
    public int count;
    public File albumFolder;
    public ArrayList<ImageItem> allPhoto;

    @Override
    public String toString() {
        // Leaves out albumFolder and allPhoto, so logging a bucket does not print every item.
        return "ImageBucket{" +
                "bucketName='" + bucketName + '\'' +
                ", topImagePath='" + topImagePath + '\'' +
                ", isScanPhoto='" + isScanPhoto + '\'' +
                ", count=" + count +
                '}';
    }
}
