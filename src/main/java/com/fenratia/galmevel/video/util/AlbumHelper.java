/*
 * Scans the device media store for JPEG and PNG images on background tasks and hands the results,
 * grouped by parent folder, to callbacks on the main thread. getAllAlbumFromLocalStorage counts
 * the images, then reads their paths newest-first in pages of 500, building one bucket per folder
 * with a count, a name and the newest image as its cover. getAlbumPhotosFromLocalStorage lists one
 * bucket's images, or the newest 500 overall for a bucket named "Recently". The latest task of
 * each kind is kept so that cancelTask can stop it, and the clear methods empty and drop the
 * stored collections.
 */
package com.fenratia.galmevel.video.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class AlbumHelper {

    /**
     * One shared instance. The album task reuses its lists and clears them at the start of each
     * run, and the photo task starts a new list each run, so a list handed to a callback earlier
     * is emptied by the next album run or by the clear methods.
     */
    SRLog log = new SRLog(AlbumHelper.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static AlbumHelper instance;
    /**
     * Only the latest task of each kind is kept; starting another replaces the reference without
     * cancelling the earlier task.
     */
    private AsyncTask taskBucket;
    private AsyncTask taskItem;

    private ArrayList<ImageItem> photoList;

    /**
     * Keyed by absolute parent-folder path, because two folders may share a name.
     */
    private HashMap<String, ImageBucket> albumMap;

    private ArrayList<ImageBucket> albumList;

    private AlbumHelper() {

    }

    public static AlbumHelper getInstance() {
        if (instance == null) {
            synchronized (AlbumHelper.class) {
                if (instance == null) {
                    instance = new AlbumHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The callback runs on the main thread with the album list; if a query returns a null cursor,
     * the result is null and the callback is never called.
     */
    public void getAllAlbumFromLocalStorage(final Context context, final AlbumListCallback callback) {
        log.E("AlbumHelper...获取所有的相册....start");
        taskBucket = new AsyncTask<Void, Void, ArrayList<ImageBucket>>() {
            @Override
            protected ArrayList<ImageBucket> doInBackground(Void... params) {
                try {
                    log.E("AlbumHelper...doInBackground....params:" + params);
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    } else {
                        albumList.clear();
                    }

                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Cursor cursor;
                    int count;

                    // A null context returns the empty list, which still reaches the callback.
                    if (context == null) {
                        return albumList;
                    }
                    ContentResolver contentResolver = context.getContentResolver();
                    // The "COUNT(*)" projection makes the provider return a single row holding the
                    // number of matching images.
                    cursor = contentResolver.query(uri, new String[]{"COUNT(*) "},
                            "mime_type=? or mime_type=?",
                            new String[]{"image/jpeg", "image/png"}, null);
                    if (cursor == null) {
                        return null;
                    }
                    cursor.moveToFirst();
                    int photoCount = cursor.getInt(0);
                    log.E("AlbumHelper....该手机的照片总量是::" + photoCount);
                    // Release cursor resource
                    cursor.close();
                    // No photos: the empty list goes to the callback through onPostExecute.
                    if (photoCount == 0) {
                        return albumList;
                    }
                    // Build ImageBucket, then add to AlbumList
                    if (albumMap == null) {
                        albumMap = new HashMap<String, ImageBucket>();
                    } else {
                        albumMap.clear();
                    }
                    // 分页查询所有照片，每页500张
                    for (int i = 0; i < photoCount; i += count) {
                        ImageBucket bucket = null;
                        // Appended to the sort order, this gives "date_modified desc limit
                        // 500,500" for the second page: offset first, then row count.
                        String limitString = " limit " + i + "," + 500;
                        cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA},
                                "mime_type=? or mime_type=?",
                                new String[]{"image/jpeg", "image/png"},
                                MediaStore.Images.Media.DATE_MODIFIED + " desc" + limitString);
                        if (cursor == null) {
                            return null;
                        }
                        count = cursor.getCount();
                        // Images deleted since the count leave this page empty; the scan ends here.
                        if (count == 0) {
                            cursor.close();
                            break;
                        }
                        // Read every image bean info
                        for (int j = 0; j < count; j++) {
                            cursor.moveToPosition(j);
                            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            ImageItem item = new ImageItem();
                            item.imagePath = imagePath;
                            File parentFile = new File(imagePath).getParentFile();
                            // Images in one folder share this key; because rows arrive newest
                            // first, the first image seen for a folder becomes its cover.
                            String mapKey = parentFile.getAbsolutePath();
                            if (albumMap.containsKey(mapKey)) {
                                bucket = albumMap.get(mapKey);
                            } else {
                                bucket = null;
                            }
                            if (bucket != null) {
                                bucket.count++;
                            } else if (isAddBucket(imagePath)) {
                                File albumFolder = parentFile;
                                // A folder missing on disk gets no bucket, and each of its images
                                // is skipped.
                                if (!albumFolder.exists()) {
                                    continue;
                                }
                                bucket = new ImageBucket();
                                bucket.albumFolder = albumFolder;
                                // The bucketName may be same, so use the path
                                // of parent folder as map's key
                                bucket.bucketName = albumFolder.getName();
                                bucket.count = 1;
                                bucket.topImagePath = imagePath;
                                albumMap.put(mapKey, bucket);
                            }
                        }
                        cursor.close();
                    }
                    // The list follows HashMap iteration order, not folder dates.
                    Iterator<String> itr = albumMap.keySet().iterator();
                    while (itr.hasNext()) {
                        String key = itr.next();
                        albumList.add(albumMap.get(key));
                    }
                } catch (Exception e) {
                    // Any exception stops the scan, and whatever is in albumList so far is
                    // returned and delivered.
                    e.printStackTrace();
                }
                return albumList;
            }

            @Override
            protected void onPostExecute(ArrayList<ImageBucket> imgResults) {
                super.onPostExecute(imgResults);
                // Null comes only from a null cursor; in that case no callback is made.
                if (imgResults == null) {
                    return;
                }
                callback.onSuccess(imgResults);
                log.E("AlbumHelper...获取所有的相册....end");
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * 获取该相册中的照片
     *
     * @param context           上下文
     * @param folder            相册文件夹对象
     * @param completeCallback 回调监听
     */
    public void getAlbumPhotosFromLocalStorage(final Context context, final ImageBucket folder,
                                               final AlbumPhotosCallback completeCallback) {
        // Each run assigns a new photoList, so a list delivered earlier is no longer the one
        // stored here.
        taskItem = new AsyncTask<Void, Void, ArrayList<ImageItem>>() {
            @Override
            protected ArrayList<ImageItem> doInBackground(Void... params) {
                photoList = new ArrayList<>();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor;
                // Returns the empty list, which still reaches the callback, unlike the no-match
                // case below, which returns null and skips the callback.
                if (context == null || folder == null) {
                    return photoList;
                }
                ContentResolver contentResolver = context.getContentResolver();
                //条件
                String selection;
                // folder.albumFolder is read here even for "Recently", so that bucket must also
                // carry a folder.
                log.E("AlbumHelper....查询条件是==" + folder.albumFolder.getAbsolutePath());
                //判断是不是 查询的 最近的照片
                if ("Recently".equals(folder.bucketName)) {
                    // 只有一个条件就不用AND
                    selection = MediaStore.Images.Media.DATE_MODIFIED + " desc" + " LIMIT " + 500;
                    // For "Recently", LIMIT is placed inside the sort-order string, giving the
                    // newest 500 images across all folders.
                    cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA},
                            "mime_type=? or mime_type=?",
                            new String[]{"image/jpeg", "image/png"},
                            selection);
                } else {
                    selection = " AND " + MediaStore.Images.Media.DATA + " LIKE ?";
                    // The mime test is parenthesised so the AND applies to the whole OR. The LIKE
                    // pattern "path%" also matches subfolders and siblings with the same prefix,
                    // such as /DCIM/Camera2 for /DCIM/Camera, and the parent check below drops
                    // those.
                    cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA},
                            "(mime_type=? or mime_type=?)" + selection,
                            new String[]{"image/jpeg", "image/png", folder.albumFolder.getAbsolutePath() + "%"},
                            MediaStore.Images.Media.DATE_MODIFIED + " desc");
                }

                if (cursor == null) {
                    return null;
                }
                int count = cursor.getCount();

                log.E("AlbumHelper....查到的该相册的图片的数量是" + count);

                if (count == 0) {
                    // With no matches the result is null, so the caller gets no callback rather
                    // than an empty list.
                    return null;
                }
                // Read every image bean info
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    // Index 0 is DATA, the only column requested.
                    int colmunIndex = 0;
                    String imagePath = cursor.getString(colmunIndex);
                    ImageItem item = new ImageItem();
                    item.imagePath = imagePath;
                    if ("Recently".equals(folder.bucketName)) {
                        photoList.add(item);
                    } else {
                        File parentFile = new File(imagePath).getParentFile();
                        // Keeps only images whose parent folder is exactly the album folder.
                        if (parentFile.getAbsolutePath().equals(folder.albumFolder.getAbsolutePath())) {
                            photoList.add(item);
                        }
                    }
                }
                cursor.close();
                return photoList;
            }

            @Override
            protected void onPostExecute(ArrayList<ImageItem> imgList) {
                super.onPostExecute(imgList);
                if (imgList == null) {
                    return;
                }
                completeCallback.onSuccess(imgList);
            }
        }.execute();

    }

    /**
     * 取消线程
     */
    public void cancelTask() {
        if (taskItem != null) {
            // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so its callback is
            // not delivered.
            taskItem.cancel(true);
            taskItem = null;
        }
        if (taskBucket != null) {
            taskBucket.cancel(true);
            taskBucket = null;
        }
    }

    /**
     * A callback class that fetches all photos in an album
     * 回调 在该相册的所有相片
     */
    public interface AlbumPhotosCallback {

        void onSuccess(ArrayList<ImageItem> result);
    }

    /**
     * A callback class that fetches all albums in local storage
     * 回调 所有的相册
     */
    public interface AlbumListCallback {

        void onSuccess(ArrayList<ImageBucket> result);
    }


    /**
     * Check if the image is added to the AlbumList
     */
    private boolean isAddBucket(String imagePath) {
        // Empty paths and files still ending in ".downloading" do not open a bucket; every other
        // path does.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        if (imagePath.endsWith(".downloading")) {
            return false;
        }
        return true;
    }


    public void clearImageItem() {
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
    }

    public void clearImageBucket() {
        // Also clears the photo list, so one call resets all stored results; the next album scan
        // recreates the list and map.
        clearImageItem();
        if (albumList != null) {
            albumList.clear();
            albumList = null;
        }
        if (albumMap != null) {
            albumMap.clear();
            albumMap = null;
        }
    }
}
