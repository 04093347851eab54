/*
 * Wraps a list of Iframe entries; the list is null until setTerms is called, and getTerms returns
 * that same list.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.util.List;

public class Iframes {

    private List<Iframe> terms;

    public List<Iframe> getTerms() {
        return terms;
    }

    public void setTerms(List<Iframe> terms) {
        this.terms = terms;
    }

}
