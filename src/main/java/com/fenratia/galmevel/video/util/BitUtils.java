/*
 * Decodes a picture file in two passes: the first reads only its size, and the second decodes it
 * with a power-of-two sample factor.
 */
package com.fenratia.galmevel.video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitUtils {
    /**
     * The picture file scaled down (by a power of two) to about the size asked for.
     */
    public static Bitmap decodeSampledBitmapFromUrl(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In this first pass only outWidth and outHeight are filled in, and no bitmap is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A zero or negative requested side keeps the picture at full size.
        if (reqWidth <= 0 || reqHeight <= 0) return inSampleSize;
        // The factor doubles while one more halving still meets both requested sides. For example,
        // a 4000x3000 picture asked as 1000x700 gives 4 (1000x750), because 8 would give 500x375.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
