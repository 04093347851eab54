/*
 * Robolectric tests drive the duty-record screens against the stub server. A deputy creates a
 * record with a type, a time picked on wheels and a photo taken through the album's camera cell.
 * The test then checks the stored fields and fetches the uploaded file from the server by its
 * address. Office audit tests reject a record with a reason and are refused when the record's
 * state changes under them. Other cases cover a short title, the last hour on the time wheel, the
 * state label's colour contrast, drafts keeping their photo and participants on submit, and pulls
 * without network ending on the record, tab and audit screens. Several tests edit store rows in
 * place to set the state before or during a flow.
 */
package com.cyvadex.deputies.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignTypeActivity;
import com.cyvadex.deputies.activity.resumption.AddResumptionActivity;
import com.cyvadex.deputies.activity.resumption.AlbumActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionPersonalActivity;
import com.cyvadex.deputies.activity.resumption.record.ResumptionRecordActivity;
import com.cyvadex.rongcloud.chat.base.EAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record duty performance with a photo, audit duty records. */
public class ResumptionJobTest extends WorkTest {

    private Map<String, String> record(String title) {
        // The store is read under its own lock. Later tests write into the returned map and read
        // it back after submitting, relying on it being the stored row itself.
        synchronized (server.store) {
            return server.store.find("lvzhi", "title", title);
        }
    }

    @Test
    public void deputyRecordsADutyWithAPhotoAndSeesItSubmitted() throws Exception {
        // External storage is marked mounted before the flow that takes and saves a photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The signed-in deputy's own records are listed first, so the later wait sees only the new
        // title.
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        AdapterView<?> personal = list(records, R.id.my_listview);
        await(() -> rowWith(personal, "就老旧小区改造提出书面建议") >= 0);

        tap(records, R.id.top_bar_right_img);
        AddResumptionActivity add = next(records, AddResumptionActivity.class);
        type(add, R.id.edit_name, "赴社区开展民生实事项目专题调研");
        type(add, R.id.edit_content, "走访三个社区，听取居民对民生实事项目的意见建议，并形成调研报告提交有关部门。");
        tap(add, R.id.linear_type);
        CampaignTypeActivity types = next(add, CampaignTypeActivity.class);
        // The type picked here is stored as code 2; the same code and name are used for the type
        // built further down.
        tapRow(list(types, R.id.listview_type), "建言献策");
        returnResult(types, add);
        tap(add, R.id.linear_time);
        ((WheelView) popup().getContentView().findViewById(R.id.wheel_data)).setCurrentItem(1);   // yesterday
        tapInPopup(R.id.txt_ok);

        // the add cell of the photo grid opens the album; its camera cell takes the photo
        row(list(add, R.id.my_gridview), 0).findViewById(R.id.img_item).performClick();
        AlbumActivity album = next(add, AlbumActivity.class);
        // Cell 0 of the album grid is the camera cell; clicking it starts an image-capture
        // activity for a result.
        row(list(album, R.id.gridview), 0).findViewById(R.id.img_item).performClick();
        Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs in the test, so the photo is written by hand into the app's image
        // directory. Its name is the last path segment of the output Uri the album asked for.
        File photo = new File(((EAApplication) app).getImgDir(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few fixed bytes are enough content to compare the uploaded file byte for byte
            // further down.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // RESULT_OK is delivered with null data, so the album has to take the photo from the
        // output file it named, not from the intent.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        returnResult(album, add);

        tap(add, R.id.btn_ok);
        await(add::isFinishing);
        Map<String, String> saved = record("赴社区开展民生实事项目专题调研");
        // Condition 2 is the value for a submitted record. The list later shows this new row with
        // the submitted label.
        assertEquals("2", saved.get("condition"));
        assertEquals("2", saved.get("typedesc"));
        // The stored image list is passed as the failure message, so a mismatch shows the actual
        // value.
        assertTrue(saved.get("imagelist"), saved.get("imagelist").contains(photo.getName()));
        // the picture's address answers the picked file's bytes
        try (InputStream picture = new URL(server.base() + "upload/" + saved.get("imagelist")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), picture.readAllBytes());
        }

        returnResult(add, records);
        // Handing the add screen's result back must make the record list reload with the new
        // title.
        await(() -> rowWith(personal, "赴社区开展民生实事项目专题调研") >= 0);
        assertTrue(shows(row(personal, rowWith(personal, "赴社区开展民生实事项目专题调研")), "已提交"));
    }

    @Test
    public void theLastHourOfTheTimeWheelIs23() {
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        tap(records, R.id.top_bar_right_img);
        AddResumptionActivity add = next(records, AddResumptionActivity.class);
        tap(add, R.id.linear_time);
        ((WheelView) popup().getContentView().findViewById(R.id.wheel_data)).setCurrentItem(1);   // yesterday
        ((WheelView) popup().getContentView().findViewById(R.id.wheel_hour)).setCurrentItem(23);  // its last hour
        tapInPopup(R.id.txt_ok);
        // The shown time is passed as the failure message.
        assertTrue(text(add, R.id.txt_time), text(add, R.id.txt_time).endsWith("23点00分"));
    }

    @Test
    public void aTooShortTitleIsNotSent() {
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        tap(records, R.id.top_bar_right_img);
        AddResumptionActivity add = next(records, AddResumptionActivity.class);
        type(add, R.id.edit_name, "调研");
        tap(add, R.id.btn_ok);
        // The toast is checked without waiting, so the length check must run on the tap itself,
        // before any request.
        assertEquals("履职名称不能少于10个字", toast());
        // The fixture's record table holds five rows; that count is unchanged only if nothing was
        // sent.
        assertEquals(5, server.store.table("lvzhi").size());
    }

    @Test
    public void officeRejectsARecordWithAReason() {
        ResumptionManagerActivity manager = openFromHome("wangfang", "office123", "履职管理", ResumptionManagerActivity.class);
        AdapterView<?> list = list(manager, R.id.listview_campaign);
        await(() -> rowWith(list, "赴开发区开展营商环境专题调研") >= 0);
        // A fixture record still in draft must not be listed for audit; -1 means no row carries
        // that title.
        assertEquals("drafts are not audited", -1, rowWith(list, "参加代表履职能力培训班"));
        tapRow(list, "赴开发区开展营商环境专题调研");
        ResumptionDetailActivity detail = next(manager, ResumptionDetailActivity.class);
        // Waiting for the audit section means the reject and approve buttons are usable.
        await(() -> detail.findViewById(R.id.linear_shenhe).isShown());

        // Rejecting opens a popup with a reason field; its save button sends the reason with the
        // rejection.
        tap(detail, R.id.btn_no);
        ((EditText) popup().getContentView().findViewById(R.id.edit_content)).setText("请补充调研照片");
        tapInPopup(R.id.btn_save);
        await(detail::isFinishing);
        // Condition 4 is the value stored for a rejected record, and the typed text is stored as
        // its reason.
        assertEquals("4", record("赴开发区开展营商环境专题调研").get("condition"));
        assertEquals("请补充调研照片", record("赴开发区开展营商环境专题调研").get("aborreason"));
    }

    @Test
    public void anApprovedRecordCannotBeAuditedAgain() {
        ResumptionManagerActivity manager = openFromHome("wangfang", "office123", "履职管理", ResumptionManagerActivity.class);
        AdapterView<?> list = list(manager, R.id.listview_campaign);
        tapRow(list, "赴开发区开展营商环境专题调研");
        ResumptionDetailActivity detail = next(manager, ResumptionDetailActivity.class);
        await(() -> detail.findViewById(R.id.linear_shenhe).isShown());
        // The state is changed in the store after the detail has loaded, so the screen still
        // offers approval while the server no longer sees the record as pending.
        record("赴开发区开展营商环境专题调研").put("condition", "3");
        tap(detail, R.id.btn_ok);
        await(() -> "该记录不在待审核状态".equals(toast()));
        // On the refusal the detail screen must stay open.
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void theStateLabelReadsOnAnOddRow() {
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        AdapterView<?> personal = list(records, R.id.my_listview);
        // At least two rows must be bound, so that row index 1 exists.
        await(() -> personal.getAdapter() != null && personal.getAdapter().getCount() > 1);
        View odd = row(personal, 1);
        // The row background must be a plain colour drawable for its colour to be read here.
        int background = ((ColorDrawable) odd.findViewById(R.id.linear_resumption).getBackground()).getColor();
        int label = ((TextView) odd.findViewById(R.id.txt_state)).getCurrentTextColor();
        // The state label's text colour needs a contrast ratio of at least 3 against the row
        // background.
        assertTrue(ColorUtils.calculateContrast(label, background) >= 3);
    }

    @Test
    public void deputySubmitsADraftKeepingItsPhoto() {
        Map<String, String> draft = record("赴开发区开展营商环境专题调研");
        // The fixture record is turned into a draft with condition 1 and one stored image path
        // before the list is opened.
        draft.put("condition", "1");
        draft.put("imagelist", "files/images/lz-0001-1.jpg");
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        tapRow(list(records, R.id.my_listview), "赴开发区开展营商环境专题调研");
        AddResumptionActivity edit = next(records, AddResumptionActivity.class);
        // Waiting for the content field means the draft has loaded into the form; submitting
        // earlier would send an empty form.
        await(() -> !text(edit, R.id.edit_content).isEmpty());
        tap(edit, R.id.btn_ok);
        await(edit::isFinishing);
        // Submitting the draft moves it from condition 1 to 2.
        assertEquals("2", draft.get("condition"));
        // The check uses startsWith because the stored list must begin with the kept path,
        // whatever may follow it.
        assertTrue(draft.get("imagelist").startsWith("files/images/lz-0001-1.jpg"));
    }

    @Test
    public void deputySubmitsADraftKeepingItsParticipants() {
        Map<String, String> draft = record("赴开发区开展营商环境专题调研");
        draft.put("condition", "1");
        draft.put("imagelist", "files/images/lz-0001-1.jpg");
        // Two participant ids are stored on the draft before it is opened.
        draft.put("attendelist", "u-0001,u-0003");
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        tapRow(list(records, R.id.my_listview), "赴开发区开展营商环境专题调研");
        AddResumptionActivity edit = next(records, AddResumptionActivity.class);
        // Both ids must be resolved to names and joined before the submit, so the form holds the
        // participants when it is sent.
        await(() -> "李明、张伟".equals(text(edit, R.id.txt_personnel)));
        tap(edit, R.id.btn_ok);
        await(edit::isFinishing);
        // After the submit the participant list must still hold the same two ids in the same
        // order.
        assertEquals("u-0001,u-0003", draft.get("attendelist"));
    }

    @Test
    public void aPullWithoutNetworkEndsOnADeputysRecordsOfOneType() {
        // Signing in through the home screen comes first; the type screen is then built directly
        // with its extras once the network is gone.
        openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The type item uses code 2 with the same name as the type picked in the create test.
        GetLvzhiTongjiDBRetInfo.TongjiDBInfo type = new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
        type.setCodeid("2");
        type.setCodename("建言献策");
        ResumptionPersonalActivity records = Robolectric.buildActivity(ResumptionPersonalActivity.class,
                new Intent().putExtra("item", type).putExtra("dbId", "u-0001")).setup().get();
        // The first load without network already raises the toast; resetting afterwards makes the
        // next wait need a toast from the pull.
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) records.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aPullWithoutNetworkEndsOnBothRecordTabsAndTheAudit() {
        ResumptionRecordActivity records = openFromHome("liming", "deputy123", "履职记录", ResumptionRecordActivity.class);
        await(() -> rowWith(list(records, R.id.my_listview), "就老旧小区改造提出书面建议") >= 0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<View> lists = new ArrayList<>();
        // Each fragment of the record screen contributes its own view, one per tab.
        for (Fragment tab : records.getSupportFragmentManager().getFragments()) {
            lists.add(tab.getView());
        }
        // The audit screen is built directly with an empty power item as its title extra, and its
        // decor view is searched like the tab views.
        lists.add(Robolectric.buildActivity(ResumptionManagerActivity.class,
                new Intent().putExtra("title", new GetUserPowerRetInfo.UserPowerInfo())).setup().get().getWindow().getDecorView());
        // Three views are expected: two record tabs plus the audit screen.
        assertEquals(3, lists.size());
        for (View list : lists) {
            PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
            pull.setRefreshing();
            // Each pull must stop before the next one starts, so a hang is tied to a single
            // screen.
            await(() -> !pull.isRefreshing());
        }
    }
}
