package com.cyvadex.common.library.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileOperation {

    /**
     * 创建目录（含上级目录），已存在或创建成功返回true
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
