/*
 * Static helpers for screen size and metrics, string emptiness, Flyme detection, a spinning
 * loading animation, time formatting and Base64 serialization of lists. The methods share no
 * state. SceneList2String and String2SceneList are a pair: the second reads back what the first
 * writes.
 */
package com.fenratia.galmevel.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    /**
     * A pad: the screen is "large" or bigger.
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits of screenLayout. LARGE and XLARGE count as a pad,
        // SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Activity activity) {
        return isPad((Context) activity);
    }

    public static DisplayMetrics getDM(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Unlike the Context overload, which returns the resources' metrics, this fills a new
     * DisplayMetrics from the window's default display.
     */
    public static DisplayMetrics getDM(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static boolean isEmpty(String str) {
        // A whitespace-only string and the exact text "null" both count as empty. " null " with
        // spaces does not, because the equals check runs on the untrimmed string.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * Meizu's Flyme system.
     */
    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase(Locale.ROOT).contains("flyme");
    }

    /**
     * Height of Flyme's smart bar (the system navigation bar height), 0 when there is none.
     */
    public static int getSmartBarHeight(Context context) {
        // The platform dimension is looked up by name; an id of 0 means it does not exist, which
        // gives a height of 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Spins a loading image round and round until stopLoadImage.
     */
    public static void startLoadImage(ImageView imageView) {
        // Pivots of 0.5 relative to the view rotate it about its own centre. It makes one full
        // turn per second at an even speed and repeats until clearAnimation removes it.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    public static void stopLoadImage(ImageView imageView) {
        imageView.clearAnimation();
    }

    public static String getFormatTime(long time) {
        // time is in milliseconds since the epoch and is shown in the device's zone. A new
        // formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * A list of serializable items, written as a Base64 string (for SharedPreferences).
     */
    public static String SceneList2String(List<?> list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Copying into an ArrayList means the object written is always an ArrayList, whatever
            // list type is passed in. Each item must still be Serializable, or the write throws.
            out.writeObject(new ArrayList<>(list));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure gives "", which String2SceneList reads back as an empty list.
            return "";
        }
    }

    /**
     * The list written by SceneList2String; an empty list when the string is empty or unreadable.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> String2SceneList(String text) {
        // Because isEmpty is used here, both "" and "null" give an empty list.
        if (isEmpty(text)) return new ArrayList<>();
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            // The cast is unchecked, so element types are not verified. A mismatch only shows up
            // later, when the caller reads an element as T.
            List<T> list = (List<T>) in.readObject();
            in.close();
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
