/*
 * Describes a host's decision on one terminal's raised hand: the terminal id, whether it is
 * allowed, and the sponsor type of the request.
 */
package org.fenratia.galmevel.entry;

/**
 * 类说明： 举手入会和取消举手
 */

public class PermissionHandUp {
    // sponsortype成员SR_TERMSPONSOR的值
    private int sponsortype;
    //所要授权的终端id
    private int permissionstermid;
    // true:允许 false:不允许
    private boolean ispermission;

    /**
     * Sets only the terminal id and the decision; sponsortype stays 0 until setSponsorType is
     * called.
     */
    public PermissionHandUp(int termid, boolean ispermission) {
        this.permissionstermid = termid;
        this.ispermission = ispermission;
    }

    public int getSponsorType() {
        return sponsortype;
    }

    public void setSponsorType(int sponsortype) {
        this.sponsortype = sponsortype;
    }
    public int getPermissionsTermId() {
        return permissionstermid;
    }

    public void setPermissionsTermId(int permissionstermid) {
        this.permissionstermid = permissionstermid;
    }
    public boolean isIspermission() {
        return ispermission;
    }

    public void setIspermission(boolean ispermission) {
        this.ispermission = ispermission;
    }
}
