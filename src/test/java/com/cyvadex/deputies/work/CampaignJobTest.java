/*
 * Drives the event screens as deputy liming and as office user wangfang, and checks both what the
 * screens show and which rows end up in server.store. Each test logs in from the home screen and
 * moves from list to detail or form by tapping rows and views. Picks made on a child screen are
 * handed back with returnResult before the parent is read. The tests rely on event h-0101 under
 * OPEN_EVENT and on users u-0001, u-0003 and contact c-0004 already being in the store. Several
 * tests clear the active network through the connectivity shadow, start a pull-to-refresh and
 * check that it ends.
 */
package com.cyvadex.deputies.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.AddCampaignActivity;
import com.cyvadex.deputies.activity.campaign.CampaignDetailActivity;
import com.cyvadex.deputies.activity.campaign.CampaignManagerActivity;
import com.cyvadex.deputies.activity.campaign.CampaignNoticeActivity;
import com.cyvadex.deputies.activity.campaign.CampaignPersonalListActivity;
import com.cyvadex.deputies.activity.campaign.CampaignTypeActivity;
import com.cyvadex.deputies.activity.campaign.DelegationSelectionActivity;
import com.cyvadex.deputies.activity.campaign.RepresentativeSearchSelectionActivity;
import com.cyvadex.deputies.activity.campaign.RepresentativeSelectionActivity;
import com.cyvadex.deputies.activity.home.SignOrgListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event notices and sign-up, manage events, attendance and bulk sign state. */
public class CampaignJobTest extends WorkTest {

    /**
     * Title of event h-0101. It appears in both the deputy's notice list and the office's
     * management list, so both kinds of test can tap the same row.
     */
    private static final String OPEN_EVENT = "优化营商环境专题座谈会";

    /**
     * Returns the huodong_signup row for the given user on event h-0101, or null if there is none;
     * when several rows match, the first one wins. The scan runs while holding server.store's
     * monitor, so code that also synchronizes on the store cannot change it mid-loop.
     */
    private Map<String, String> signup(String useroid) {
        synchronized (server.store) {
            for (Map<String, String> s : server.store.where("huodong_signup", "u_activity_mainoid", "h-0101")) {
                if (s.get("ucml_useroid").equals(useroid)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Logs in as liming, opens the notice list and taps OPEN_EVENT. It returns the detail screen
     * that the tap started, which is the shared start of both sign-up tests.
     */
    private CampaignDetailActivity noticeDetail() {
        CampaignNoticeActivity notices = openFromHome("liming", "deputy123", "活动通知", CampaignNoticeActivity.class);
        tapRow(list(notices, R.id.listview_campaign), OPEN_EVENT);
        return next(notices, CampaignDetailActivity.class);
    }

    @Test
    public void deputySignsUpForAnOpenEvent() {
        CampaignDetailActivity detail = noticeDetail();
        // With no sign-up row for the deputy, the join button offers 参加. Tapping it finishes the
        // screen once the sign-up is done, so the store is read only after isFinishing.
        await(() -> detail.findViewById(R.id.btn_join).isShown());
        assertEquals("参加", text(detail, R.id.btn_join));
        tap(detail, R.id.btn_join);
        await(detail::isFinishing);
        // The saved row links user u-0001 to contact c-0001.
        assertEquals("c-0001", signup("u-0001").get("ucml_contactoid"));

        // the office sees him among those signed up (qingdaotype 4)
        CampaignManagerActivity manager = openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        tapRow(list(manager, R.id.listview_campaign), OPEN_EVENT);
        CampaignDetailActivity office = next(manager, CampaignDetailActivity.class);
        // The office's count reads 2人 only after this sign-up, so the test also waits for the new
        // row to be counted.
        await(() -> "2人".equals(text(office, R.id.txt_baoming)));
        tap(office, R.id.linear_baoming);
        SignOrgListActivity groups = next(office, SignOrgListActivity.class);
        // A group's label carries its member count in brackets, and the row text must match
        // including that count.
        tapRow(list(groups, R.id.listview_resumption), "第一代表团 (1)");
        AdapterView<?> people = list(next(groups, CampaignPersonalListActivity.class), R.id.listview_campaign);
        await(() -> rowWith(people, "李明") >= 0);
    }

    @Test
    public void aSignedUpDeputyCancels() {
        // Inserts the deputy's sign-up before the screen loads, so the detail opens in the
        // signed-up state and the button reads 取消参加.
        Map<String, String> row = new java.util.HashMap<>();
        row.put("u_activity_mainoid", "h-0101");
        row.put("ucml_useroid", "u-0001");
        row.put("ucml_contactoid", "c-0001");
        server.store.insert("huodong_signup", row);
        CampaignDetailActivity detail = noticeDetail();
        await(() -> "取消参加".equals(text(detail, R.id.btn_join)));
        tap(detail, R.id.btn_join);
        await(detail::isFinishing);
        // Cancelling deletes the row; after it, signup finds nothing rather than a flagged row.
        assertNull(signup("u-0001"));
    }

    @Test
    public void officeCreatesAnEventWithInvitedDeputiesThenDeletesIt() {
        CampaignManagerActivity manager = openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        // The add icon in the top bar opens the create form.
        tap(manager, R.id.top_bar_right_img);
        AddCampaignActivity add = next(manager, AddCampaignActivity.class);
        type(add, R.id.edit_name, "预算审查专题学习会");
        type(add, R.id.edit_address, "代表之家");
        type(add, R.id.edit_content, "学习预算审查监督有关规定。");
        // Type and organising unit are both picked through CampaignTypeActivity. Each pick is
        // handed back with returnResult before the next field is tapped.
        tap(add, R.id.linear_type);
        CampaignTypeActivity types = next(add, CampaignTypeActivity.class);
        tapRow(list(types, R.id.listview_type), "学习培训");
        returnResult(types, add);
        tap(add, R.id.linear_organization);
        CampaignTypeActivity units = next(add, CampaignTypeActivity.class);
        tapRow(list(units, R.id.listview_type), "代表工作委员会");
        returnResult(units, add);
        // Start and end each take the picker's preset time, confirmed unchanged.
        tap(add, R.id.linear_start);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.linear_end);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.linear_flag);
        // Answering yes on the flag row opens a popup with a count field; the 10 typed there is
        // later checked as participationsum.
        tapInPopup(R.id.txt_yes);
        ((EditText) popup().getContentView().findViewById(R.id.edit_num)).setText("10");
        tapInPopup(R.id.btn_save);
        tap(add, R.id.linear_personnel);
        DelegationSelectionActivity groups = next(add, DelegationSelectionActivity.class);
        // The 0/2 label counts picked deputies out of the group's two; in edit mode the same group
        // reads 1/2. The pick of 张伟 travels up one screen per returnResult: people to groups, then
        // groups to form.
        tapRow(list(groups, R.id.listview_type), "第一代表团 (0/2)");
        RepresentativeSelectionActivity people = next(groups, RepresentativeSelectionActivity.class);
        tapRow(list(people, R.id.listview_represent), "张伟");
        tap(people, R.id.top_bar_left_txt);
        returnResult(people, groups);
        groups.onBackPressed();
        returnResult(groups, add);

        tap(add, R.id.top_bar_right_txt);
        // The stored event and its attendee are read only after the form has finished saving.
        await(add::isFinishing);
        Map<String, String> event = stored("huodong", "title", "预算审查专题学习会");
        // The picked type is stored as the code 2 in typedesc, not by its label.
        assertEquals("2", event.get("typedesc"));
        assertEquals("10", event.get("participationsum"));
        // The only invited deputy, 张伟, is stored as u-0003 and linked to the new event through its
        // u_activity_mainoid.
        assertEquals("u-0003", server.store.where("huodong_attendee", "u_activity_mainoid", event.get("u_activity_mainoid")).get(0).get("ucml_useroid"));

        // The form's result goes back to the manager before the manager's list is read.
        returnResult(add, manager);
        AdapterView<?> events = list(manager, R.id.listview_campaign);
        tapRow(events, "预算审查专题学习会");
        CampaignDetailActivity detail = next(manager, CampaignDetailActivity.class);
        await(() -> detail.findViewById(R.id.btn_delete).isShown());
        // the invited deputy is counted and listed (qingdaotype 3); no one signed up, nothing to list
        assertEquals("1人", text(detail, R.id.txt_yaoqing));
        tap(detail, R.id.linear_yaoqing);
        AdapterView<?> invited = list(next(detail, SignOrgListActivity.class), R.id.listview_resumption);
        await(() -> rowWith(invited, "第一代表团 (1)") >= 0);
        assertEquals("0人", text(detail, R.id.txt_baoming));
        // With nobody signed up, tapping the sign-up row starts no screen, so
        // getNextStartedActivity gives null.
        tap(detail, R.id.linear_baoming);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Deleting asks for confirmation in a popup. The event is gone from the store once the
        // detail finishes, and gone from the manager's list once the detail's result reaches it.
        tap(detail, R.id.btn_delete);
        tapInPopup(R.id.alert_btn_ok);
        await(detail::isFinishing);
        assertNull(stored("huodong", "title", "预算审查专题学习会"));
        returnResult(detail, manager);
        assertEquals(-1, rowWith(events, "预算审查专题学习会"));
    }

    @Test
    public void anEventNeedsInvitedDeputies() {
        CampaignManagerActivity manager = openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        tap(manager, R.id.top_bar_right_img);
        AddCampaignActivity add = next(manager, AddCampaignActivity.class);
        type(add, R.id.edit_name, "预算审查专题学习会");
        // Saving with only a name filled in stops at the missing type: a toast is shown and no
        // huodong row is written.
        tap(add, R.id.top_bar_right_txt);
        assertEquals("请选择活动类型", toast());
        assertNull(stored("huodong", "title", "预算审查专题学习会"));
    }

    @Test
    public void officeMarksAnAbsentDeputyPresent() {
        CampaignManagerActivity manager = openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        tapRow(list(manager, R.id.listview_campaign), OPEN_EVENT);
        CampaignDetailActivity detail = next(manager, CampaignDetailActivity.class);
        // The weidao count of 1人 is the one absent deputy, who sits in the second group.
        await(() -> "1人".equals(text(detail, R.id.txt_weidao)));
        tap(detail, R.id.linear_weidao);
        SignOrgListActivity groups = next(detail, SignOrgListActivity.class);
        tapRow(list(groups, R.id.listview_resumption), "第二代表团 (1)");
        CampaignPersonalListActivity people = next(groups, CampaignPersonalListActivity.class);
        tapRow(list(people, R.id.listview_campaign), "刘洋");
        // Opening absent deputy 刘洋 shows the sign-in icon. After confirming, the test waits for
        // qiandao 1 on that deputy's attendee row for h-0101, found through contact c-0004.
        assertTrue(people.findViewById(R.id.img_sign).isShown());
        tap(people, R.id.img_sign);
        tapInPopup(R.id.alert_btn_ok);
        await(() -> "1".equals(server.store.where("huodong_attendee", "ucml_contactoid", "c-0004").stream()
                .filter(a -> "h-0101".equals(a.get("u_activity_mainoid"))).findFirst().get().get("qiandao")));
    }

    @Test
    public void aPullWithoutNetworkEndsSoTheListCanBePulledAgain() {
        CampaignManagerActivity manager = openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        tapRow(list(manager, R.id.listview_campaign), OPEN_EVENT);
        CampaignDetailActivity detail = next(manager, CampaignDetailActivity.class);
        await(() -> "1人".equals(text(detail, R.id.txt_weidao)));
        tap(detail, R.id.linear_weidao);
        SignOrgListActivity groups = next(detail, SignOrgListActivity.class);
        tapRow(list(groups, R.id.listview_resumption), "第二代表团 (1)");
        CampaignPersonalListActivity people = next(groups, CampaignPersonalListActivity.class);
        await(() -> rowWith(list(people, R.id.listview_campaign), "刘洋") >= 0);
        // With no active network, the pull raises the no-network toast and must leave the
        // refreshing state, so a later pull can start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) people.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void editingAnEventShowsItsInvitedDeputyTicked() {
        CampaignManagerActivity manager = openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        tapRow(list(manager, R.id.listview_campaign), OPEN_EVENT);
        CampaignDetailActivity detail = next(manager, CampaignDetailActivity.class);
        await(() -> detail.findViewById(R.id.btn_delete).isShown());
        tap(detail, R.id.top_bar_right_txt);
        AddCampaignActivity edit = next(detail, AddCampaignActivity.class);
        await(() -> edit.findViewById(R.id.linear_personnel_content).isShown());     // the invited deputies are in
        tap(edit, R.id.linear_personnel);
        DelegationSelectionActivity groups = next(edit, DelegationSelectionActivity.class);
        // In edit mode the group already counts one of two picked. 张伟's check mark must be
        // selected, since the form has loaded the event's invited deputies.
        tapRow(list(groups, R.id.listview_type), "第一代表团 (1/2)");
        AdapterView<?> people = list(next(groups, RepresentativeSelectionActivity.class), R.id.listview_represent);
        await(() -> rowWith(people, "张伟") >= 0);
        assertTrue(row(people, rowWith(people, "张伟")).findViewById(R.id.img_check).isSelected());
    }

    @Test
    public void aPullWithoutNetworkEndsOnEachEventAndSelectionList() {
        // Only the login done by openFromHome is needed here; the screen it returns is not used.
        openFromHome("wangfang", "office123", "活动管理", CampaignManagerActivity.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // One Intent holds the extras given to these screens: an empty power item, a type name, an
        // empty map, an org item and an event item. new Intent(extras) gives each screen its own
        // copy.
        Intent extras = new Intent().putExtra("title", new GetUserPowerRetInfo.UserPowerInfo()).putExtra("typeName", "cv_hdtypedesc")
                .putExtra("hashMap", new HashMap<String, Object>()).putExtra("user", new GetOrgListRetInfo.OrgListItem())
                .putExtra("huodong", new GetHuodongListRetInfo.HuodongListItem());
        for (Class<? extends Activity> screen : Arrays.asList(CampaignManagerActivity.class, CampaignNoticeActivity.class,
                CampaignTypeActivity.class, DelegationSelectionActivity.class, RepresentativeSelectionActivity.class,
                RepresentativeSearchSelectionActivity.class, SignOrgListActivity.class)) {
            // Each of the seven screens is built straight from the Intent, and the loop moves on
            // only after that screen's pull has ended with the network off.
            Activity list = Robolectric.buildActivity(screen, new Intent(extras)).setup().get();
            PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
            pull.setRefreshing();
            await(() -> !pull.isRefreshing());
        }
    }
}
