/*
 * Abstract support-library Fragment with no members, so only subclasses can be created.
 */
package org.fenratia.huijian.hd.basemodule.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
