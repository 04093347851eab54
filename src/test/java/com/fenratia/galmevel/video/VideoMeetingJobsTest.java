/*
 * Drives the deputy app and the meeting module through Robolectric, step by step, as a user would.
 * tap, idle and idleUntil pace every step: each tap waits first, and the waits pump the main
 * looper with short sleeps so other threads and HTTP calls can finish. A join runs in a fixed
 * order: startJoin or tapJoin, then runConfServer, which takes the started service intent, then
 * started, which takes the meeting screen's intent, then meeting. The screen field holds the
 * meeting so tearDown can leave and destroy it. Photos answers media queries for the album tests,
 * and its static count carries between tests.
 */
package com.fenratia.galmevel.video;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceListRetInfo;
import com.cyvadex.deputies.JobTest;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceListActivity;
import com.cyvadex.deputies.activity.videoconferencing.JoinConferenceActivity;
import com.cyvadex.rongcloud.chat.base.EAApplication;
import com.fenratia.galmevel.video.adapter.SelectPhotoAdapter;
import com.fenratia.galmevel.video.event.DataEvent;
import com.fenratia.galmevel.video.floatview.FloatingMagnetView;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.server.ConfServer;
import com.fenratia.galmevel.video.third.HuiJianSdk;
import com.fenratia.galmevel.video.ui.activity.SRVideoActivity;
import com.fenratia.galmevel.video.util.AlbumHelper;
import com.fenratia.galmevel.video.widget.dialog.chat.ChattingListActivity;
import com.fenratia.galmevel.video.widget.dialog.participant.ParticipantListViewActivity;
import com.fenratia.galmevel.video.widget.view.BrowseVideoScene;
import com.fenratia.galmevel.video.widget.view.LargeVideoScene;
import com.fenratia.galmevel.video.widget.view.ScenceControl;
import com.fenratia.galmevel.video.widget.view.WatchShareVideoSence;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.fenratia.galmevel.entry.InviteInfo;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining a meeting and its controls. The first test and the password test join from the start:
 * login, the home menu's video-conference entry (which fetches the conference account from
 * api/func/checkuser), the conference list's join. The others open JoinConferenceActivity with
 * that account set on the signed-in deputy. The join button leads through HuiJianSdk, the server's
 * version check, ThirdApi and ConfServer to SRVideoActivity, held in the stand-in SDK's meeting;
 * the meeting's controls go through the module's presenters.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingJobsTest extends JobTest {
    /**
     * The contact id set on the signed-in user and posted as userid to checkuser.
     */
    private static final String DEPUTY = "c-0001";
    /**
     * The person name set on the user; tests treat it showing in tv_termName as the sign that the
     * deputy is in the meeting.
     */
    private static final String NAME = "李明";

    /**
     * Controller of the latest meeting screen, set by meeting() and the password test; it stays
     * null in tests that open no meeting, and tearDown then does nothing.
     */
    private ActivityController<SRVideoActivity> screen;

    @Before
    public void setUp() {
        // Grants the microphone permission on the shadow application before each test, so no test
        // runs with it denied.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // the meeting is left as a user leaves it, so the next test joins a fresh one
        if (screen != null && !screen.get().isFinishing()) {
            // Skipped when the test already left: leave() expects the end dialog to open, which a
            // finishing screen would not give.
            leave(screen.get());
        }
        if (screen != null) {
            // Runs the rest of the lifecycle even for a finished screen, so no activity stays
            // resumed into the next test.
            screen.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ joining and the meeting

    @Test
    public void joinOpensTheMeetingWithItsParticipants() throws Exception {
        // An empty password makes tapJoin skip the password popup.
        tapJoin(joinScreenFromHome(), "");
        SRVideoActivity meeting = meeting();

        TextView number = meeting.findViewById(R.id.tvLoading);
        // The home list's conference has the third id 80000001, as the store lookup in the
        // password test shows, and the loading text carries it.
        assertTrue(number.getText().toString().contains("80000001"));
        idleUntil(() -> NAME.equals(((TextView) meeting.findViewById(R.id.tv_termName)).getText().toString()));
        // idleUntil gives up without failing, so this assertion is what fails the test if the name
        // never shows.
        assertEquals(NAME, ((TextView) meeting.findViewById(R.id.tv_termName)).getText().toString());

        // a second terminal comes into the stand-in meeting
        InviteInfo invite = new InviteInfo();
        invite.setParticipants("70000001");
        // Sent through the SDK's meeting service; idle(10) gives its callbacks time to reach the
        // main looper.
        GalmeVelSDK.getInstance().getMeetingService().meetingInvite(invite);
        idle(10);

        // The tap only queues ParticipantListViewActivity's intent; Robolectric does not launch
        // it, so the test builds it from that intent.
        tap(meeting.findViewById(R.id.btnParticipant));
        ParticipantListViewActivity participants = Robolectric.buildActivity(ParticipantListViewActivity.class,
                started(ParticipantListViewActivity.class)).setup().get();
        ListView rows = participants.findViewById(R.id.participant_list);
        // The list fills asynchronously; the wait ends when it holds two rows, the deputy and the
        // invited terminal.
        idleUntil(() -> texts(rows, R.id.participant_item__name).size() == 2);
        List<String> names = texts(rows, R.id.participant_item__name);
        assertTrue(names.toString(), names.contains(NAME));
        assertTrue(names.toString(), names.contains("70000001"));
    }

    @Test
    public void muteAndUnmuteChangeTheOwnMicMark() throws Exception {
        // Each test joins with its own conference number.
        SRVideoActivity meeting = join("80000008", "");
        View mark = meeting.findViewById(R.id.mic_audio_item_btn);
        // startJoin sets the mic to turn on by itself, and the own mic mark starts hidden.
        assertEquals(View.GONE, mark.getVisibility());

        // tap's pause keeps this tap and the next one from being dropped as one quick double tap.
        tap(meeting.findViewById(R.id.btnMute));
        idleUntil(() -> mark.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mark.getVisibility());

        tap(meeting.findViewById(R.id.btnMute));
        idleUntil(() -> mark.getVisibility() == View.GONE);
        assertEquals(View.GONE, mark.getVisibility());
    }

    @Test
    public void cameraOffShowsThePictureInsteadOfVideo() throws Exception {
        SRVideoActivity meeting = join("80000003", "");
        View picture = meeting.findViewById(R.id.defaultPic);
        assertEquals(View.GONE, picture.getVisibility());

        // The first tap on btnVideo turns the own camera off.
        tap(meeting.findViewById(R.id.btnVideo));
        idleUntil(() -> picture.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    @Test
    public void chatMessageGoesToTheMeetingAndShows() throws Exception {
        SRVideoActivity meeting = join("80000004", "");
        tap(meeting.findViewById(R.id.btnMore));
        idle(3);
        // The more button shows a popup; its list is searched by row text, and the row's
        // setup_item_layout is clicked.
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertNotNull(more);
        clickRow(more.getContentView().findViewById(R.id.partivipant_control_list), R.id.setup_txt, "会议聊天", R.id.setup_item_layout);

        // getNextStartedActivity removes the intent from the shadow's queue, so later started()
        // calls see only newer starts.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChattingListActivity.class.getName(), chat.getComponent().getClassName());
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class, chat).setup().get();
        idle(3);
        // Choosing the row for all participants opens the message dialog read below through
        // getLatestDialog.
        clickRow(list.findViewById(R.id.chat_participant_list), R.id.participant_item__name, "所有参会人", R.id.participant_item);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.btn_edit_message)).setText("大家好");
        tap(dialog.findViewById(R.id.btn_message_send));
        ListView messages = dialog.findViewById(R.id.message_list);
        idleUntil(() -> texts(messages, R.id.tv_content).contains("大家好"));
        // The first message row carries the sender, which is the signed-in user.
        assertEquals(NAME, texts(messages, R.id.tv_name).get(0));
        assertTrue(texts(messages, R.id.tv_content).contains("大家好"));
    }

    @Test
    public void leavingClosesTheMeetingScreenAndService() throws Exception {
        SRVideoActivity meeting = join("80000005", "");
        leave(meeting);

        assertTrue(meeting.isFinishing());
        // The first service recorded as stopped since the test began must be ConfServer.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ConfServer.class.getName(), stopped.getComponent().getClassName());
        // After leaving there is no meeting to go back to, so onBackMeeting reports false.
        assertFalse(HuiJianSdk.getInstance().onBackMeeting(app));
    }

    @Test
    public void theParticipantsButtonShowsAnIcon() throws Exception {
        SRVideoActivity meeting = join("80001201", "");
        // getCompoundDrawables orders left, top, right, bottom, so index 1 is the icon above the
        // button text.
        assertNotNull(((TextView) meeting.findViewById(R.id.btnParticipant)).getCompoundDrawables()[1]);
    }

    @Test
    public void shareOffersThePictureByItsWord() throws Exception {
        SRVideoActivity meeting = join("80001202", "");
        tap(meeting.findViewById(R.id.btnShare));
        idle(3);
        // share_pic_layout is itself a TextView inside the share popup, so its text is read
        // directly.
        TextView picture = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_pic_layout);
        assertEquals("共享图片", picture.getText().toString());
    }

    @Test
    public void theAnnotationToolIsTakenOffAndReportedWhileItsScreenIsNotShown() throws Exception {
        // Only the joined meeting matters here; the returned screen is left to tearDown through
        // the screen field.
        join("80001203", "");
        // in the meeting, a screen whose window is not shown holds the floating annotation tool
        FrameLayout box = new FrameLayout(app);
        FloatingView.get().attach(box);
        // After add, the tool is the box's only child.
        FloatingView.get().add(false, new Point(1080, 1920), null);
        assertEquals(1, box.getChildCount());

        boolean[] done = new boolean[1];
        // remove reports through its callback once the tool is off; idle(3) lets that callback
        // run.
        FloatingView.get().remove(() -> done[0] = true);
        idle(3);
        // Detaching with null leaves FloatingView not holding the test's box for later tests.
        FloatingView.get().attach((FrameLayout) null);

        assertTrue(done[0]);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void theFloatingToolFollowsASidewaysDrag() {
        FloatingMagnetView tool = new FloatingMagnetView(app);
        tool.setShareStatus(false, View.GONE, new Point(1080, 1920));
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        // Traced: the tool starts at x 0, the finger goes from x 100 to x 300, so x becomes 0 +
        // (300 − 100) = 200; y changes only by 5.
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 300, 505, 0));

        assertEquals(200f, tool.getX(), 0.5f);
    }

    @Test
    public void theBrowseFirstPageStaysWhenTheLastParticipantLeaves() {
        View first = new FrameLayout(app);
        BrowseVideoScene browse = new BrowseVideoScene(app, first, 1);
        // The page list must keep exactly the view given to the constructor, checked as the only
        // child.
        browse.addBrowseSceneItem(0, -1);

        ViewGroup pages = browse.getView().findViewById(R.id.verticalScrollLayout);
        assertEquals(1, pages.getChildCount());
        assertEquals(first, pages.getChildAt(0));
    }

    @Test
    public void theOwnSmallPreviewStaysWhenAnotherMemberTakesTheLargeWindow() {
        LargeVideoScene scene = new LargeVideoScene(app, 1, 0);
        // Termid 1 becomes the own member, so self takes the large window first and then the other
        // member does.
        scene.setCurrentId(1);
        MemberInfo self = new MemberInfo();
        self.setTermid(1);
        MemberInfo other = new MemberInfo();
        other.setTermid(2);
        scene.updateLayout(self, self);
        scene.updateLayout(other, self);

        ViewGroup camera = scene.getSmallVideo().findViewById(R.id.cameraView);
        // The own preview is the camera view's first child; it must stay visible after the swap.
        assertEquals(View.VISIBLE, camera.getChildAt(0).getVisibility());
    }

    @Test
    public void removingTheLargeWindowAlsoTakesItsSmallVideo() {
        ScenceControl control = ScenceControl.getInstance();
        try {
            control.addLargeViewSence(app, "80000001", NAME, 2, 0);
            control.addSmallView(0);
            control.removeLargeViewSence();
            // a small video still counted as shown is not added again to the next large window
            assertFalse(control.isSmallVideo());
        } finally {
            // ScenceControl is a singleton, so clearData in finally keeps its windows from
            // reaching other tests.
            control.clearData();
        }
    }

    // ------------------------------------------------------------------ sharing a picture

    @Test
    public void aSinglePickReplacesThePictureChosenBefore() {
        List<ImageItem> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageItem photo = new ImageItem();
            photo.imagePath = "/sdcard/DCIM/" + name;
            photos.add(photo);
        }
        // One picture, a.jpg, counts as chosen before the grid is built.
        List<ImageItem> chosen = new ArrayList<>(photos.subList(0, 1));
        RecyclerView grid = new RecyclerView(app);
        // With no item animator, a changed row is rebound in its own holder, so
        // findViewHolderForAdapterPosition finds the rebound views.
        grid.setItemAnimator(null);
        grid.setLayoutManager(new LinearLayoutManager(app));
        grid.setAdapter(new SelectPhotoAdapter(app, photos, chosen, false, false, null));
        for (int pass = 0; pass < 2; pass++) {
            // An exact 1080 by 1920 size lays out both rows. Pass 0 clicks the mark of b.jpg; pass
            // 1 lays out again so row 0 is rebound after the click.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            if (pass == 0) {
                grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_select).performClick();
            }
        }

        // the picture chosen before, still on screen, shows no mark
        ImageView mark = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_select);
        // getCreatedFromResId names the drawable resource the mark was made from.
        assertEquals(R.drawable.alert_unselect_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theAlbumScanEndsWhenItsPhotosAreDeletedWhileItRuns() throws Exception {
        // The count query reports 3 pictures, but every page query returns no rows, so the scan
        // must still end with one empty album list.
        Photos.count = 3;
        List<ArrayList<ImageBucket>> albums = scanAlbums();
        assertEquals(1, albums.size());
        assertTrue(albums.get(0).isEmpty());
    }

    @Test
    public void openingASecondAlbumKeepsThePhotosOfTheFirst() throws Exception {
        // Registering under MediaStore.AUTHORITY sends the helper's media queries to Photos.
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
        List<ArrayList<ImageItem>> shown = new CopyOnWriteArrayList<>();
        for (String folder : new String[]{"/sdcard/DCIM/Camera", "/sdcard/DCIM/Screenshots"}) {
            ImageBucket album = new ImageBucket();
            album.albumFolder = new File(folder);
            AlbumHelper.getInstance().getAlbumPhotosFromLocalStorage(app, album, shown::add);
            // The number of results expected once this album answers, 1 then 2, so the second
            // album opens only after the first has answered.
            int opened = shown.size() + 1;
            idleUntil(() -> shown.size() == opened);
        }
        // The first result must still be the first album's picture after the second album loads.
        assertEquals("/sdcard/DCIM/Camera/1.jpg", shown.get(0).get(0).imagePath);
    }

    @Test
    public void aPhoneWithoutPhotosGetsItsAlbumsOnTheMainThread() throws Exception {
        Photos.count = 0;
        // With no pictures, the scan must still answer once, on the main thread.
        assertEquals(1, scanAlbums().size());
    }

    /** Runs the album scan over the phone's pictures and returns the lists its callback got on the main thread. */
    private List<ArrayList<ImageBucket>> scanAlbums() throws Exception {
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
        List<ArrayList<ImageBucket>> albums = new CopyOnWriteArrayList<>();
        // Only results delivered on the main looper are kept, so a callback from another thread
        // leaves the list empty and the wait runs out.
        AlbumHelper.getInstance().getAllAlbumFromLocalStorage(app, result -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                albums.add(result);
            }
        });
        // After 1000 rounds this returns whatever was gathered, possibly nothing; callers assert
        // on it.
        idleUntil(() -> !albums.isEmpty());
        return albums;
    }

    /** The phone's pictures: it counts {@code count} of them, which are deleted before any page is read. */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric builds each provider instance itself; a test sets it
         * beforehand, and it keeps its value for later tests.
         */
        static int count;
        /**
         * Page queries answered by this instance; a new instance starts again at zero.
         */
        private int pages;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries are told apart in order: three selection args mean one album's photos, then
            // a COUNT first column means the count, and anything else is a page.
            if (args.length == 3) {
                // one album's photos: a picture in the folder asked for
                MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                // Traced with the assertion below: an arg of /sdcard/DCIM/Camera% gives
                // /sdcard/DCIM/Camera/1.jpg.
                photos.addRow(new Object[]{args[2].replace("%", "/1.jpg")});
                return photos;
            }
            if (projection[0].startsWith("COUNT")) {
                MatrixCursor counted = new MatrixCursor(new String[]{"count"});
                counted.addRow(new Object[]{count});
                return counted;
            }
            // after some empty pages the query fails, so a scan that keeps asking ends
            return ++pages > 5 ? null : new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider count as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining members are unused by the scan: they do nothing and report nothing
            // changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void aWrongTypedPasswordIsRefusedAndTheMeetingIsNotShown() throws Exception {
        // the office has given the conference a password
        server.store.find("conferences", "thirdConfId", "80000001").put("confPwd", "2468");
        // The password was set on the server's record first, so the conference the home list loads
        // carries it.
        JoinConferenceActivity join = joinScreenFromHome();
        // Cleared so the toasts read below come from this join.
        ShadowToast.reset();
        // A password other than the one stored.
        tapJoin(join, "1357");
        // Kept in screen so tearDown cleans up even this unjoined meeting.
        screen = Robolectric.buildActivity(SRVideoActivity.class, runConfServer()).setup();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        List<String> shown = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
            // The toast uses a custom view, so its text is read from R.id.tv.
            shown.add(((TextView) toast.getView().findViewById(R.id.tv)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("参会密码不正确"));
        // No tv_termName means the meeting layout was never shown.
        assertNull(screen.get().findViewById(R.id.tv_termName));
    }

    @Test
    public void aRejectedVersionCheckStopsTheJoinBeforeTheService() throws Exception {
        JsonObject account = accountOf(DEPUTY);
        // A token the server does not know, so the version check refuses.
        account.addProperty("token", "no-such-token");
        startJoin("80000007", "", account);
        // At least 40 rounds of 30 ms, longer than a successful join needs to start the service.
        idle(40);

        // Neither ConfServer nor any screen may have been started.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs the deputy in and opens, from the home menu's video conferences, the join screen of his conference. */
    private JoinConferenceActivity joinScreenFromHome() throws Exception {
        // The JobTest sign-in by user name and password, not the account overload below.
        MainActivity main = signIn("liming", "deputy123");
        AdapterView<?> menu = main.findViewById(com.cyvadex.deputies.R.id.gridview_model);
        idleUntil(() -> texts(menu, com.cyvadex.deputies.R.id.txt_title).contains("视频会议"));
        // View.NO_ID clicks the menu row itself.
        clickRow(menu, com.cyvadex.deputies.R.id.txt_title, "视频会议", View.NO_ID);
        ConferenceListActivity conferences = Robolectric.buildActivity(ConferenceListActivity.class,
                started(ConferenceListActivity.class)).setup().get();
        AdapterView<?> list = conferences.findViewById(com.cyvadex.deputies.R.id.my_listview);
        idleUntil(() -> texts(list, com.cyvadex.deputies.R.id.txt_title).contains("代表建议办理工作视频推进会"));
        // Clicks the join button inside the conference's row, not the row.
        clickRow(list, com.cyvadex.deputies.R.id.txt_title, "代表建议办理工作视频推进会", com.cyvadex.deputies.R.id.btn_join);
        return Robolectric.buildActivity(JoinConferenceActivity.class, started(JoinConferenceActivity.class)).setup().get();
    }

    /** Joins a meeting from its join screen and opens the meeting screen it starts. */
    private SRVideoActivity join(String number, String password) throws Exception {
        // The account is fetched from the server afresh for each join.
        startJoin(number, password, accountOf(DEPUTY));
        return meeting();
    }

    /** Opens the meeting screen the join started, once it shows the deputy in the meeting. */
    private SRVideoActivity meeting() throws Exception {
        screen = Robolectric.buildActivity(SRVideoActivity.class, runConfServer()).setup();
        SRVideoActivity meeting = screen.get();
        TextView name = meeting.findViewById(R.id.tv_termName);
        // The name view is null-checked because a meeting that did not open lacks it.
        idleUntil(() -> name != null && NAME.equals(name.getText().toString()));
        return meeting;
    }

    /** The deputy, signed in, with the conference account the home screen keeps from checkuser. */
    private void signIn(JsonObject account) {
        UserVo user = new UserVo();
        user.setUcml_contactoid(DEPUTY);
        user.setPersonname(NAME);
        // Each field comes from checkuser's data; baseurl becomes the user's domain, and a missing
        // key makes get return null and the call throw.
        user.setSuid(account.get("suid").getAsString());
        user.setToken(account.get("token").getAsString());
        user.setAppId(account.get("appId").getAsString());
        user.setSecretKey(account.get("secretKey").getAsString());
        user.setDoMain(account.get("baseurl").getAsString());
        ((EAApplication) app).setCurUser(user);
    }

    /** Opens the join screen of a conference and taps join (typing the password when it asks one). */
    private void startJoin(String number, String password, JsonObject account) throws Exception {
        signIn(account);
        // Built the way the conference list passes a conference, as the REQUEST extra.
        ConferenceListRetInfo.ConferenceListInfo conference = new ConferenceListRetInfo.ConferenceListInfo();
        conference.setThirdConfId(number);
        conference.setConfName("代表座谈会");
        conference.setConfPwd(password);
        // The mic is set to turn on by itself and the camera not.
        conference.setMicAutoEnable("1");
        conference.setCamaraAutoEnable("0");
        tapJoin(Robolectric.buildActivity(JoinConferenceActivity.class,
                new Intent(app, JoinConferenceActivity.class).putExtra("REQUEST", conference)).setup().get(), password);
    }

    /** Taps join on the join screen, typing the password when it asks one. */
    private void tapJoin(JoinConferenceActivity join, String password) throws Exception {
        tap(join.findViewById(com.cyvadex.deputies.R.id.btn_join));
        // Only a non-empty password looks up the popup, which must then have opened.
        if (!password.isEmpty()) {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ((EditText) popup.getContentView().findViewById(com.cyvadex.deputies.R.id.edit_pwd)).setText(password);
            tap(popup.getContentView().findViewById(com.cyvadex.deputies.R.id.txt_ok));
        }
    }

    /** Runs the ConfServer the join started and returns the meeting screen it asks for. */
    private Intent runConfServer() throws Exception {
        Intent[] service = new Intent[1];
        // The assignment keeps the intent; getNextStartedService removes it from the queue, so
        // each round checks the next start.
        idleUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertNotNull("ConfServer not started", service[0]);
        // Creates ConfServer and delivers the start command with flags 0 and start id 1; the
        // service then starts SRVideoActivity.
        Robolectric.buildService(ConfServer.class, service[0]).create().startCommand(0, 1);
        return started(SRVideoActivity.class);
    }

    /** The next screen the app starts, which must be of this class. */
    private Intent started(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(screen.getSimpleName() + " not started", next[0]);
        // The next start must be of the expected class; a start of another class fails here rather
        // than being skipped.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Leaves by the end button and the leave choice of the dialog it opens. */
    private void leave(SRVideoActivity meeting) throws Exception {
        tap(meeting.findViewById(R.id.btnHeadEnd));
        idle(3);
        Dialog end = ShadowDialog.getLatestDialog();
        // The end button must have opened the dialog that holds the leave choice.
        assertTrue(end.isShowing());
        tap(end.findViewById(R.id.btnLMeet));
        // Returns only once the meeting screen is finishing.
        idleUntil(meeting::isFinishing);
    }

    /** The conference account the app gets from api/func/checkuser. */
    private JsonObject accountOf(String contact) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/func/checkuser").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // A form-encoded POST; writing the body makes the connection send it before the
            // response is read.
            out.write(("userid=" + contact + "&username=x&appid=srd").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // Only the data object is kept: the account fields signIn copies onto the user.
            return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The texts of one view in every row an adapter view shows. */
    private static List<String> texts(AdapterView<?> list, int textId) {
        List<String> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A missing adapter gives an empty list, so waits can poll before the list is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // getView with no recycled view builds each row fresh, including rows off screen.
            View row = adapter.getView(i, null, list);
            TextView text = row.findViewById(textId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** Clicks the view clickId (View.NO_ID: the row itself) of the row whose textId shows the given text. */
    private static void clickRow(AdapterView<?> list, int textId, String text, int clickId) {
        // Unlike texts, this needs an adapter already set.
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            TextView t = row.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                (clickId == View.NO_ID ? row : row.findViewById(clickId)).performClick();
                return;
            }
        }
        // No row with the text fails the test at this point.
        throw new AssertionError("no row " + text);
    }

    /** A tap of the user; the module ignores taps that follow each other within 500 ms. */
    private static void tap(View view) throws InterruptedException {
        // Waiting 100 ms longer than that window keeps each tap counted.
        Thread.sleep(600);
        view.performClick();
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    /** Lets the main looper, the engine thread and the HTTP calls run until the condition holds. */
    private static void idleUntil(Condition condition) throws Exception {
        // 1000 rounds of at least 30 ms each: it gives up after about 30 s without failing.
        for (int i = 0; i < 1000 && !condition.met(); i++) {
            idle(1);
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets threads off the main looper, and the HTTP calls, make progress
            // between rounds.
            Thread.sleep(30);
        }
    }

    @Test
    public void theSharesSmallWindowTakesAMemberWithoutAName() {
        WatchShareVideoSence scene = new WatchShareVideoSence(app, 0);
        scene.addShareSmallView(0);
        MemberInfo member = new MemberInfo();
        // An empty name is the case under test.
        member.setTername("");
        try {
            scene.setWatchSmallMemberInfo(member);
            View small = scene.getView().findViewById(R.id.smallview_layout);
            // The small window must show the empty name.
            assertEquals("", ((TextView) small.findViewById(R.id.noImgName)).getText().toString());
        } finally {
            // Cleared in finally so the scene's views do not outlive the test.
            scene.clear();
        }
    }

    @Test
    public void anEventFiredWhileAnotherIsDeliveredLeavesTheFirstToItsOtherObservers() {
        List<DataEvent.NotifyType> heard = new ArrayList<>();
        Observer last = (o, arg) -> heard.add(((DataEvent.NotifyCmd) arg).type);
        // Observable tells the observer added last first: it saves a confid when it hears the meeting state
        Observer first = (o, arg) -> {
            if (((DataEvent.NotifyCmd) arg).type == DataEvent.NotifyType.MEETING_STATE) {
                // Saving fires TEMP_MEET_CONFID from inside the MEETING_STATE delivery.
                DataEvent.getInstance().saveTempJoinConfid("70000001");
            }
        };
        DataEvent.getInstance().addObserver(last);
        // Added after last, so it is told first.
        DataEvent.getInstance().addObserver(first);
        try {
            // Traced: MEETING_STATE reaches first, which fires TEMP_MEET_CONFID and has it
            // delivered to last; only then does MEETING_STATE reach last.
            DataEvent.getInstance().getMeetingState(1);
        } finally {
            // DataEvent is a singleton, so both observers are removed even when the call throws.
            DataEvent.getInstance().deleteObserver(first);
            DataEvent.getInstance().deleteObserver(last);
        }
        assertEquals(Arrays.asList(DataEvent.NotifyType.TEMP_MEET_CONFID, DataEvent.NotifyType.MEETING_STATE), heard);
    }
}
