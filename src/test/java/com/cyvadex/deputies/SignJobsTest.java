/*
 * Checks QR sign-in to an activity and the office's monitoring of it, end to end against the test
 * server. A scan is simulated by QrScanner.present while a scan screen is open; the test then
 * reads the result intent and the server's attendee rows. signState reads a contact's qiandao
 * value for activity h-0001 straight from the store. code decodes a QR picture shown on screen
 * with ZXing, so a code displayed by one screen can be fed to the scanner of another, and
 * picturesFromThisServer makes those pictures load from this test's server.
 */
package com.cyvadex.deputies;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.campaign.CampaignNoticeActivity;
import com.cyvadex.deputies.activity.home.MoSaoActivity;
import com.cyvadex.deputies.activity.home.SignDetailActivity;
import com.cyvadex.deputies.activity.home.SignListActivity;
import com.cyvadex.deputies.activity.home.SignNoListActivity;
import com.cyvadex.deputies.activity.home.SignOrgListActivity;
import com.cyvadex.deputies.activity.home.SignResultActivity;
import com.cyvadex.deputies.activity.mine.PersonalActivity;
import com.cyvadex.device.scanner.QrScanner;
import com.cyvadex.rongcloud.chat.SealAppContext;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** QR sign-in, sign-in monitoring and reminders. */
public class SignJobsTest extends JobTest {

    /**
     * Returns the qiandao value of the attendee row of activity h-0001 for this contact, or null
     * when the contact has no such row; after a successful scan it reads "1".
     */
    private String signState(String contact) {
        for (Map<String, String> a : server.store.where("huodong_attendee", "u_activity_mainoid", "h-0001")) {
            if (a.get("ucml_contactoid").equals(contact)) {
                return a.get("qiandao");
            }
        }
        return null;
    }

    /**
     * Pictures resolve against the context SealAppContext keeps from the first test of the JVM
     * (its init runs once): point that context's server address at this test's server.
     */
    private void picturesFromThisServer() {
        // server.base() belongs to this test's server, which starts on a free port, so this must
        // run in each test before any picture loads.
        new PreferenceUtil(SealAppContext.getInstance().getContext()).saveStringValue(PreferenceUtil.SERVICE_URL, server.base());
    }

    /** The text of the QR code an image view shows, once its picture has arrived. */
    private static String code(ImageView view) {
        String[] text = new String[1];
        await(() -> {
            // Returns false until the view holds a BitmapDrawable, that is, until the picture has
            // arrived and been set.
            if (!(view.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
            // Pixels are copied row by row into one ARGB int array of width times height entries,
            // the layout RGBLuminanceSource takes.
            int[] pixels = new int[picture.getWidth() * picture.getHeight()];
            picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
            // Any exception from the decode counts as not yet, and await polls again until it
            // gives up.
            try {
                text[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
                return true;
            } catch (Exception notYet) {
                return false;
            }
        });
        return text[0];
    }

    /**
     * The office account's sign icon opens the sign list; the row with the activity title opens
     * its detail.
     */
    private SignDetailActivity officeSignDetail() {
        MainActivity office = signIn("wangfang", "office123");
        tap(office, R.id.img_sign);
        SignListActivity list = follow(next(office, SignListActivity.class), SignListActivity.class);
        tapRowWithText((AdapterView<?>) list.findViewById(R.id.listview_sign), "市人大代表专题调研活动");
        return follow(next(list, SignDetailActivity.class), SignDetailActivity.class);
    }

    /**
     * On a deputy's main screen the sign icon opens the scanner, while for the office account the
     * same icon opens SignListActivity, as officeSignDetail shows.
     */
    private MoSaoActivity scanScreen(MainActivity main) {
        tap(main, R.id.img_sign);
        return follow(next(main, MoSaoActivity.class), MoSaoActivity.class);
    }

    @Test
    public void deputyScansTheActivityCodeAndIsSignedIn() {
        MainActivity main = signIn("liming", "deputy123");
        MoSaoActivity scan = scanScreen(main);
        // Presenting the activity id h-0001 as the scanned text sends the sign request.
        QrScanner.present("h-0001");
        Intent result = next(scan, SignResultActivity.class);
        SignRetInfo sign = (SignRetInfo) result.getSerializableExtra("result");
        // Missionresult "1" is a first successful sign-in; the store must then hold qiandao "1"
        // for contact c-0001.
        assertEquals("1", sign.getMissionresult());
        assertEquals("1", signState("c-0001"));

        SignResultActivity screen = follow(result, SignResultActivity.class);
        assertEquals("签到成功", ((TextView) screen.findViewById(R.id.txt_result)).getText().toString());
        assertEquals("市人大代表专题调研活动", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        // After this sign-in the people count on the result screen must read 2.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tx_people)).getText().toString());
        // btn_go leads on to the activity's notice screen.
        tap(screen, R.id.btn_go);
        next(screen, CampaignNoticeActivity.class);
    }

    @Test
    public void secondScanIsReportedAndAnUnknownCodeRefused() {
        MainActivity main = signIn("liming", "deputy123");
        MoSaoActivity scan = scanScreen(main);
        // An id with no matching activity gives a toast and no result screen, so scanning can go
        // on with the same screen.
        QrScanner.present("no-such-activity");
        await(() -> "二维码无效，未找到该活动".equals(toast()));
        QrScanner.present("h-0001");
        next(scan, SignResultActivity.class);

        // A second scan of the same code by the same deputy must answer missionresult "2" instead
        // of "1".
        MoSaoActivity again = scanScreen(main);
        QrScanner.present("h-0001");
        SignRetInfo sign = (SignRetInfo) next(again, SignResultActivity.class).getSerializableExtra("result");
        assertEquals("2", sign.getMissionresult());
    }

    @Test
    public void deputyNotOnTheListIsNotSignedIn() {
        // Removing this deputy's attendee row makes the scan answer missionresult "0", while the
        // attended total still reads "1".
        server.store.delete("huodong_attendee", "ucml_contactoid", "c-0001");
        MoSaoActivity scan = scanScreen(signIn("liming", "deputy123"));
        QrScanner.present("h-0001");
        SignRetInfo sign = (SignRetInfo) next(scan, SignResultActivity.class).getSerializableExtra("result");
        assertEquals("0", sign.getMissionresult());
        assertEquals("1", sign.getAllsumattended());
    }

    @Test
    public void officeSeesWhoIsMissingAndRemindsThem() {
        MainActivity main = signIn("wangfang", "office123");
        tap(main, R.id.img_sign);
        SignListActivity list = follow(next(main, SignListActivity.class), SignListActivity.class);
        tapRowWithText((AdapterView<?>) list.findViewById(R.id.listview_sign), "市人大代表专题调研活动");
        SignDetailActivity detail = follow(next(list, SignDetailActivity.class), SignDetailActivity.class);
        TextView absent = (TextView) detail.findViewById(R.id.txt_weidao);
        // The absent and present counts load asynchronously, so the test waits on the absent label
        // before checking both.
        await(() -> "2人".equals(absent.getText().toString()));
        assertEquals("1人", ((TextView) detail.findViewById(R.id.txt_shidao)).getText().toString());

        tap(detail, R.id.linear_weidao);
        SignOrgListActivity groups = follow(next(detail, SignOrgListActivity.class), SignOrgListActivity.class);
        // Group rows show a count in parentheses, and the text must match exactly as rendered.
        tapRowWithText((AdapterView<?>) groups.findViewById(R.id.listview_resumption), "第一代表团 (1)");
        SignNoListActivity people = follow(next(groups, SignNoListActivity.class), SignNoListActivity.class);
        AdapterView<?> rows = (AdapterView<?>) people.findViewById(R.id.listview_represent);
        tapRowWithText(rows, "李明");
        // The remind icon opens a popup whose txt_informed entry sends the reminder.
        tap(people, R.id.img_remind);
        tapInPopup(R.id.txt_informed);
        // Three alerts rows for this login show that one was added; the test takes index 2 as the
        // new one and checks its title.
        await(() -> server.store.where("alerts", "usr_login", "liming").size() == 3);
        Map<String, String> alert = server.store.where("alerts", "usr_login", "liming").get(2);
        assertEquals("签到提醒：市人大代表专题调研活动", alert.get("alerttitle"));
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheSignList() {
        MainActivity main = signIn("wangfang", "office123");
        tap(main, R.id.img_sign);
        SignListActivity list = follow(next(main, SignListActivity.class), SignListActivity.class);
        // The list must load once before the network is cut, so the refresh below is a pull and
        // not the first load.
        awaitRows(list, R.id.listview_sign, 1);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing earlier toasts keeps an old message from satisfying the wait.
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        // By the time the no-network toast shows, the pull must already have ended.
        assertFalse(pull.isRefreshing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCodeTheSignDetailShowsSignsTheDeputyIn() {
        // Native graphics mode gives the QR bitmap real pixels to decode; the server address is
        // set before any screen loads its picture.
        picturesFromThisServer();
        // The code shown on the office's sign detail, decoded and then scanned by the deputy, must
        // sign the deputy in just as the bare activity id does.
        String shown = code((ImageView) officeSignDetail().findViewById(R.id.img_qrcode));
        MoSaoActivity scan = scanScreen(signIn("liming", "deputy123"));
        QrScanner.present(shown);
        next(scan, SignResultActivity.class);
        assertEquals("1", signState("c-0001"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void officeScansTheCodeOnADeputysProfile() {
        picturesFromThisServer();
        MainActivity deputy = signIn("liming", "deputy123");
        tap(deputy, R.id.linear_mine);
        PersonalActivity profile = follow(next(deputy, PersonalActivity.class), PersonalActivity.class);
        // The deputy's profile shows a personal code; the office scans it from the sign detail's
        // btn_sao, which must sign that deputy into the activity.
        String shown = code((ImageView) profile.findViewById(R.id.img_qrcode));
        SignDetailActivity detail = officeSignDetail();
        tap(detail, R.id.btn_sao);
        MoSaoActivity scan = follow(next(detail, MoSaoActivity.class), MoSaoActivity.class);
        QrScanner.present(shown);
        next(scan, SignResultActivity.class);
        assertEquals("1", signState("c-0001"));
    }
}
