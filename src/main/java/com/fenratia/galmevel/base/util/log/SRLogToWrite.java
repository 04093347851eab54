/*
 * Appends timestamped lines to one log file chosen by initWriteToFile. writeToFile does nothing
 * until a file has been picked. Both methods are synchronized on the class and share logFile,
 * where null means writing is off.
 */
package com.fenratia.galmevel.base.util.log;

import com.fenratia.galmevel.base.util.BaseUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to a dated file under the SD card folder given at init
 * (e.g. "/logs/ui" gives &lt;sd&gt;/logs/ui/ui_yyyyMMdd.log).
 */
public class SRLogToWrite {
    private static File logFile;

    public static synchronized void initWriteToFile(boolean isWrite, boolean czgzlog, String dir) {
        if (!isWrite || !BaseUtil.checkSDCard()) {
            logFile = null;
            return;
        }
        // dir is added directly onto the SD root path, so it should start with "/".
        File folder = new File(BaseUtil.getSDPath() + dir);
        if (!folder.exists() && !folder.mkdirs()) {
            logFile = null;
            return;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // The day is fixed when init runs, so lines keep going to that day's file until
        // initWriteToFile is called again.
        logFile = new File(folder, folder.getName() + "_" + day + ".log");
    }

    public static synchronized void writeToFile(String tag, String message) {
        if (logFile == null) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + tag + " " + message + "\n");
        } catch (IOException e) {
            // After one failed write, writing stays off until initWriteToFile sets a file again.
            logFile = null;
        }
    }
}
