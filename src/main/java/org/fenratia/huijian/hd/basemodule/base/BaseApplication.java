/*
 * Application subclass with no members; Application behavior is inherited unchanged.
 */
package org.fenratia.huijian.hd.basemodule.base;

import android.app.Application;

public class BaseApplication extends Application {

}
