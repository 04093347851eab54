/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.manager.IUnReadMessageObserver): told the unread
 * count of the conversation types it was registered for (see io.rong.imkit.RongIM).
 */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
