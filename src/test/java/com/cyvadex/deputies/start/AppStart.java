package com.cyvadex.deputies.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cyvadex.deputies.R;
import com.cyvadex.deputies.TestServer;
import com.cyvadex.deputies.activity.login.LoginActivity;
import com.cyvadex.deputies.activity.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine (Robolectric is its host): the stand-in server comes up, the
 * launcher screen opens as on a first run and shows its guide; its start button leads to the
 * login screen. Each screen is written as a PNG to target/screens/.
 * Run alone: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void startsWithTheGuideThenLogin() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        try {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            screenshot(welcome, "1-guide.png");

            welcome.findViewById(R.id.viewpager).getRootView().findViewById(R.id.btn_start).performClick();
            Intent next = shadowOf(welcome).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

            Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            screenshot(login, "2-login.png");
        } finally {
            TestServer.stop(server);
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
