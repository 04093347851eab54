package com.cyvadex.deputies;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvadex.deputies.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens of part 1 the way a user does: type, tap, wait for the stand-in server's reply. */
final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds (background replies arrive on it). */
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

    /** The next screen the activity starts, waiting for it. */
    static Intent next(Activity activity) {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next screen, which must be of this class. */
    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + screen.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen an intent names (the app's own intent, extras included). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Intent intent, Class<T> screen) {
        return open(screen, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    /** Taps row position of a list the way the list's adapter makes the row. */
    static void tapRow(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        adapter.getView(position, null, list).performClick();
    }

    static int rows(Activity activity, int listId) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Waits until the list shows at least this many rows. */
    static void awaitRows(Activity activity, int listId, int count) {
        await(() -> rows(activity, listId) >= count);
    }

    /** Taps a view of the popup window shown last (the confirm popups, the comment box ...). */
    static void tapInPopup(int id) {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        View view = popup.getContentView().findViewById(id);
        assertNotNull("no view " + id + " in the popup", view);
        view.performClick();
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row view an adapter makes for position (lists and grids). */
    static View row(android.widget.AdapterView<?> list, int position) {
        return ((android.widget.Adapter) list.getAdapter()).getView(position, null, list);
    }

    /** Position of the first row whose view shows this text, or -1. */
    static int rowWithText(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (hasText(row(list, i), text)) {
                return i;
            }
        }
        return -1;
    }

    static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of a list or grid that shows this text. */
    static void tapRowWithText(android.widget.AdapterView<?> list, String text) {
        await(() -> rowWithText(list, text) >= 0);
        row(list, rowWithText(list, text)).performClick();
    }

    /** The html a WebView was last given (loadData or loadDataWithBaseURL), or null. */
    static String webData(android.webkit.WebView view) {
        org.robolectric.shadows.ShadowWebView web = shadowOf(view);
        if (web.getLastLoadDataWithBaseURL() != null) {
            return web.getLastLoadDataWithBaseURL().data;
        }
        return web.getLastLoadData() == null ? null : web.getLastLoadData().data;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in on the login screen; returns the screen it opens next (MainActivity for these users). */
    static Intent login(String user, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_pwd, password);
        tap(login, R.id.img_login);
        return next(login);
    }
}
