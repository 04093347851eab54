/*
 * Describes one selectable video channel with its id, name, live flag and priority. Instances are
 * Serializable and sort by priority through compareTo.
 */
package org.fenratia.galmevel.entry;

import java.io.Serializable;

/**
 * 设置ubox当前画面
 */
public class SRSourceInfo implements Serializable, Comparable<SRSourceInfo> {
    public int srcid;//视频通道id
    public String name;//视频通道名称
    public boolean isOnLive;//视频通道是否有效
    public int priority;//视频通道优先级

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The getter is getIsOnLive and the matching setter is setOnLive, so bean tools that pair
     * accessors by name may not treat them as one property.
     */
    public boolean getIsOnLive() {
        return isOnLive;
    }

    public void setOnLive(boolean isOnLive) {
        this.isOnLive = isOnLive;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return "SRSourceInfo{" +
                "priority=" + priority +
                ", isOnLive=" + isOnLive +
                ", srcid=" + srcid +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int compareTo(SRSourceInfo o)
    {
        // Orders sources by ascending priority using the difference of the two values. For
        // example, priorities 2 and 5 give -3, so the source with 2 sorts first; equal priorities
        // give 0, so the sort relies on its own stability for ties.
        return this.priority - o.getPriority();
    }
}
