/*
 * Checks four behaviours of the base module under Robolectric. An RLayout with nested geometry
 * must survive Java serialization. GsonUtil must turn a JSON array into a list of a bean class and
 * give null for text that is not JSON. SRLoginBusinessServiceImpl.updateUser must send an
 * account's new nickname to a local test server. The first three tests work in memory only. The
 * last starts a server through TestServer, waits for the router callback by running the main
 * looper, reads the stored row back through the server's store, and then stops the server.
 */
package org.fenratia.huijian.hd.basemodule;

import android.content.Context;
import android.os.Looper;

import com.cyvadex.deputies.TestServer;

import org.fenratia.huijian.business.srlogin.service.SRLoginBusinessServiceImpl;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RPoint;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RSize;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The video module's base utilities: layouts passed between screens, JSON lists, and the login service's account update. */
@RunWith(RobolectricTestRunner.class)
public class BaseModuleTest {

    /** A bean of the kind the module reads from JSON lists. */
    public static class Member {
        /**
         * The fields have no setters, so the list test passes only if the JSON keys reach these
         * same-named fields directly.
         */
        String suid;
        String nickname;
    }

    @Test
    public void aLayoutWithItsGeometryCanBePassedBetweenScreens() throws Exception {
        RLayout layout = new RLayout();
        layout.setModeid(2);
        layout.setGeo(new RRect(new RPoint(0, 0), new RSize(1920, 1080)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any object it reaches from the layout is
        // not Serializable, so this line alone checks the whole object graph.
        new ObjectOutputStream(bytes).writeObject(layout);
        RLayout read = (RLayout) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(2, read.getModeid());
        // The width 1920 is read through the nested RRect and RSize, which shows the geometry came
        // back and not just the top-level mode id.
        assertEquals(1920, read.getGeo().getSize().getW());
    }

    @Test
    public void aJsonListGivesElementsOfTheBeanClass() {
        List<Member> members = GsonUtil.gsonToList(
                "[{\"suid\":\"70000001\",\"nickname\":\"李明\"},{\"suid\":\"70000002\",\"nickname\":\"王芳\"}]", Member.class);

        assertEquals(2, members.size());
        assertEquals("王芳", members.get(1).nickname);
    }

    @Test
    public void aReplyWithoutJsonGivesNull() {
        // For a plain-text reply the call must return null rather than throw; any exception fails
        // the test.
        assertNull(GsonUtil.gsonToBean("会议不存在", Member.class));
    }

    @Test
    public void aMobileAccountsNewNicknameReachesTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = TestServer.start(context);
        try {
            SRLoginBusinessServiceImpl service = new SRLoginBusinessServiceImpl();
            service.init(context);
            AuthInfo info = new AuthInfo();
            info.setAppid("srd");
            info.setSecretKey("sk-srd-5c1e9a");
            info.setToken("vt-room0001");
            info.setNickname("第一会议室");
            info.setType("1");
            // A one-element array lets the anonymous callback write the outcome: 0 means no answer
            // yet, -1 means an error was reported, and anything else is the result code.
            int[] result = {0};
            service.updateUser(server.base() + "api/v3", info, new RouterCallBack() {
                @Override
                public void onRouterCallBackResult(Context context, int resultCode, Object... values) {
                    result[0] = resultCode;
                }

                @Override
                public void onRouterCallBackError(RouterError error) {
                    result[0] = -1;
                }
            });
            // Polls for up to 10 seconds. Each round runs whatever is queued on Robolectric's main
            // looper, where the callback may be posted, then sleeps 20 ms so other threads can
            // progress. A result code of 0 would look like no answer and run the loop until the
            // timeout.
            long end = System.currentTimeMillis() + 10000;
            while (result[0] == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(200, result[0]);
            // The row whose token matches must hold the new nickname, which proves the request
            // reached the server's store and did not only return 200.
            assertEquals("第一会议室", server.store.find("video_accounts", "token", "vt-room0001").get("nickname"));
        } finally {
            // This runs in finally so the server stops even when an assertion above fails.
            TestServer.stop(server);
        }
    }
}
