/*
 * Calls DeputiesAction.getLogin directly, with no screen, against a server that TestServer starts
 * in setUp and stops in tearDown. login builds each request with a fixed phone model and system
 * version. The tests check that the right password returns the account with this server's base
 * address, and that a wrong one is refused with a message.
 */
package com.cyvadex.deputies.service;

import android.content.Context;

import com.cyvadex.common.library.webapi.vo.request.LoginInfo;
import com.cyvadex.common.library.webapi.vo.response.LoginRetInfo;
import com.cyvadex.deputies.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeputiesActionLoginTest {

    private StubServer server;
    private DeputiesAction action;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = TestServer.start(context);
        action = new DeputiesAction(context);
    }

    @After
    public void tearDown() throws Exception {
        // TestServer.stop lets queued AsyncTasks run dry before the server goes, so no work from
        // one test lands in the next.
        TestServer.stop(server);
    }

    private LoginInfo login(String name, String password) {
        LoginInfo info = new LoginInfo();
        info.setUsr_login(name);
        info.setPassword(password);
        info.setPhonemodel("robolectric");
        info.setSystemversion("15");
        return info;
    }

    @Test
    public void theDeputysPasswordReturnsHisAccount() throws Exception {
        LoginRetInfo info = action.getLogin(login("liming", "deputy123"));

        assertTrue(info.isSucc());
        assertEquals("李明", info.getPersonname());
        assertEquals("1", info.getUsertype());
        assertEquals("t-0001", info.getLogintoken());
        // The returned server address must equal this test's server base, which TestServer.start
        // saved into the preferences.
        assertEquals(server.base(), info.getServerinf());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginRetInfo info = action.getLogin(login("liming", "wrong"));

        assertFalse(info.isSucc());
        assertEquals("用户名或密码错误", info.getMsg());
    }
}
