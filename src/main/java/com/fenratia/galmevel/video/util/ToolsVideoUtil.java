/*
 * Static helpers for a video screen: releasing two kinds of GL renderer and surface, choosing
 * hardware encoding by API level, sizing dialogs from the screen pixel size reported by
 * DisplayUtil, and checking whether a timestamp string falls on the current day. With a null
 * context, the sizing helpers return 0, or return the LayoutParams untouched. Helpers that take
 * LayoutParams modify that same object and return it.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class ToolsVideoUtil {

    static SRLog log = new SRLog(ToolsVideoUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the full pattern
     * is used for parsing and the date-only one for comparing days.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public ToolsVideoUtil() {
    }

    /**
     * 清除渲染
     *
     * @param render
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    static public void clearRender(GLH264FrameSurface mSurfaceView, GLFrameH264Render render) {
        // The renderer is released before the surface is cleared; either may be null and is then
        // skipped.
        if (render != null) {
            render.unInit();
        }

        if (mSurfaceView != null) {
            mSurfaceView.clearRender();
        }
    }

    static public boolean isUseHardEncode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            log.E("isUseHardEncode....true.");
            return true;
        }
        log.E("isUseHardEncode....false.");
        return false;
    }

    /**
     * 清除渲染
     *
     * @param render
     */
    static public void clearRender(GLFrameSurface mSurfaceView, GLFrameRenderer render) {
        if (render != null) {
            render.freeRender();
        }

        // This overload also pauses the surface and hides it with GONE, which the H264 overload
        // does not do.
        if (mSurfaceView != null) {
            mSurfaceView.onPause();
            mSurfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取对话框的宽高
     *
     * @return
     */
    public static WindowManager.LayoutParams getPadAlertDialogWH(Context context, WindowManager.LayoutParams lp) {
        if (context == null || lp == null)
            return lp;

        int width = DisplayUtil.getScreenWidthPixels(context);
        int height = DisplayUtil.getScreenHeightPixels(context);
        // The casts truncate; e.g. a 1920x1200 screen gives width 600 and height 363 (1200/3.3 is
        // about 363.6).
        lp.width = (int) (width / 3.2);
        lp.height = (int) (height / 3.3);
        return lp;
    }

    public static int getPadDialogWidth(Context context) {

        if (context == null)
            return 0;

        int width = DisplayUtil.getScreenWidthPixels(context);
        return width / 2;
    }

    public static int getPadDialogHeight(Context context) {

        if (context == null)
            return 0;

        int height = DisplayUtil.getScreenHeightPixels(context);
        int padDimen = DisplayUtil.getdensityDpi(context);
        log.E("ToolsVideoUtil......getPadDialogHeight.....dpi:" + padDimen);
        // Subtracts a quarter of densityDpi in pixels; e.g. height 1200 at 320 dpi gives 1120.
        return height - (padDimen / 4);
    }

    public static int getPadSecondDialogWidth(Context context) {

        if (context == null)
            return 0;

        int width = DisplayUtil.getScreenWidthPixels(context);
        // E.g. width 1920 gives (int) 711.1 + 10 = 721.
        return (int) (width / 2.7) + 10;
    }

    public static int getMobileDialogWidth(Context context) {

        if (context == null)
            return 0;

        int width = DisplayUtil.getScreenWidthPixels(context);
        int height = DisplayUtil.getScreenHeightPixels(context);
        // In portrait the result is width minus 50 px, e.g. 1080x1920 gives 1030; a square screen
        // takes the width/2 branch.
        if (width < height)
            return width - 50;
        else
            return width / 2;
    }

    public static int getBottomDistance(Context context) {

        if (context == null)
            return 0;

        int padDialogHeight = getPadDialogHeight(context);
        int height = DisplayUtil.getScreenHeightPixels(context);
        // Half the height left over by getPadDialogHeight, which works out to about densityDpi/8;
        // e.g. (1200 - 1120) / 2 = 40 at 320 dpi. The call also logs through getPadDialogHeight.
        return (height - padDialogHeight) / 2;
    }

    /**
     * 获取对话框的宽高
     *
     * @return
     */
    public static WindowManager.LayoutParams getMobileAlertDialogWH(Context context, WindowManager.LayoutParams lp) {
        if (context == null || lp == null)
            return lp;

        int width = DisplayUtil.getScreenWidthPixels(context);
        int height = DisplayUtil.getScreenHeightPixels(context);
        if (width > height) {
            lp.width = (int) (width / 2.4);
            lp.height = (int) (height / 2.24);
        } else {
            lp.width = (int) (width / 1.35);
            // Portrait or square screens: e.g. 720x1280 gives width 533 and height 320, the height
            // coming from integer division.
            lp.height = (height / 4);
        }
        return lp;
    }

    /**
     * 获取修改名称的对话框的尺寸
     *
     * @param context
     * @return
     */
    public static int getPadChangeNameW(Context context) {

        if (context == null)
            return 0;

        int width = DisplayUtil.getScreenWidthPixels(context);
        return (int) (width / 3.2);
    }

    public static int getMobileChangeNameW(Context context) {
        if (context == null)
            return 0;

        int width = DisplayUtil.getScreenWidthPixels(context);
        int height = DisplayUtil.getScreenHeightPixels(context);
        // Uses the same ratios as the widths in getMobileAlertDialogWH, so the two only agree if
        // they are changed together.
        if (width > height)
            return (int) (width / 2.4);
        else
            return (int) (width / 1.35);
    }

    public static boolean isToday(String day) {
        if (StringUtil.isEmptyOrNull(day))
            return false;

        // The input must match the full date-time pattern; a date-only string fails to parse,
        // toDate returns null and the result is false. Otherwise both dates are reduced to
        // yyyy-MM-dd in the default time zone and compared as strings.
        Date d = toDate(day);
        Date date = new Date();
        if (d != null) {
            String strNowDay = dateFormater2.get().format(date);
            String strDay = dateFormater2.get().format(d);
            if (strNowDay.equals(strDay)) {
                return true;
            }
        }
        return false;
    }

    public static Date toDate(String sdate) {
        try {
            // DateFormat.parse reads from the start of the string and ignores trailing text; a
            // ParseException becomes null.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }
}
