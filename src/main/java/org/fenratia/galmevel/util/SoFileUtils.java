/*
 * Copies a native library bundled in the app's assets into the app's private files directory,
 * under an armeabi subfolder, and reports the result through a listener. getInstance stores the
 * context in a static field, and initAssetsFile then reads it, so getInstance must run first. The
 * destination path is kept in a public static field for later use.
 */
package org.fenratia.galmevel.util;

import android.content.Context;
import android.util.Log;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoFileUtils {
    private static final String libhwcodec_ndk = "libhwcodec_ndk.so";
    private static Context mContext;
    private static SoFileUtils commonUtils = null;
    static SRLog log = new SRLog("SoFileUtils....class");
    /**
     * This is set at the start of each copy, so it holds the destination path even when the copy
     * then fails.
     */
    public static String soft_hwcodec_ndkSo = "";

    public static SoFileUtils getInstance(Context context) {
        log.E("SoFileUtils....开始加载so.....");
        mContext = context;
        return commonUtils == null ? new SoFileUtils() : commonUtils;
    }

    public void initAssetsFile(WriteFileListener writeFileListener) {
        // For example, the destination is "<filesDir>/armeabi/libhwcodec_ndk.so".
        String libPath = mContext.getFilesDir().toString() + "/armeabi/";
        Log.e("", "SoFileUtils....开始加载: path:" + libhwcodec_ndk);
        copyFilesFassets(mContext, "so/" + libhwcodec_ndk, libPath + libhwcodec_ndk, writeFileListener);
    }


    public void copyFilesFassets(Context context, String oldPath, String newPath, WriteFileListener writeFileListener) {
        try {
            soft_hwcodec_ndkSo = newPath;
            InputStream is = context.getAssets().open(oldPath);
            File file = new File(newPath);
            Log.e("", "SoFileUtils...  newPath:" + newPath);
            if (!file.exists()) {
                // The parent directories are created first because createNewFile cannot make
                // missing folders.
                file.getParentFile().mkdirs();
                Log.e("", "SoFileUtils..文件不存在.  newPath:" + file.isDirectory());
                try {
                    boolean isCreateFile = file.createNewFile();
                    Log.e("", "SoFileUtils..文件不存在.  isCreateFile:" + isCreateFile + "---" + file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    if (writeFileListener != null) {
                        writeFileListener.onError();
                    }
                }
            }
            // Opening without append truncates any existing file, so an earlier copy is fully
            // replaced.
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // Only byteCount bytes are written, because the last chunk is usually shorter than
            // 1024.
            while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }
            fos.flush();//刷新缓冲区
            is.close();
            fos.close();
            if (writeFileListener != null) {
                writeFileListener.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (writeFileListener != null) {
                writeFileListener.onError();
            }
        }
    }

    /**
     * Exactly one of these callbacks runs when a copy finishes normally or fails in the outer try.
     */
    public interface WriteFileListener {
        void onComplete();

        void onError();
    }


}
