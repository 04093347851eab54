/*
 * Packs log folders into zip files and clears log folders under external storage. ZipFolder writes
 * one file or folder tree to a named zip under a root directory. zipFile writes a "logs" folder
 * and a "dmp" folder side by side into one zip. clearFile removes files under a path and reports
 * the outcome as a Chinese status string meaning success, failure or path not found.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.os.Environment;

import com.fenratia.galmevel.base.util.BaseUtil;
import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 日志压缩处理
 */
public class LogZipUtil {

    static SRLog log = new SRLog(LogZipUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static String ZipFolder(String srcFilePath, String zipRootPath, String zipFileName) throws Exception {
        File rootFile = new File(zipRootPath);
        if (!rootFile.exists()) {
            // mkdir creates only the last path level, so the parent of zipRootPath must already
            // exist or opening the output stream fails.
            rootFile.mkdir();
        }
        zipFileName = zipRootPath + "/" + zipFileName;
        //创建Zip包
        //ZipOutputStream是用来封装文件的类，所有打包的文件都是依托这个类进行，创建自己zip名即可
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileName));
        // The source is split into its parent directory and its own name, and ZipFiles joins the
        // two back to find the file.
        try {
            //创建文件  源文件目录
            File file = new File(srcFilePath);
            //压缩
            ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
            //完成和关闭
            outZip.finish();
        } finally {
            outZip.close();     //关闭时会先执行finish
        }

        return zipFileName;
    }

    /**
     * 压缩文件
     * <p>
     * fileParth 文件所在目录
     * fileName 文件名 (压缩)
     *
     * @throws Exception
     */
    private static void ZipFiles(String fileParth, String fileName, ZipOutputStream outZip) throws Exception {
        if (outZip == null)
            return;
        // Entry names are bare file names: for source "/sdcard/a/logs" holding x.txt and
        // sub/y.txt, the recursion gives entries "x.txt" and "y.txt" with no folder prefix, and an
        // empty folder becomes an entry such as "sub/". The source must exist, because list()
        // returns null for a missing path.
        File file = new File(fileParth + fileName);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileName);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                outZip.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    outZip.write(buffer, 0, len);
                }
            } finally {
                inputStream.close();
            }
            outZip.closeEntry();
        } else {
            //空文件夹的处理
            String fileList[] = file.list();
            //没有子文件和压缩
            if (fileList.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
                outZip.putNextEntry(zipEntry);
                outZip.closeEntry();
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                ZipFiles(fileParth + fileName + "/", fileList[i], outZip);
            }
        }
    }

    public static String zipFile(String logInputFile, String logOutputFile,
                                 String deleteFile, String dmpInputFile) {
        File outFile = new File(logOutputFile);
        if (!outFile.exists()) {
            outFile.mkdir();
        }
        log.E("zipFile..........exists:" + outFile.exists() + "    zipFileString:" + logOutputFile);

        File logInputFile2 = new File(logInputFile);
        if (!logInputFile2.exists()) {
            logInputFile2.mkdir();
        }

        File dmpInputFile2 = new File(dmpInputFile);
        if (!dmpInputFile2.exists()) {
            dmpInputFile2.mkdir();
        }

        String zipFileName = "";
        try {
            // The zip is named by deleteFile and placed inside logOutputFile; on any exception the
            // method returns an empty string instead of a path.
            zipFileName = logOutputFile + File.separator + deleteFile;
            log.E("zipFile..........zipPathName:" + zipFileName);
            ZipOutputStream out = new ZipOutputStream(new CheckedOutputStream(
                    new FileOutputStream(zipFileName), new CRC32()));
            try {
                // Unlike ZipFiles, zip keeps relative names: app.log in the log folder becomes the
                // entry "logs/app.log", so the "logs/" and "dmp/" entries exist even when those
                // folders are empty.
                zip(out, "logs", logInputFile2);// 设置zip文件内的文件夹名称A
                zip(out, "dmp", dmpInputFile2);// 设置zip文件内的文件夹名称A
                out.flush();
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            zipFileName = "";
        }

        return zipFileName;
    }

    private static void zip(ZipOutputStream out, String base, File f) throws IOException {
        if (!f.isDirectory()) {
            out.putNextEntry(new ZipEntry(base));
            FileInputStream in = new FileInputStream(f);
            try {
                int i = 0;
                byte[] buf = new byte[1024];
                while ((i = in.read(buf)) != -1) {
                    out.write(buf, 0, i);
                }
                out.flush();
            } finally {
                in.close();
            }
        } else {
            File[] file = f.listFiles();
            base += File.separator;
            // The folder entry is written before its children, which keeps empty folders in the
            // archive.
            out.putNextEntry(new ZipEntry(base));
            for (File f2 : file) {
                zip(out, base + f2.getName(), f2);
            }
        }
    }

    public static String clearFile(String clearPath) {
        String path = "";
        // The path is built only when BaseUtil.checkSDCard() returns true. clearPath is appended
        // directly, so it should start with a separator, such as "/app/logs".
        if (BaseUtil.checkSDCard()) {
            path = Environment.getExternalStorageDirectory().getPath() + clearPath;
        }
        if (StringUtil.isEmptyOrNull(path)) {
            return "该文件路径不存在";
        }
        return DeleteFolder(path);
    }

    /**
     * 根据路径删除指定的目录或文件
     *
     * @param filePath 要删除的目录或文件
     * @return 处理结果提示
     */
    private static String DeleteFolder(String filePath) {
        File file = new File(filePath);
        // 1.先删除文件夹里面的文件 2.在删除该文件夹
        if (!file.exists()) {
            log.E("DeleteFolder...............00");
            return "该文件路径不存在";
        } else {
            // A single file is deleted outright, while a directory goes through deleteDirectory,
            // which may leave some files behind.
            if (file.isFile()) {
                // 如果是文件，直接删除即可
                return deleteFile(filePath);
            } else {
                // 如果是目录，需要先删除子目录文件
                return deleteDirectory(filePath);
            }
        }
    }

    private static String deleteDirectory(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            log.E("DeleteFolder...............22");
            return "该文件路径不存在";
        }
        // The status starts as success, so an empty directory reports success and is then deleted.
        String returnStr = "清除成功";
        // 删除文件夹下的所有文件(包括子目录)，最后一个文件保留
        File[] files = dirFile.listFiles();
        int listSize = files.length;
        log.E("DeleteFolder...............count:" + listSize);
        for (int i = 0; i < listSize; i++) {
            // The file at the last index of listFiles() is kept, and since listFiles gives no
            // fixed order, which file survives can vary. For example, [a.log, b.log] deletes
            // a.log, keeps b.log and returns success. A last entry that is a folder is still
            // cleared.
            if (files[i].isFile()) {
                // 删除子文件
                if (i != listSize - 1) {
                    returnStr = deleteFile(files[i].getAbsolutePath());
                    if (!returnStr.equals("清除成功")) {
                        // The first child that fails stops the loop, and its message becomes the
                        // result.
                        break;
                    }
                } else {
                    returnStr = "清除成功";
                }

            } else {
                // 删除子目录
                returnStr = deleteDirectory(files[i].getAbsolutePath());
                if (!returnStr.equals("清除成功")) {
                    break;
                }
            }
        }
        // 删除当前目录
        boolean isc = dirFile.delete();
        // The folder's delete result is only logged, and the folder is not removed while any
        // child, such as the kept file, remains. The returned string reflects the children, not
        // this folder.
        log.E("DeleteFolder...............33...msg:" + returnStr + "  isc:" + isc);
        return returnStr;

    }

    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        // Null, missing paths and directories are ignored, and the result of delete() is
        // discarded.
        if (file.isFile() && file.exists()) {
            System.gc();
            file.delete();
        }
    }

    private static String deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns the success or failure message from delete(), or the path-not-found message when
        // the name is not an existing regular file.
        if (file.isFile() && file.exists()) {
            System.gc();
            if (file.delete()) {
                return "清除成功";
            } else {
                return "清除失败";
            }
        }
        return "该文件路径不存在";
    }

}
