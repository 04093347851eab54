/*
 * Adds one int, keyPid, to ProposalBaseInfo. Left unset, it holds 0, which is the top-level value.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class WordKeyInfo extends ProposalBaseInfo {

    //  keyPid 父词典（0获得顶层词，1二级词依次递增）


    private int keyPid;

    public int getKeyPid() {
        return keyPid;
    }

    public void setKeyPid(int keyPid) {
        this.keyPid = keyPid;
    }
}
