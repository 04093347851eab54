/*
 * Listener with two no-argument callbacks that implementers supply.
 */
package org.fenratia.huijian.hd.basemodule.listener;

public interface ICatchExceptionListener {
    void exceptionStart();

    void exceptionNotif();
}
