package com.fenratia.galmevel.base.crash;

import java.util.Observable;

/**
 * Tells its observers that the app is crashing (sent by CrashHandler with the Throwable).
 */
public class CrashEvent extends Observable {
    private static final CrashEvent instance = new CrashEvent();

    public static CrashEvent getInstance() {
        return instance;
    }

    void onCrash(Throwable e) {
        setChanged();
        notifyObservers(e);
    }
}
