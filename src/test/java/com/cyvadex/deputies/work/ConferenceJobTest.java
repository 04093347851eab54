package com.cyvadex.deputies.work;

import android.widget.AdapterView;

import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.videoconferencing.AddConferenceActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceDetailActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceListActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J33 video-conference list, create and delete (joining belongs to the video module's tests). */
public class ConferenceJobTest extends WorkTest {

    @Test
    public void j33_officeCreatesAConferenceAndDeletesIt() {
        ConferenceListActivity conferences = openFromHome("wangfang", "office123", "视频会议", ConferenceListActivity.class);
        AdapterView<?> list = list(conferences, R.id.my_listview);
        await(() -> rowWith(list, "代表建议办理工作视频推进会") >= 0);
        assertTrue(shows(row(list, rowWith(list, "代表建议办理工作视频推进会")), "进行中"));

        tap(conferences, R.id.top_bar_right_img);
        AddConferenceActivity add = next(conferences, AddConferenceActivity.class);
        type(add, R.id.edit_title, "财经委员会视频座谈会");
        tap(add, R.id.txt_start);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.txt_end);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.btn_submit);
        await(add::isFinishing);
        Map<String, String> created = stored("conferences", "confName", "财经委员会视频座谈会");
        assertEquals("s-c-0002", created.get("suid"));
        assertEquals("王芳", created.get("chairmanName"));
        returnResult(add, conferences);
        await(() -> rowWith(list, "财经委员会视频座谈会") >= 0);

        row(list, rowWith(list, "财经委员会视频座谈会")).performLongClick();
        tapInPopup(R.id.alert_btn_ok);
        await(() -> rowWith(list, "财经委员会视频座谈会") < 0);
        assertNull(stored("conferences", "confName", "财经委员会视频座谈会"));
    }

    @Test
    public void j33_aDeputySeesHisConferencesButCannotCreateOrChangeThem() {
        ConferenceListActivity conferences = openFromHome("liming", "deputy123", "视频会议", ConferenceListActivity.class);
        AdapterView<?> list = list(conferences, R.id.my_listview);
        await(() -> rowWith(list, "代表建议办理工作视频推进会") >= 0);
        assertEquals("not invited", -1, rowWith(list, "第二代表团视频学习会"));
        assertFalse(conferences.findViewById(R.id.top_bar_right_img).isShown());
        row(list, rowWith(list, "代表建议办理工作视频推进会")).performClick();
        ConferenceDetailActivity detail = next(conferences, ConferenceDetailActivity.class);
        await(() -> "李明，张伟".equals(text(detail, R.id.txt_personnel)));
        assertFalse(detail.findViewById(R.id.linear_btn).isShown());
    }
}
