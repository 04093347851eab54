/*
 * Empty Serializable base; request entries extend it to become serializable.
 */
package org.fenratia.huijian.hd.basemodule.entry;

import java.io.Serializable;

public class IBaseEntry implements Serializable {

}
