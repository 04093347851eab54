/*
 * Stand-in for the native video SDK's chat-recipient entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class SendMessageTerm {
    private int termId;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

}
