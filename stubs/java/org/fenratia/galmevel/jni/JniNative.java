/*
 * Stand-in for the native video SDK's JNI entry points (no registry serves the SDK, and its native
 * library cannot be loaded here). The engine log file is a real file opened for appending; the
 * network and phone signal reports are kept as the engine's latest view.
 */
package org.fenratia.galmevel.jni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JniNative {
    private static FileOutputStream logFile;
    private static int netType;
    private static int signalDbm;
    private static int signalAsu;
    private static int networkChanges;

    public static synchronized boolean openFile(String path) {
        closeFile();
        if (path == null || path.isEmpty()) {
            return false;
        }
        try {
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            logFile = new FileOutputStream(f, true);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static synchronized void closeFile() {
        if (logFile != null) {
            try {
                logFile.close();
            } catch (IOException ignored) {
                // already gone
            }
            logFile = null;
        }
    }

    public static synchronized void SetPhoneInfoToEngine(int dbm, int asu) {
        signalDbm = dbm;
        signalAsu = asu;
    }

    public static synchronized void SREngineNetworkChanged() {
        networkChanges++;
    }

    public static synchronized void SRSetUsrNotify(int type) {
        netType = type;
    }
}
