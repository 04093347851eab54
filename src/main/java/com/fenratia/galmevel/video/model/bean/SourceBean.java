/*
 * Describes a video-source change for one terminal: its id, whether the change is an update, the
 * changed sources and the terminal's full source list. The lists are stored by reference, not
 * copied.
 */
package com.fenratia.galmevel.video.model.bean;

import java.util.List;
import org.fenratia.galmevel.entry.SRSourceInfo;

/**
 * 终端视频源的增加、改名、优先级变化或移除
 */
public class SourceBean {
    private int termId;
    private boolean update;
    /**
     * Both lists are null until they are set, and any change the caller makes to a list afterwards
     * shows through the getter.
     */
    private List<SRSourceInfo> sourceList;
    private List<SRSourceInfo> allSourceList;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public List<SRSourceInfo> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<SRSourceInfo> sourceList) {
        this.sourceList = sourceList;
    }

    public List<SRSourceInfo> getAllSourceList() {
        return allSourceList;
    }

    public void setAllSourceList(List<SRSourceInfo> allSourceList) {
        this.allSourceList = allSourceList;
    }
}
