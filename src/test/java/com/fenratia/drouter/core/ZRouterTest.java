/*
 * Starts the router on the Robolectric application before each test, then checks what building and
 * navigating a path gives. A registered service path gives one kept object, and a path no group
 * registers raises NoRouteFoundException. ModuleUtil's lookup of the video service gives null.
 */
package com.fenratia.drouter.core;

import android.app.Application;

import com.fenratia.drouter.core.exception.NoRouteFoundException;

import org.fenratia.huijian.business.serverconfigure.service.SRServerConfigureBusinessServiceImpl;
import org.fenratia.huijian.business.srvideo.layout.service.SRLayoutBusinessServiceImpl;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The router the module's business services are found through (ModuleUtil, the join's first step). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZRouterTest {

    /**
     * init runs before every test, so each navigation below finds the router already set up with
     * the test application.
     */
    @Before
    public void init() {
        ZRouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aServiceRouteGivesOneServiceOfItsRegisteredClass() {
        Object first = ZRouter.getsInstance().build("/srbusiness/server/configure/service").navigation();
        Object second = ZRouter.getsInstance().build("/srbusiness/server/configure/service").navigation();
        assertTrue(first instanceof SRServerConfigureBusinessServiceImpl);
        // assertSame, not assertEquals: navigating the same path twice hands back the identical
        // instance, not two equal ones.
        assertSame(first, second);
        // the group's routes name the video/layout implementations the other way round
        assertTrue(ZRouter.getsInstance().build("/srbusiness/srvideo/video/service").navigation() instanceof SRLayoutBusinessServiceImpl);
    }

    @Test(expected = NoRouteFoundException.class)
    public void aPathNoGroupRegistersIsNotFound() {
        // The test passes only if NoRouteFoundException leaves this build-and-navigate chain.
        ZRouter.getsInstance().build("/srvideo/service").navigation();
    }

    @Test
    public void moduleUtilGivesNullForAServiceWithoutRoute() {
        // A service with no route comes back from ModuleUtil as null, where direct navigation
        // above throws.
        assertNull(ModuleUtil.getInstance().getISRVideoService(RuntimeEnvironment.getApplication()));
    }
}
