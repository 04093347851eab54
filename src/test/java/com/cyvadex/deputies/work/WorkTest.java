package com.cyvadex.deputies.work;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.TestServer;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server per test and the moves a user makes on the screens of part 2: sign in, open
 * a home menu entry, type, tap, and wait for the server's reply on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WorkTest {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = TestServer.start(app);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity starts, which must be of this class, opened as the intent says. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Hands the result an activity finished with back to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        assertEquals("the screen did not finish", true, from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Signs in on the login screen and opens a home menu (or counter row) entry by its title. */
    protected <T extends Activity> T openFromHome(String user, String password, String menu, Class<T> screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_pwd, password);
        tap(login, R.id.img_login);
        MainActivity main = next(login, MainActivity.class);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview_model);
        AdapterView<?> counters = (AdapterView<?>) main.findViewById(R.id.gridview_representative);
        lastRefresh = System.currentTimeMillis();
        await(() -> rowWith(grid, menu) >= 0 || rowWith(counters, menu) >= 0
                // the counter row fills only when the counts arrive after the menu: pull the home down again
                || refresh((PullToRefreshScrollView) main.findViewById(R.id.pulltorefresh)));
        tapRow(rowWith(grid, menu) >= 0 ? grid : counters, menu);
        return next(main, screen);
    }

    private static long lastRefresh;

    /** Pulls a list down (at most every few seconds); false, so waiting goes on. */
    static boolean refresh(PullToRefreshScrollView pull) {
        if (System.currentTimeMillis() - lastRefresh > 5000) {
            lastRefresh = System.currentTimeMillis();
            pull.setRefreshing();
        }
        return false;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static int rowWith(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shows(row(list, i), text)) {
                return i;
            }
        }
        return -1;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            return rowWith((AdapterView<?>) view, text) >= 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the row showing this text and taps it. */
    static void tapRow(AdapterView<?> list, String text) {
        await(() -> rowWith(list, text) >= 0);
        row(list, rowWith(list, text)).performClick();
    }

    static AdapterView<?> list(Activity activity, int id) {
        return (AdapterView<?>) activity.findViewById(id);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a view of the popup shown last (the confirm popups). */
    static void tapInPopup(int id) {
        assertNotNull("no popup shown", popup());
        popup().getContentView().findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The store row of a table whose column has this value. */
    protected Map<String, String> stored(String table, String column, String value) {
        synchronized (server.store) {
            return server.store.find(table, column, value);
        }
    }
}
