/*
 * Covers launch routing, password login, the SMS check, password reset and change, and the gesture
 * lock, all against the StubServer's store. A signed-in user is kept in three places the tests
 * inspect: EAApplication's current user, the UserController database and PreferenceUtil. Tests
 * that imitate a later launch clear the application's user and call setFirstLogin before opening
 * WelcomeActivity, so the route it picks depends only on what was saved. SMS codes are read back
 * from the store's sms_codes table, and draw turns pattern cell numbers into touch events.
 */
package com.cyvadex.deputies;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.login.ForgetPhoneActivity;
import com.cyvadex.deputies.activity.login.ForgetPwdActivity;
import com.cyvadex.deputies.activity.login.GestureLoginActivity;
import com.cyvadex.deputies.activity.login.LoginActivity;
import com.cyvadex.deputies.activity.login.WelcomeActivity;
import com.cyvadex.deputies.activity.mine.GestureLockActivity;
import com.cyvadex.deputies.activity.mine.GestureToggleActivity;
import com.cyvadex.rongcloud.chat.base.EAApplication;

import org.junit.Test;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, login with the SMS check, forgotten password, gesture lock. */
public class LoginJobsTest extends JobTest {

    /**
     * Returns the code the server stored for a phone. Callers first await its sms_codes row, since
     * reading before the row exists throws NullPointerException.
     */
    private String sms(String phone) {
        return server.store.find("sms_codes", "phonecode", phone).get("checkcode");
    }

    @Test
    public void firstRunShowsGuideThenLogin_laterTheSavedUserGoesStraightToMain() {
        WelcomeActivity guide = open(WelcomeActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // A first launch shows a two-page guide. The pager is moved to its second page before
        // start is tapped, and the guide-seen flag is then saved.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        tap(guide, R.id.btn_start);
        next(guide, LoginActivity.class);
        assertTrue(new PreferenceUtil(app).isWelcome());
    }

    @Test
    public void savedUserIsSignedInAtLaunch() {
        assertEquals(MainActivity.class.getName(), login("liming", "deputy123").getComponent().getClassName());
        ((EAApplication) app).clear();
        // Clearing the in-memory user forces the launch to restore liming from what login saved.
        // setFirstLogin makes WelcomeActivity route on instead of showing the guide, which the
        // next test also relies on.
        new PreferenceUtil(app).setFirstLogin();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        next(welcome, MainActivity.class);
        assertEquals("李明", ((EAApplication) app).getCurUser().getPersonname());
    }

    @Test
    public void withoutSavedUserTheLaunchGoesToLogin() {
        new PreferenceUtil(app).setFirstLogin();
        next(open(WelcomeActivity.class), LoginActivity.class);
    }

    @Test
    public void deputyLogsInAndIsStored() {
        Intent main = login("liming", "deputy123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Usertype 1 is what the store gives a deputy. The user is also saved to the local
        // database under id u-0001, and the server's base URL is kept as the service interface.
        assertEquals("1", ((EAApplication) app).getCurUser().getUsertype());
        assertNotNull(new UserController(app).selectUser("u-0001", "liming"));
        assertEquals(server.base(), new PreferenceUtil(app).getServiceInterface());
        // Push registration finishes after login, so the test polls until the server's users row
        // holds this device's JPush id.
        await(() -> JPushInterface.getUdid(app).equals(server.store.find("users", "usr_login", "liming").get("pushid")));
    }

    @Test
    public void thePasswordIsNotKeptInThePreferences() {
        login("liming", "deputy123");
        // Scans every value in the preferences file for the plain password text.
        assertFalse(app.getSharedPreferences(PreferenceUtil.NAME, PreferenceUtil.MODE).getAll().containsValue("deputy123"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_user, "liming");
        type(login, R.id.edit_pwd, "wrong");
        tap(login, R.id.img_login);
        await(() -> "用户名或密码错误".equals(toast()));
        // A refused login shows the server's own message, starts no screen and saves no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new UserController(app).selectUser("u-0001", "liming"));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.img_login);
        // The toast is read right after the tap, without awaiting, so the empty-user check must
        // run on the screen before any request. Once a user is typed, the password check comes
        // next.
        assertEquals(app.getString(R.string.login_user_text), toast());
        type(login, R.id.edit_user, "liming");
        tap(login, R.id.img_login);
        assertEquals(app.getString(R.string.login_pwd_text), toast());
    }

    @Test
    public void userWhoNeedsTheSmsCheckLogsInWithTheCode() {
        Intent check = login("zhangwei", "deputy456");
        assertEquals(ForgetPhoneActivity.class.getName(), check.getComponent().getClassName());
        // zhangwei's login ends on ForgetPhoneActivity with REQUEST 33 and the account's phone
        // filled in, instead of on the main screen.
        assertEquals(33, check.getIntExtra("REQUEST", 0));
        ForgetPhoneActivity phone = follow(check, ForgetPhoneActivity.class);
        assertEquals("13800000003", ((TextView) phone.findViewById(R.id.edit_phone)).getText().toString());
        tap(phone, R.id.btn_send);
        await(() -> server.store.find("sms_codes", "phonecode", "13800000003") != null);
        // Types a code sure to differ from the stored one: if the store holds 000000 the test
        // types 111111, otherwise 000000, so the server's 验证码错误 reply is expected.
        type(phone, R.id.edit_sms, "000000".equals(sms("13800000003")) ? "111111" : "000000");
        tap(phone, R.id.btn_next);
        await(() -> "验证码错误".equals(toast()));

        type(phone, R.id.edit_sms, sms("13800000003"));
        tap(phone, R.id.btn_next);
        // The stored code completes the login: main opens and zhangwei is saved as u-0003.
        next(phone, MainActivity.class);
        assertNotNull(new UserController(app).selectUser("u-0003", "zhangwei"));
    }

    @Test
    public void forgottenPasswordIsResetAfterTheSmsCheck() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.txt_forget);
        ForgetPhoneActivity phone = follow(next(login, ForgetPhoneActivity.class), ForgetPhoneActivity.class);
        type(phone, R.id.edit_phone, "12345");
        tap(phone, R.id.btn_send);
        // A five-digit phone is refused on the screen with forget_phone_error, which is read at
        // once without awaiting.
        assertEquals(app.getString(R.string.forget_phone_error), toast());
        type(phone, R.id.edit_phone, "13800000001");
        tap(phone, R.id.btn_send);
        await(() -> server.store.find("sms_codes", "phonecode", "13800000001") != null);
        type(phone, R.id.edit_sms, sms("13800000001"));
        tap(phone, R.id.btn_next);
        Intent reset = next(phone, ForgetPwdActivity.class);
        // Reset mode passes PUSH_MESSAGE 0, while the change-password test opens the same screen
        // with 1 and an old password.
        assertEquals(0, reset.getIntExtra("PUSH_MESSAGE", -1));

        ForgetPwdActivity pwd = follow(reset, ForgetPwdActivity.class);
        type(pwd, R.id.edit_new, "fresh789");
        type(pwd, R.id.edit_confirm, "fresh788");
        tap(pwd, R.id.btn_save);
        // Mismatched new and confirm passwords are refused before saving.
        assertEquals(app.getString(R.string.forget_pwd_error), toast());
        type(pwd, R.id.edit_confirm, "fresh789");
        tap(pwd, R.id.btn_save);
        await(() -> "fresh789".equals(server.store.find("users", "usr_login", "liming").get("password")));
        // The reset is checked twice: the store holds the new password, and a fresh login with it
        // reaches main.
        assertEquals(MainActivity.class.getName(), login("liming", "fresh789").getComponent().getClassName());
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        login("liming", "deputy123");
        Intent change = new Intent().putExtra("PUSH_MESSAGE", 1).putExtra("phone", "13800000001");
        // Opened directly with PUSH_MESSAGE 1 and the phone, after a login so that a current user
        // exists.
        ForgetPwdActivity pwd = open(ForgetPwdActivity.class, change);
        type(pwd, R.id.edit_old, "bad");
        type(pwd, R.id.edit_new, "next456");
        type(pwd, R.id.edit_confirm, "next456");
        tap(pwd, R.id.btn_save);
        await(() -> "原密码错误".equals(toast()));
        type(pwd, R.id.edit_old, "deputy123");
        // The new and confirm fields keep their text, so only the old password is retyped before
        // saving again.
        tap(pwd, R.id.btn_save);
        await(() -> "next456".equals(server.store.find("users", "usr_login", "liming").get("password")));
    }

    /** Draws through points 1-9 of the pattern lock in the screen's gesture_container. */
    private static void draw(android.app.Activity screen, int... points) {
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.gesture_container);
        View lock = container.getChildAt(0);
        // The lock is treated as a 3 by 3 grid in the top-left square of the view, each cell a
        // third of its shorter side.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point p sits in column (p-1)%3 and row (p-1)/3, at the cell centre: point 5 gives
            // (1.5c, 1.5c) and point 3 gives (2.5c, 0.5c).
            float x = cell * ((points[i] - 1) % 3 + 0.5f);
            float y = cell * ((points[i] - 1) / 3 + 0.5f);
            // All events share one down time and step one millisecond apart. Only the first is
            // ACTION_DOWN; the rest are ACTION_MOVE.
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // ACTION_UP at the last point ends the pattern; with no points, nothing is sent.
                lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void gesturePatternIsSetThenUnlocksTheLaunch() {
        login("liming", "deputy123");
        GestureToggleActivity toggle = open(GestureToggleActivity.class);
        ((ToggleButton) toggle.findViewById(R.id.mTogBtn_gesture)).setChecked(true);
        Intent set = next(toggle, GestureLockActivity.class);
        GestureLockActivity lock = follow(set, GestureLockActivity.class);
        draw(lock, 1, 2);
        // A two-point pattern is below the minimum and only changes the tip text.
        assertEquals(app.getString(R.string.gesture_lock_minnum), ((TextView) lock.findViewById(R.id.text_tip)).getText().toString());
        draw(lock, 1, 2, 3, 5);
        // The pattern is drawn twice to confirm it. It is saved as its point numbers, 1235, and
        // the lock is switched on with 1.
        draw(lock, 1, 2, 3, 5);
        PreferenceUtil util = new PreferenceUtil(app);
        assertEquals("1235", util.getStringValue("gesture_pwd"));
        assertEquals(1, util.getIntegerValue("gesture_lock"));

        ((EAApplication) app).clear();
        util.setFirstLogin();
        GestureLoginActivity unlock = follow(next(open(WelcomeActivity.class), GestureLoginActivity.class), GestureLoginActivity.class);
        draw(unlock, 7, 8, 9, 5);
        // gesture_error_num counts tries left. One wrong pattern takes it to 4, and the next test
        // shows that a wrong pattern at 1 ends on login.
        assertEquals(4, util.getIntegerValue("gesture_error_num"));
        // Advances the main looper by two seconds so delayed work posted after the wrong pattern
        // runs before the right one is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        draw(unlock, 1, 2, 3, 5);
        next(unlock, MainActivity.class);
    }

    @Test
    public void runningOutOfTriesSendsBackToLogin() {
        login("liming", "deputy123");
        PreferenceUtil util = new PreferenceUtil(app);
        util.saveStringValue("gesture_pwd", "1235");
        util.saveIntegerInfo("gesture_lock", 1);
        // The lock is set up directly through preferences, with one try left.
        util.saveIntegerInfo("gesture_error_num", 1);
        GestureLoginActivity unlock = open(GestureLoginActivity.class);
        draw(unlock, 7, 8, 9, 5);
        next(unlock, LoginActivity.class);
    }
}
