/*
 * Carries a participant's changed type values: fromtype, termtype and producttype, each with a
 * has_…_change flag, plus a standard term type and a change id. Every setter stores its value as
 * is, and no setter raises a flag on its own. A reader must check the flag before using the
 * matching value, because an int that was never set reads 0.
 */
package org.fenratia.galmevel.entry;

/**
 * 与会者变更动态信息
 */
public class SameTermChangeInfo {

    private int fromtype;
    /**
     * Is false unless set; when it is false, fromtype may simply be the default 0 rather than a
     * real value.
     */
    private boolean has_fromtype_change;

    private int termtype;
    private boolean has_termtype_change;

    /**
     * Has no has_…_change flag of its own, unlike fromtype, termtype and producttype.
     */
    private int std_termtype;
    private boolean has_producttype_change;
    private int producttype;

    /**
     * Is kept alongside the type fields and is not tied to any of the flags.
     */
    private int changeid;

    public boolean isHas_fromtype_change() {
        return has_fromtype_change;
    }

    public void setHas_fromtype_change(boolean has_fromtype_change) {
        this.has_fromtype_change = has_fromtype_change;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public boolean isHas_termtype_change() {
        return has_termtype_change;
    }

    public void setHas_termtype_change(boolean has_termtype_change) {
        this.has_termtype_change = has_termtype_change;
    }

    public int getTermtype() {
        return termtype;
    }

    public void setTermtype(int termtype) {
        this.termtype = termtype;
    }

    public int getStd_termtype() {
        return std_termtype;
    }

    public void setStd_termtype(int std_termtype) {
        this.std_termtype = std_termtype;
    }

    public boolean isHas_producttype_change() {
        return has_producttype_change;
    }

    public void setHas_producttype_change(boolean has_producttype_change) {
        this.has_producttype_change = has_producttype_change;
    }

    public int getProducttype() {
        return producttype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public int getChangeid() {
        return changeid;
    }

    public void setChangeid(int changeid) {
        this.changeid = changeid;
    }
}
