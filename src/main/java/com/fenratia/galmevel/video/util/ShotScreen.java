/*
 * Captures Android views into bitmaps and writes bitmaps to storage as PNG files. The two
 * drawing-cache methods enable a view's drawing cache, build a bitmap from it with
 * Bitmap.createBitmap, then destroy the cache and recycle the cache bitmap, so the caller keeps
 * only the bitmap created from it. captureFromView instead draws the view at half scale into a new
 * RGB_565 bitmap, using one Canvas that all calls share under the class lock. saveBitmap does not
 * depend on the capture methods and accepts any bitmap plus a file name.
 */
package com.fenratia.galmevel.video.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.fenratia.galmevel.base.util.BaseUtil;
import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShotScreen {

    private static SRLog log = new SRLog("ShotScreen");
    /**
     * Reused by every captureFromView call and touched only inside its synchronized block; between
     * calls it holds no bitmap.
     */
    private static Canvas canvas = null;

    public ShotScreen() {

    }

    /**
     * 获取屏幕图片
     *
     * @param rotation
     * @return
     */
    public static Bitmap takeScreenShot(Activity activity, int rotation, boolean isRotation) {

        View view = activity.getWindow().getDecorView();
        int viewRoation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // 开启cache取屏幕
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        // getDrawingCache can return null; the cache is torn down and null is returned before
        // anything reads the bitmap.
        if (b1 == null) {
            view.destroyDrawingCache();
            return null;
        }
        if (b1 != null) {
            b1.setHasAlpha(false);
            b1.prepareToDraw();
        }

        // 获取可见区域
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);

        // 获取手机宽、高
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int mobileWidth = metrics.widthPixels;
        int mobileHeight = metrics.heightPixels;
        int viewW = b1.getWidth();
        int viewH = b1.getHeight();

        //处理图片
        log.E("onConfigurationChanged...saveBitmap..viewW:" + viewW + " viewH:" + viewH + "  width:" + mobileWidth +
                " height: " + mobileHeight + " rotation: " + viewRoation);
        Bitmap bitmap = null;
        // The cache is used only when it covers the display metrics in both directions; e.g. a
        // 1080x1794 cache against 1080x1920 metrics fails the height test, and the method returns
        // null after cleanup.
        if (viewH >= mobileHeight && viewW >= mobileWidth) {
            int statusBarHeight = 0;
            int offset = (mobileHeight - statusBarHeight) % 2;
            int offset1 = (mobileWidth) % 2;
            bitmap = Bitmap.createBitmap(b1);
        }
        // 销毁cache
        view.destroyDrawingCache();
        if (b1 != null && !b1.isRecycled()) {
            b1.recycle();
        }
        return bitmap;
    }

    /**
     * 截取指定view
     *
     * @return
     */
    public static Bitmap takeScreenShotView(View view) {

        if (view == null)
            return null;

        // 开启cache取屏幕
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        if (b1 == null) {
            view.setDrawingCacheEnabled(false);
            return null;
        }
        log.E("takeScreenShotView....b1getWidth:" + b1.getWidth() + "  getHeight:" + b1.getHeight());

        if (b1 != null) {
            b1.setHasAlpha(false);
            b1.prepareToDraw();
        }
        // This must run before the cache is destroyed and recycled, because a recycled bitmap can
        // no longer be read.
        Bitmap bitmap = Bitmap.createBitmap(b1);
        // 关闭cache
        view.setDrawingCacheEnabled(false);
        // 销毁cache
        view.destroyDrawingCache();
        if (b1 != null && !b1.isRecycled()) {
            b1.recycle();
        }
        log.E("takeScreenShotView....getWidth:" + bitmap.getWidth() + "  getHeight:" + bitmap.getHeight());

        return bitmap;
    }

    /**
     * 构建Bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap captureFromView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap.Config config = Bitmap.Config.RGB_565;
        // Each side is halved with integer division, e.g. a 1081x1920 view gives 540x960; a side
        // under 2 px becomes 0, which Bitmap.createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() / 2, view.getHeight() / 2, config);
        // The lock serialises use of the shared canvas, so concurrent callers cannot draw into
        // each other's bitmap.
        synchronized (ShotScreen.class) {
            if (canvas == null) {
                canvas = new Canvas(bitmap);
            } else {
                canvas.setBitmap(bitmap);
            }
            // save and restore bracket the 0.5 scale so it does not pile up on the reused canvas
            // across calls.
            canvas.save();
            canvas.scale(1.0f / 2.0f, 1.0f / 2.0f);
            view.draw(canvas);
            canvas.restore();
            // Detaching leaves the shared canvas with no reference to the bitmap being returned.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    public static void saveBitmap(Bitmap b, String strFileName) {
        FileOutputStream fos = null;
        try {
            String path = BaseUtil.getSDPath() + "/shotScreen/";
            File folder = new File(path);
            if (!(folder.exists()))
                folder.mkdirs();
            File myCaptureFile = new File(path + "/" + strFileName);
            // An existing file with the same name is overwritten, since FileOutputStream truncates
            // it.
            fos = new FileOutputStream(myCaptureFile);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every exit path, including when compress or flush threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
