/*
 * Activity base that adds nothing yet: onCreate only forwards the saved state to BaseActivity's
 * onCreate before returning.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.fenratia.huijian.hd.basemodule.base.BaseActivity;

public class BaseCommonActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
