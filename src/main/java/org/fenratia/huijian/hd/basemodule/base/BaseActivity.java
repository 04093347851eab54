package org.fenratia.huijian.hd.basemodule.base;

import android.app.Activity;

/**
 * Base of the module's plain activities.
 */
public class BaseActivity extends Activity {
}
