/*
 * Builds a default avatar: a 120×120 bitmap filled with one of five colours chosen from the key's
 * hash, with the name's first character drawn in white at the centre. The result is written as a
 * PNG under the cache folder avatar and returned as a file URI. An existing file is returned as it
 * is, so a changed name does not redraw the picture until the cache is cleared.
 */
package com.cyvadex.rongcloud.chat.server.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvadex.rongcloud.chat.SealAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成默认头像: the first character of the name on a colour picked from the user id, saved as a
 * PNG (once per user) in the app's cache; returns its file address.
 */
public class RongGenerate {

    private static final int SIZE = 120;
    private static final int[] COLORS = {0xFFE97FFB, 0xFF00B8D4, 0xFF82B2FF, 0xFFF3DB73, 0xFFF0857C};

    public static String generateDefaultAvatar(String name, String userId) {
        Context context = SealAppContext.getInstance().getContext();
        // The user id is the key; without one the name is used, and a null name becomes the text
        // null through String.valueOf.
        String key = TextUtils.isEmpty(userId) ? String.valueOf(name) : userId;
        // Uri.encode escapes characters such as / so the key stays one file name.
        File file = new File(new File(context.getCacheDir(), "avatar"), Uri.encode(key) + ".png");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The mask clears the sign bit so the remainder is 0..4; e.g. hashCode -7 masks to
            // 2147483641, and 2147483641 % 5 = 1, the second colour.
            canvas.drawColor(COLORS[(key.hashCode() & 0x7fffffff) % COLORS.length]);
            if (!TextUtils.isEmpty(name)) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(SIZE / 2f);
                paint.setTextAlign(Paint.Align.CENTER);
                // ascent is negative, so subtracting half of descent plus ascent puts the baseline
                // where the glyph sits vertically centred.
                float y = SIZE / 2f - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(name.substring(0, 1), SIZE / 2f, y, paint);
            }
            // A failed write is only logged; the address is returned either way.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                NLog.e("RongGenerate", e.toString());
            }
        }
        return Uri.fromFile(file).toString();
    }
}
