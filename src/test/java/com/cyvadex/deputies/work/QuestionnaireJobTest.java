/*
 * Robolectric tests drive the questionnaire screens through the UI against a stub server, then
 * check the rows the server stored. A deputy login opens the survey, picks options, fills the
 * free-text question and submits, and the test reads back the stored answer rows. Other cases
 * cover these paths: a submit with an unanswered choice is refused, the office login sees option
 * counts and a separate text-answer screen, and a chosen option shows as selected. The submit
 * button is hidden when answers were stored after the list loaded, and a pull-to-refresh stops
 * once the network is removed.
 */
package com.cyvadex.deputies.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.questionnaire.AnswerCountActivity;
import com.cyvadex.deputies.activity.questionnaire.QuestionAnswerCountActivity;
import com.cyvadex.deputies.activity.questionnaire.QuestionnaireDetailActivity;
import com.cyvadex.deputies.activity.questionnaire.QuestionnaireListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answer a questionnaire, questionnaire results. */
public class QuestionnaireJobTest extends WorkTest {

    /**
     * Every test finds the survey row in the list by this title text, not by position.
     */
    private static final String SURVEY = "代表履职服务保障满意度调查";

    /** Taps an option of question q (its rows are a list inside the question's row). */
    private static void choose(AdapterView<?> questions, int q, String option) {
        // The option list is nested inside each question's row, so it is looked up per question
        // rather than on the activity.
        AdapterView<?> options = (AdapterView<?>) row(questions, q).findViewById(R.id.listview_answer);
        // The option is located by its text, so callers do not depend on the order of options in
        // the fixture.
        row(options, rowWith(options, option)).performClick();
    }

    private QuestionnaireDetailActivity open() {
        // Always signs in with the deputy credentials; the returned detail activity is the one
        // started by tapping the survey row.
        QuestionnaireListActivity list = openFromHome("liming", "deputy123", "问卷调查", QuestionnaireListActivity.class);
        tapRow(list(list, R.id.my_listview), SURVEY);
        return next(list, QuestionnaireDetailActivity.class);
    }

    private List<Map<String, String>> answersOf(String login) {
        // Reads the stub store directly, so assertions see what the server received, not what the
        // screen shows.
        return server.store.where("wenjuan_answers", "usr_login", login);
    }

    @Test
    public void deputyAnswersAQuestionnaire() {
        QuestionnaireDetailActivity detail = open();
        AdapterView<?> questions = list(detail, R.id.my_listview);
        // Waiting for the third question's title means all three question rows are bound before
        // rows 0 to 2 are used.
        await(() -> rowWith(questions, "3、您还有哪些意见建议？") >= 0);
        choose(questions, 0, "基本满意");
        // Question 1 accepts two picks, so it is answered twice.
        choose(questions, 1, "法律法规");
        choose(questions, 1, "预算审查");
        View text = row(questions, 2);
        ((EditText) text.findViewById(R.id.edit_answer)).setText("增加基层调研机会");
        tap(detail, R.id.btn_ok);
        await(detail::isFinishing);
        List<Map<String, String>> answers = answersOf("liming");
        // Four rows are expected: one for question 0, two for the two options of question 1 and
        // one for the text answer, giving 1 + 2 + 1 = 4.
        assertEquals(4, answers.size());
        assertTrue(answers.stream().anyMatch(a -> "o-2".equals(a.get("optionoid"))));
        assertTrue(answers.stream().anyMatch(a -> "增加基层调研机会".equals(a.get("answertext"))));
    }

    @Test
    public void aChoiceLeftOpenIsRefused() {
        QuestionnaireDetailActivity detail = open();
        await(() -> rowWith(list(detail, R.id.my_listview), "3、您还有哪些意见建议？") >= 0);
        // Nothing is chosen before submitting, so the first question is the one reported.
        tap(detail, R.id.btn_ok);
        await(() -> "请完成第1题".equals(toast()));
        // The refused submit must leave the store without any answer row for this login.
        assertEquals(0, answersOf("liming").size());
    }

    @Test
    public void officeSeesCountsAndTheTextAnswers() {
        QuestionnaireListActivity list = openFromHome("wangfang", "office123", "问卷调查", QuestionnaireListActivity.class);
        tapRow(list(list, R.id.my_listview), SURVEY);
        QuestionAnswerCountActivity counts = next(list, QuestionAnswerCountActivity.class);
        AdapterView<?> questions = list(counts, R.id.my_listview);
        await(() -> rowWith(questions, "您对代表联络站的服务是否满意？") >= 0);
        AdapterView<?> options = (AdapterView<?>) row(questions, 1).findViewById(R.id.listview_answer);
        // The count cell of this option must show the text 1/1, computed by the screen from the
        // fixture's stored answers.
        assertTrue(shows(row(options, rowWith(options, "1、法律法规")), "1/1"));
        // Row 2 is the free-text question; its count cell opens a separate screen that lists the
        // text answers.
        row(questions, 2).findViewById(R.id.linear_count).performClick();
        AnswerCountActivity texts = next(counts, AnswerCountActivity.class);
        await(() -> rowWith(list(texts, R.id.my_listview), "希望多组织专题调研。") >= 0);
    }

    @Test
    public void aChosenOptionLooksChosen() {
        QuestionnaireDetailActivity detail = open();
        AdapterView<?> questions = list(detail, R.id.my_listview);
        await(() -> rowWith(questions, "3、您还有哪些意见建议？") >= 0);
        choose(questions, 0, "基本满意");
        // Idling the main looper lets the click's rebind run, so the selected state is read after
        // the redraw.
        shadowOf(Looper.getMainLooper()).idle();
        // The attached child views are read here, so the check is on what is actually on screen.
        AdapterView<?> options = (AdapterView<?>) questions.getChildAt(0).findViewById(R.id.listview_answer);
        assertTrue(options.getChildAt(rowWith(options, "基本满意")).findViewById(R.id.txt_answer).isSelected());
    }

    @Test
    public void aQuestionnaireAnsweredMeanwhileOffersNoSubmit() {
        QuestionnaireListActivity list = openFromHome("liming", "deputy123", "问卷调查", QuestionnaireListActivity.class);
        AdapterView<?> rows = list(list, R.id.my_listview);
        // The list has loaded before the answer is inserted, so the list data still treats the
        // survey as unanswered.
        await(() -> rowWith(rows, SURVEY) >= 0);
        // answered (e.g. on another device) after the list was loaded
        Map<String, String> answer = new HashMap<>();
        answer.put("wenjuanoid", "wj-0001");
        answer.put("questionid", "q-1");
        answer.put("usr_login", "liming");
        answer.put("optionoid", "o-1");
        answer.put("answertext", "");
        // A single stored answer row for this questionnaire and login must be enough for the
        // detail screen to hide the submit button.
        server.store.insert("wenjuan_answers", answer);
        tapRow(rows, SURVEY);
        QuestionnaireDetailActivity detail = next(list, QuestionnaireDetailActivity.class);
        await(() -> rowWith(list(detail, R.id.my_listview), "3、您还有哪些意见建议？") >= 0);
        // The detail screen must read the answer state fresh when it opens, instead of trusting
        // the older list data.
        assertFalse(detail.findViewById(R.id.btn_ok).isShown());
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheTextAnswers() {
        QuestionnaireListActivity list = openFromHome("wangfang", "office123", "问卷调查", QuestionnaireListActivity.class);
        tapRow(list(list, R.id.my_listview), SURVEY);
        QuestionAnswerCountActivity counts = next(list, QuestionAnswerCountActivity.class);
        AdapterView<?> questions = list(counts, R.id.my_listview);
        await(() -> rowWith(questions, "您对代表联络站的服务是否满意？") >= 0);
        row(questions, 2).findViewById(R.id.linear_count).performClick();
        AnswerCountActivity texts = next(counts, AnswerCountActivity.class);
        await(() -> rowWith(list(texts, R.id.my_listview), "希望多组织专题调研。") >= 0);
        // Clearing the active network in the shadow connectivity manager makes the app see no
        // connection from here on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Resetting toasts means the awaited toast must come from the pull, not from an earlier
        // message.
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) texts.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        // The refresh indicator must stop after the failed pull instead of spinning on.
        assertFalse(pull.isRefreshing());
    }
}
