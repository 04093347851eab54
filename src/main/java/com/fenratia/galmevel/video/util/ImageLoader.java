package com.fenratia.galmevel.video.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads local pictures into image views off the main thread, keeping the decoded thumbnails in a
 * memory cache. A view reused for another path before its load finishes keeps the newer picture.
 */
public class ImageLoader {
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };

    public void bindBitmap(final String path, final ImageView imageView, final int reqWidth, final int reqHeight) {
        if (path == null || imageView == null) return;
        final String key = path + "@" + reqWidth + "x" + reqHeight;
        imageView.setTag(key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return BitUtils.decodeSampledBitmapFromUrl(path, reqWidth, reqHeight);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) return;
                cache.put(key, bitmap);
                if (key.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void clearCache() {
        cache.evictAll();
    }
}
