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
import android.widget.TextView;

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
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamTest extends AppTestBase {

    /** Logged in as LoginActivity leaves it (uid null: a guest who picked subject 1). */
    private static void as(String uid) {
        MMKV.defaultMMKV().encode("projectid", "1");
        if (uid == null) return;
        MMKV.defaultMMKV().encode("isLogin", true);
        MMKV.defaultMMKV().encode("uid", uid);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id, int rows) throws Exception {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    private static void click(RecyclerView rv, int position) throws Exception {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    private static String row(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The mock-exam page's "历年真题" entry opens the exam list of that kind. */
    private static MoNiExamActivity openExams() {
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        free.findViewById(R.id.tv_zt).performClick();
        return Robolectric.buildActivity(MoNiExamActivity.class, next(free, MoNiExamActivity.class)).setup().get();
    }

    private static void touch(View v, int action, float y) {
        shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void examListFiltersByCategoryMenu() throws Exception {
        as("1");
        MoNiExamActivity exams = openExams();
        RecyclerView rv = list(exams, R.id.rv_list, 2);
        assertEquals("历年真题", text(exams, R.id.tv_down));
        assertEquals("2023年一建实务真题", row(rv, 0, R.id.tv_title));
        assertEquals("开始考试", row(rv, 1, R.id.tv_state));

        View menuView = exams.findViewById(R.id.rl_menu);
        exams.findViewById(R.id.tv_down).performClick();
        RecyclerView menu = list(exams, R.id.rl_menu, 2);
        click(menu, 1);
        assertEquals("全真模拟", text(exams, R.id.tv_down));
        waitFor(() -> rv.getAdapter().getItemCount() == 0 && menuView.getVisibility() == View.GONE);

        // A drag on the open menu keeps it open; a tap closes it.
        exams.findViewById(R.id.tv_down).performClick();
        touch(menu, MotionEvent.ACTION_DOWN, 10);
        touch(menu, MotionEvent.ACTION_UP, 80);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, menu.getVisibility());
        touch(menu, MotionEvent.ACTION_DOWN, 10);
        touch(menu, MotionEvent.ACTION_UP, 12);
        waitFor(() -> menu.getVisibility() == View.GONE);
    }

    @Test
    public void lockedExamAsksGuestToLogInAndUserToShare() throws Exception {
        as(null);
        MoNiExamActivity exams = openExams();
        RecyclerView rv = list(exams, R.id.rv_list, 2);
        assertEquals("分享解锁", row(rv, 1, R.id.tv_state));
        click(rv, 1);
        assertEquals("您还没有登录，登录之后才可分享解锁", ShadowToast.getTextOfLatestToast());
        next(exams, LoginActivity.class);

        as("2");
        exams = openExams();
        click(list(exams, R.id.rv_list, 2), 1);
        assertNull(shadowOf(exams).getNextStartedActivity());
        shareFromLockDialog(exams);
    }

    private static void shareFromLockDialog(FragmentActivity a) throws Exception {
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> true);
        assertEquals("该功能暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answeringAnExamShowsReportAndAnalysis() throws Exception {
        as("1");
        MoNiExamActivity exams = openExams();
        click(list(exams, R.id.rv_list, 2), 0);
        Intent intent = next(exams, SmartExamActivity.class);
        assertEquals("911", intent.getStringExtra("id"));

        SmartExamActivity exam = Robolectric.buildActivity(SmartExamActivity.class, intent).setup().get();
        RecyclerView options = list(exam, R.id.rv_option, 2);
        assertEquals("下列荷载中属于可变荷载的是？", text(exam, R.id.tv_question));
        assertEquals("1/2", text(exam, R.id.tv_index));
        click(options, 1);
        exam.findViewById(R.id.tv_next).performClick();
        click(list(exam, R.id.rv_option, 2), 1);
        assertEquals("交卷", text(exam, R.id.tv_next));
        exam.findViewById(R.id.tv_next).performClick();

        RecyclerView report = list(exam, R.id.rv_report, 3);
        assertEquals("答对 1 题，共 2 题", ((TextView) ((ViewGroup) report.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("2", row(report, 2, R.id.tv_title));
        click(report, 2);
        assertEquals("正确答案：A\n你的答案：B", text(exam, R.id.tv_analysis));
        assertEquals("2/2", text(exam, R.id.tv_index));
    }

    @Test
    public void practiceListOpensSectionsContinuesAndAsksToUnlock() throws Exception {
        as("1");
        ActivityController<HomeTiHaiActivity> host = Robolectric.buildActivity(HomeTiHaiActivity.class).setup();
        HomeTiHaiActivity home = host.get();
        RecyclerView rv = list(home, R.id.rv_list, 6);
        assertEquals("题海练习", text(home, R.id.tv_title));
        assertEquals("7道", text(home, R.id.tv_zts));
        assertEquals("已做3道", text(home, R.id.tv_ignore_3));
        assertEquals("第一章 建筑工程技术", row(rv, 1, R.id.tv_title));
        assertEquals(View.GONE, home.findViewById(R.id.tv_continue).getVisibility());

        click(rv, 2);
        Intent intent = next(home, AnswerActivity.class);
        assertEquals("9011", intent.getStringExtra("id"));
        assertEquals(2, intent.getIntExtra("answerType", 0));

        // Leaving a practice unfinished offers to continue it.
        ActivityController<AnswerActivity> answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
        list(answer.get(), R.id.rv_option, 3);
        assertEquals("1.1 建筑结构", text(answer.get(), R.id.tv_title));
        answer.get().finish();
        answer.pause();
        host.pause().resume();
        home.findViewById(R.id.tv_continue).performClick();
        AnswerActivity again = Robolectric.buildActivity(AnswerActivity.class, next(home, AnswerActivity.class)).setup().get();
        assertEquals("下列属于混凝土结构优点的是？", text(again, R.id.tv_question));

        click(rv, 4);
        shareFromLockDialog(home);
    }

    @Test
    public void glossaryRowsOpenTheirDetails() throws Exception {
        as(null);
        KnowledgeActivity knowledge = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        RecyclerView rv = list(knowledge, R.id.rv_list, 5);
        assertEquals("总时差", row(rv, 1, R.id.tv_title));
        click(rv, 1);
        Intent intent = next(knowledge, KnowledgeDetailActivity.class);
        assertEquals("2", intent.getStringExtra("id"));
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_content).length() > 0);
        assertEquals("名词解释详情", text(detail, R.id.tv_title));
        assertEquals("不影响总工期的机动时间。", text(detail, R.id.tv_content));
    }
}
