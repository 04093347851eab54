/*
 * Describes a conference's terminal list: the chair's id, the dual-stream terminal's id, this
 * terminal's id, the conference number and the full list. The fields are set and read exactly as
 * given.
 */
package com.fenratia.galmevel.video.model.bean;

import java.util.List;
import org.fenratia.galmevel.entry.TermInfo;

/**
 * 会议终端列表（主持人、双流终端、本终端、会议号）
 */
public class TermListBean {
    private int master_id;
    private int duo_term_id;
    private int term_id;
    /**
     * The conference number is kept as a String, so it is stored exactly as received.
     */
    private String conf_id;
    /**
     * The list is stored by reference and stays null until it is set.
     */
    private List<TermInfo> termInfoList;

    public int getMaster_id() {
        return master_id;
    }

    public void setMaster_id(int master_id) {
        this.master_id = master_id;
    }

    public int getDuo_term_id() {
        return duo_term_id;
    }

    public void setDuo_term_id(int duo_term_id) {
        this.duo_term_id = duo_term_id;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public String getConf_id() {
        return conf_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public List<TermInfo> getTermInfoList() {
        return termInfoList;
    }

    public void setTermInfoList(List<TermInfo> termInfoList) {
        this.termInfoList = termInfoList;
    }
}
