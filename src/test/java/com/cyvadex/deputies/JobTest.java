/*
 * Base for the Robolectric tests here. Before each test it takes the application, grants four
 * runtime permissions on its shadow and starts a StubServer through TestServer, and after each
 * test it stops that server. Subclasses sign in through AppDriver, reach EAApplication and read
 * store cells through the helpers below.
 */
package com.cyvadex.deputies;

import android.Manifest;
import android.app.Application;

import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.rongcloud.chat.base.EAApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server per test, the permissions a user grants, and the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted on the shadow before any screen opens, so permission checks made during the test
        // report them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = TestServer.start(app);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    protected MainActivity signIn(String user, String password) {
        return AppDriver.follow(AppDriver.login(user, password), MainActivity.class);
    }

    protected EAApplication eaApp() {
        return (EAApplication) app;
    }

    /**
     * Finds the store row whose column equals value and reads its get column. Tests elsewhere
     * treat a null find as no row, so a missing row throws NullPointerException here.
     */
    protected String cell(String table, String column, String value, String get) {
        return server.store.find(table, column, value).get(get);
    }
}
