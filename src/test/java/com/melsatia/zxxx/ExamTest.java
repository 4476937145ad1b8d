/*
 * Drives the exam screens in Robolectric against the in-process server of AppTestBase: the exam
 * list and its category menu, locked entries for guests and logged-in users, answering an exam
 * through to its report, the practice list with its continue entry, and the glossary. Each test
 * sets the login state first. It then builds screens with Robolectric and carries each started
 * intent by hand into the next screen. list() waits until server replies have filled a
 * RecyclerView before any row is read.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatia.zxxx.activity.answer.AnswerActivity;
import com.melsatia.zxxx.activity.answer.SmartExamActivity;
import com.melsatia.zxxx.activity.home.FreeActivity;
import com.melsatia.zxxx.activity.home.HomeTiHaiActivity;
import com.melsatia.zxxx.activity.home.KnowledgeActivity;
import com.melsatia.zxxx.activity.home.KnowledgeDetailActivity;
import com.melsatia.zxxx.activity.home.MoNiExamActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.lanririo.mapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExamTest extends AppTestBase {

    /**
     * Waits through waitFor (about ten seconds, else AssertionError) until the list has an adapter
     * holding exactly rows items and at least one laid-out child, so a row() call right after
     * finds views.
     */
    private static RecyclerView list(Activity a, int id, int rows) throws Exception {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    /** The mock-exam page's "历年真题" entry opens the exam list of that kind. */
    private static MoNiExamActivity openExams() {
        // The tap is read back through started(), which fails unless the last started screen is
        // MoNiExamActivity; that intent, with whatever extras FreeActivity put in it, builds the
        // exam list.
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        free.findViewById(R.id.tv_zt).performClick();
        return Robolectric.buildActivity(MoNiExamActivity.class, started(free, MoNiExamActivity.class)).setup().get();
    }

    private static void touch(View v, int action, float y) {
        // Calls the view's own touch listener directly with one event at x 10 and the given y,
        // bypassing dispatch, so the view must have an OnTouchListener set.
        shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void examListFiltersByCategoryMenu() throws Exception {
        login("1");
        MoNiExamActivity exams = openExams();
        RecyclerView rv = list(exams, R.id.rv_list, 2);
        assertEquals("历年真题", text(exams, R.id.tv_down));
        assertEquals("2023年一建实务真题", text(row(rv, 0), R.id.tv_title));
        assertEquals("开始考试", text(row(rv, 1), R.id.tv_state));

        // rl_menu is looked up before it opens; it is the same view that list() later returns as
        // menu.
        View menuView = exams.findViewById(R.id.rl_menu);
        exams.findViewById(R.id.tv_down).performClick();
        RecyclerView menu = list(exams, R.id.rl_menu, 2);
        // Picking the second category relabels the header and reloads the exam list, which for
        // that category comes back empty; the wait also covers the menu closing after the pick.
        click(row(menu, 1));
        assertEquals("全真模拟", text(exams, R.id.tv_down));
        waitFor(() -> rv.getAdapter().getItemCount() == 0 && menuView.getVisibility() == View.GONE);

        // A drag on the open menu keeps it open; a tap closes it.
        exams.findViewById(R.id.tv_down).performClick();
        // Down at y 10 and up at y 80 is a 70-pixel move; the next pair moves only 2 pixels.
        touch(menu, MotionEvent.ACTION_DOWN, 10);
        touch(menu, MotionEvent.ACTION_UP, 80);
        // An always-true condition just runs the looper for 100 ms of clock once, so anything the
        // up event posted happens before visibility is checked.
        waitFor(() -> true);
        assertEquals(View.VISIBLE, menu.getVisibility());
        touch(menu, MotionEvent.ACTION_DOWN, 10);
        touch(menu, MotionEvent.ACTION_UP, 12);
        waitFor(() -> menu.getVisibility() == View.GONE);
    }

    @Test
    public void lockedExamAsksGuestToLogInAndUserToShare() throws Exception {
        guest();
        MoNiExamActivity exams = openExams();
        RecyclerView rv = list(exams, R.id.rv_list, 2);
        // For a guest the second exam is labelled share-to-unlock; tapping it toasts the login
        // hint and starts LoginActivity, which started() asserts.
        assertEquals("分享解锁", text(row(rv, 1), R.id.tv_state));
        click(row(rv, 1));
        assertEquals("您还没有登录，登录之后才可分享解锁", toast());
        started(exams, LoginActivity.class);

        // The list is rebuilt so it reads the new login state; as user 2 the tap starts no screen
        // and shows the lock dialog instead.
        login("2");
        exams = openExams();
        click(row(list(exams, R.id.rv_list, 2), 1));
        assertNull(shadowOf(exams).getNextStartedActivity());
        shareFromLockDialog(exams);
    }

    private static void shareFromLockDialog(FragmentActivity a) throws Exception {
        // The lock dialog is found by its fragment tag "dialog"; confirming it only shows a
        // not-yet-available toast after one looper pass.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> true);
        assertEquals("该功能暂未开通", toast());
    }

    @Test
    public void answeringAnExamShowsReportAndAnalysis() throws Exception {
        login("1");
        MoNiExamActivity exams = openExams();
        click(row(list(exams, R.id.rv_list, 2), 0));
        Intent intent = started(exams, SmartExamActivity.class);
        // The exam id travels as a string extra, 911 for the first exam in the list.
        assertEquals("911", intent.getStringExtra("id"));

        SmartExamActivity exam = Robolectric.buildActivity(SmartExamActivity.class, intent).setup().get();
        RecyclerView options = list(exam, R.id.rv_option, 2);
        assertEquals("下列荷载中属于可变荷载的是？", text(exam, R.id.tv_question));
        assertEquals("1/2", text(exam, R.id.tv_index));
        // The second option (B) is picked on both questions; the report counts one right of two,
        // and its analysis gives A for question 2, so B was right on question 1.
        click(row(options, 1));
        exam.findViewById(R.id.tv_next).performClick();
        click(row(list(exam, R.id.rv_option, 2), 1));
        assertEquals("交卷", text(exam, R.id.tv_next));
        // Submitting shows a report list of 3 items, a header plus one row per question, so
        // position 2 is question 2.
        exam.findViewById(R.id.tv_next).performClick();

        RecyclerView report = list(exam, R.id.rv_report, 3);
        // Id 0 makes text() read the root itself, here the first child of the first laid-out
        // report item, which must be a TextView.
        assertEquals("答对 1 题，共 2 题", text(((ViewGroup) report.getChildAt(0)).getChildAt(0), 0));
        assertEquals("2", text(row(report, 2), R.id.tv_title));
        // Tapping a report row jumps back to that question in analysis mode, showing index 2/2
        // with the correct and the given answer.
        click(row(report, 2));
        assertEquals("正确答案：A\n你的答案：B", text(exam, R.id.tv_analysis));
        assertEquals("2/2", text(exam, R.id.tv_index));
    }

    @Test
    public void practiceListOpensSectionsContinuesAndAsksToUnlock() throws Exception {
        login("1");
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<HomeTiHaiActivity> host = Robolectric.buildActivity(HomeTiHaiActivity.class).setup();
        HomeTiHaiActivity home = host.get();
        RecyclerView rv = list(home, R.id.rv_list, 6);
        assertEquals("题海练习", text(home, R.id.tv_title));
        waitFor(() -> "7道".equals(text(home, R.id.tv_zts))); // a reply of its own
        assertEquals("已做3道", text(home, R.id.tv_ignore_3));
        assertEquals("第一章 建筑工程技术", text(row(rv, 1), R.id.tv_title));
        assertEquals(View.GONE, home.findViewById(R.id.tv_continue).getVisibility());

        // Row 2 opens the first practice section as AnswerActivity with id 9011 and answerType 2.
        click(row(rv, 2));
        Intent intent = started(home, AnswerActivity.class);
        assertEquals("9011", intent.getStringExtra("id"));
        assertEquals(2, intent.getIntExtra("answerType", 0));

        // Leaving a practice unfinished offers to continue it.
        ActivityController<AnswerActivity> answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
        list(answer.get(), R.id.rv_option, 3);
        assertEquals("1.1 建筑结构", text(answer.get(), R.id.tv_title));
        // The answer screen is finished and paused once its options load, leaving the practice
        // unfinished; pausing and resuming the home screen reruns its resume step, and tv_continue
        // then starts another AnswerActivity, which started() checks.
        answer.get().finish();
        answer.pause();
        host.pause().resume();
        home.findViewById(R.id.tv_continue).performClick();
        AnswerActivity again = Robolectric.buildActivity(AnswerActivity.class, started(home, AnswerActivity.class)).setup().get();
        assertEquals("下列属于混凝土结构优点的是？", text(again, R.id.tv_question));

        // Row 4 is locked even for user 1, so the tap brings up the same lock dialog as the exam
        // list.
        click(row(rv, 4));
        shareFromLockDialog(home);
    }

    @Test
    public void glossaryRowsOpenTheirDetails() throws Exception {
        guest();
        KnowledgeActivity knowledge = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        RecyclerView rv = list(knowledge, R.id.rv_list, 5);
        assertEquals("总时差", text(row(rv, 1), R.id.tv_title));
        click(row(rv, 1));
        // Row 1 opens its details with id 2 as a string extra.
        assertEquals("2", started(knowledge, KnowledgeDetailActivity.class).getStringExtra("id"));
    }
}
