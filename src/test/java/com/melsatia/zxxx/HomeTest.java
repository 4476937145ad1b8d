/*
 * Robolectric tests of the home tab. They drive MainActivity, or HomeFragment inside a bare
 * FragmentActivity, against the AppTestBase test server, tap sections, and check which screen each
 * tap starts, its intent extras and any toast shown. home() and plainHome() store the built
 * activity in controller and main. bar(), subject() and the test bodies then read those fields, so
 * one of the two builders must run first. Each test picks a user with login or guest before
 * building, because the same taps give toasts instead of screens when logged out.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatia.zxxx.activity.answer.AnswerActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.activity.home.EveryDayActivity;
import com.melsatia.zxxx.activity.home.FreeActivity;
import com.melsatia.zxxx.activity.home.HomeTiHaiActivity;
import com.melsatia.zxxx.activity.home.HotNewsActivity;
import com.melsatia.zxxx.activity.home.HotNewsDetailsActivity;
import com.melsatia.zxxx.activity.home.KnowledgeActivity;
import com.melsatia.zxxx.activity.home.KnowledgeDetailActivity;
import com.melsatia.zxxx.activity.home.MessageActivity;
import com.melsatia.zxxx.activity.home.MoNiExamActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.live.BjLiveActivity;
import com.melsatia.zxxx.activity.live.BjPlaybackActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.activity.my.CourseVideoPlayActivity;
import com.melsatia.zxxx.activity.my.VideoActivity;
import com.melsatia.zxxx.activity.order.OneRmbCoursePayActivity;
import com.melsatia.zxxx.fragment.HomeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanririo.mapp.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The h3000dp qualifier gives a very tall screen, so rows far down the home list are laid out as
 * child views that row() and texts() can reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeTest extends AppTestBase {

    /**
     * Kept so tests can drive lifecycle steps such as pause().resume() on whichever activity
     * home() or plainHome() built last.
     */
    private ActivityController<? extends Activity> controller;
    /** The screen hosting the home page. */
    private Activity main;

    /** MainActivity's home tab once its sections are built. */
    private RecyclerView home() throws Exception {
        // setup() takes the activity through create, start and resume, so the home list starts
        // loading right away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        RecyclerView rv = main.findViewById(R.id.rl_home_list);
        // Waiting for a lower section's title and for no pending adapter updates means later order
        // and row checks see a settled list rather than a half-bound one.
        waitFor(() -> texts(rv).contains("名词解释") && !rv.hasPendingAdapterUpdates());
        return rv;
    }

    /** HomeFragment, which no screen hosts, in a plain host once its list is built. */
    private RecyclerView plainHome() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        main = controller.get();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        // The list is found through the activity because commitNow has already attached the
        // fragment's view under android.R.id.content.
        RecyclerView rv = main.findViewById(R.id.rl_home_list);
        waitFor(() -> texts(rv).contains("名词解释") && !rv.hasPendingAdapterUpdates());
        return rv;
    }

    /** A view of the home screen itself, not of the list. */
    private View bar(int id) {
        // Only direct children of cl_root are searched, so a view with the same id inside a list
        // row is never returned. If no direct child matches, the result is null.
        ViewGroup root = main.findViewById(R.id.cl_root);
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == id) return root.getChildAt(i);
        return null;
    }

    @Test
    public void homeBuildsItsSectionsAndTheAdHeaderOpensAndClosesTheAd() throws Exception {
        login("1");
        RecyclerView rv = home();
        // The course row and the ad header arrive by separate replies, so both are awaited before
        // the order is checked.
        waitFor(() -> texts(rv).contains("一建实务精讲班") && texts(rv).contains("领取免费备考资料包")); // the ad has a reply of its own
        // The leading bar lets the first entry match the same "|text|" pattern as the others, and
        // the bars keep one title from matching inside a longer one.
        String all = "|" + texts(rv);
        String[] order = {"领取免费备考资料包", "正在上课", "建筑结构直播答疑", "免费好课", "流水施工十分钟", "1元好课", "网络计划速解",
                "名词解释", "流水步距", "我的课程", "一建实务精讲班"};
        // Each search starts at the previous match, so each title must appear after the one before
        // it. If "正在上课" is found at offset 20, "建筑结构直播答疑" is looked for only from 20 on.
        for (int i = 0, at = 0; i < order.length; i++) assertTrue(all, (at = all.indexOf("|" + order[i] + "|", at)) >= 0);
        assertEquals("一级建造师", text(main, R.id.tv_project_name));

        // Child 0 of the adapter's header layout is the ad header, whose tap starts the news
        // detail screen checked below.
        click(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayout().getChildAt(0));
        Intent news = waitStarted(HotNewsDetailsActivity.class);
        assertEquals("活动详情", news.getStringExtra("title"));
        Activity page = open(news);
        assertEquals("活动详情", text(page, R.id.tv_title));
        // The detail screen loads its page into the WebView; the shadow reports the last URL it
        // was asked to load.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/news/3"));

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None); // a refresh starts only from rest
        // After a refresh the ad header's text is gone while the sections are rebuilt.
        refresh.autoRefresh();
        waitFor(() -> !texts(rv).contains("领取免费备考资料包") && texts(rv).contains("名词解释"));
    }

    @Test
    public void homeAdShowsAgainAfterASubjectWithoutOne() throws Exception {
        login("1");
        ViewGroup headers = ((BaseQuickAdapter<?, ?>) home().getAdapter()).getHeaderLayout();
        // Two header children means the ad header is present along with the other header.
        waitFor(() -> headers.getChildCount() == 2);
        subject("消防工程师"); // has no ad
        // Its refresh must be over too, or the next subject's refresh is not started.
        waitFor(() -> headers.getChildCount() == 1 && ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).getState() == RefreshState.None);
        subject("一级建造师");
        // Switching back to a subject that has an ad must restore the second header, with the ad's
        // title in child 0.
        waitFor(() -> headers.getChildCount() == 2);
        assertEquals("领取免费备考资料包", text(headers.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void homeRefreshEndsWhenTheListFails() throws Exception {
        login("1");
        RecyclerView rv = home();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None); // a refresh starts only from rest
        // Makes the test server refuse the home-list route, so the refresh gets an error reply.
        failing("getHomeList");
        refresh.autoRefresh();
        // In MainActivity a failed list reply leaves the adapter empty, and the refresh state must
        // still return to None.
        waitFor(() -> data(rv).isEmpty() && refresh.getState() == RefreshState.None);
        // With the server stopped, the second refresh gets no reply at all, which exercises the
        // connection-failure path rather than the error-reply path.
        server.stop(0);
        refresh.autoRefresh();
        waitFor(() -> data(rv).isEmpty() && refresh.getState() == RefreshState.None);
    }

    @Test
    public void plainHomeShowsTheLiveCardAndEndsAFailedRefresh() throws Exception {
        login("1");
        RecyclerView rv = plainHome();
        // The live card sits outside the list, so it is looked up on the host activity.
        waitFor(() -> main.findViewById(R.id.cl_live).getVisibility() == View.VISIBLE);
        assertEquals("建筑结构直播答疑", text(main, R.id.tv_live_describe));
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None); // a refresh starts only from rest
        failing("getHomeList");
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        server.stop(0);
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        // Unlike MainActivity, the plain host keeps its earlier rows after both failed refreshes.
        assertTrue(texts(rv).contains("流水施工十分钟"));
    }

    /** Picks the subject through the picker the home title opens. */
    private void subject(String name) throws Exception {
        // Tapping the subject title opens the picker. The row is tapped, then the confirm button,
        // and the helper returns only once the picker is finishing so its result has been handed
        // back.
        click(main.findViewById(R.id.tv_project_name));
        Activity select = open(waitStarted(SelectSubjectActivity.class));
        waitFor(() -> row(select.findViewById(R.id.rv_list), name) != null);
        click(row(select.findViewById(R.id.rv_list), name));
        click(select.findViewById(R.id.tv_button));
        waitFor(select::isFinishing);
    }

    @Test
    public void bannersRouteByTheirType() throws Exception {
        login("1");
        RecyclerView rv = home();
        Banner top = main.findViewById(R.id.banner);
        // Both the adapter count and the bound child views are awaited, because child views exist
        // only after the banner has laid out its pages.
        waitFor(() -> top.getAdapter().getCount() == 2 && top.getChildCount() == 2);
        click(top.getChildAt(0));
        // Banner 0 routes to course detail with its id. Banner 1 routes to a news page by URL.
        assertEquals("101", waitStarted(CourseBuyListDetailActivity.class).getStringExtra("id"));
        click(top.getChildAt(1));
        assertTrue(waitStarted(HotNewsDetailsActivity.class).getStringExtra("url").endsWith("/news/1"));

        waitFor(() -> findZone(rv).getAdapter().getCount() == 1 && findZone(rv).getChildCount() == 1); // its reply rebinds the row with a new Banner
        Banner zone = findZone(rv);
        click(zone.getChildAt(0));
        Intent free = waitStarted(FreeActivity.class);
        // The zone banner's tile opens FreeActivity on page index 1. Opening that screen in turn
        // starts the mock-exam screen with c_type "2".
        assertEquals(1, free.getIntExtra("page", -1));
        open(free);
        assertEquals("2", waitStarted(MoNiExamActivity.class).getStringExtra("c_type"));
    }

    private static Banner findZone(RecyclerView rv) {
        // Returns the first direct child of the list that is a Banner. Failing with AssertionError
        // makes a missing zone row fail the test plainly.
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i) instanceof Banner) return (Banner) rv.getChildAt(i);
        throw new AssertionError("no zone banner");
    }

    @Test
    public void headlinesRollAndOpenTheArticles() throws Exception {
        login("1");
        home();
        TextSwitcher roll = main.findViewById(R.id.tv_roll_news);
        // The second headline shows only once the reply is in and the ticker has rolled. The first one
        // shows again after the second roll too: Robolectric's ViewAnimator shadow leaves the
        // TextSwitcher showing a stale view every other roll.
        waitFor(() -> "一建实务新教材变化解读".equals(((TextView) roll.getCurrentView()).getText().toString()));
        click(roll);
        // Tapping the ticker opens the headline currently shown, here the one whose URL ends in
        // /news/2.
        assertTrue(waitStarted(HotNewsDetailsActivity.class).getStringExtra("url").endsWith("/news/2"));

        click(main.findViewById(R.id.tv_more));
        Activity list = open(waitStarted(HotNewsActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // News rows arrive by their own reply, so the row is awaited before it is tapped.
        waitFor(() -> row(rows, "考前30天复习计划") != null);
        click(row(rows, "考前30天复习计划"));
        assertTrue(waitStarted(HotNewsDetailsActivity.class).getStringExtra("url").endsWith("/news/3"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        login("1");
        home();
        // Each screen has two shortcut views, taken in pairs, and i / 2 maps a pair to its screen.
        // For example, i = 3 (R.id.i1) gives 3 / 2 = 1, HomeTiHaiActivity.
        int[] ids = {R.id.tv_zsd, R.id.i3, R.id.tv_wdkc, R.id.i1, R.id.tv_mrdk, R.id.i2, R.id.tv_jpkc, R.id.i4};
        Class<?>[] screens = {KnowledgeActivity.class, HomeTiHaiActivity.class, EveryDayActivity.class, CourseBuyListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i / 2].getName(), nextStarted().getComponent().getClassName());
        }
        // The button found two levels above the ticker belongs to the ticker's row; tapping it
        // must start no screen.
        click(((View) main.findViewById(R.id.tv_roll_news).getParent().getParent()).findViewById(R.id.tv_button));
        assertNull(nextStarted());

        Activity courses = open(CourseBuyListActivity.class, new Intent());
        waitFor(() -> row(courses.findViewById(R.id.rv_list), "一建法规冲刺班") != null);
        // The describe line must be a month/day date, a HH:mm start time and fixed lecturer text,
        // so only the date and time may vary.
        assertTrue(text(row(courses.findViewById(R.id.rv_list), "一建实务精讲班"), R.id.tv_describe).matches("\\d+月\\d+日\\d\\d:\\d\\d开课 讲师 李老师"));
        click(row(courses.findViewById(R.id.rv_list), "一建法规冲刺班"));
        assertEquals("102", waitStarted(CourseBuyListDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void oneRmbTilesOpenPaymentOrTheBoughtCourse() throws Exception {
        login("1");
        RecyclerView rv = home();
        // One unbought one-yuan tile opens payment with its id. A bought tile whose replay is not
        // ready only shows a toast.
        click(row(rv, "案例题答题模板"));
        assertEquals("702", waitStarted(OneRmbCoursePayActivity.class).getStringExtra("id"));
        click(row(rv, "网络计划速解"));
        waitFor(() -> "回放生成中！".equals(toast()));
    }

    @Test
    public void liveClassesEnterTheRoomOrAreBooked() throws Exception {
        login("1");
        RecyclerView rv = home();
        click(row(rv, "建筑结构直播答疑").findViewById(R.id.tv_button));
        Intent room = waitStarted(BjLiveActivity.class);
        assertEquals("501", room.getStringExtra("id"));
        assertEquals("101", room.getStringExtra("courseid"));
        // Each bookable class starts with the booking label, and after its tap the label changes
        // to booked once the server replies.
        for (String t : new String[]{"1元课：网络计划速解", "公开课：一建备考规划"}) {
            assertEquals("立即预约", text(row(rv, t), R.id.tv_button));
            click(row(rv, t).findViewById(R.id.tv_button));
            waitFor(() -> "已预约".equals(text(row(rv, t), R.id.tv_button)));
        }
        click(row(rv, "建筑材料专题直播").findViewById(R.id.tv_button));
        assertEquals("直播尚未开始", toast());
        // home() builds a new MainActivity, so the booked labels must come back from the server
        // rather than from the old views.
        RecyclerView again = home();
        for (String t : new String[]{"1元课：网络计划速解", "公开课：一建备考规划"}) assertEquals("已预约", text(row(again, t), R.id.tv_button));
    }

    @Test
    public void freeVideosOpenWhileViewingsLast() throws Exception {
        login("1");
        RecyclerView rv = home();
        click(row(rv, "流水施工十分钟").findViewById(R.id.tv_button));
        // A free replay opens the playback room with its lives_id. A free video opens
        // VideoActivity, whose player URL ends in the video's file name.
        assertEquals("801", waitStarted(BjPlaybackActivity.class).getStringExtra("lives_id"));
        click(row(rv, "双代号网络图入门").findViewById(R.id.tv_button));
        Intent video = waitStarted(VideoActivity.class);
        assertEquals("802", video.getStringExtra("id"));
        Activity player = open(video);
        assertEquals("正在播放", text(player, R.id.tv_title));
        assertTrue(shadowOf((android.widget.VideoView) player.findViewById(R.id.video)).getVideoURIString().endsWith("/file/v802.mp4"));

        // User 2 has no viewings left, so the same video button only shows a toast.
        login("2");
        RecyclerView other = home();
        click(row(other, "双代号网络图入门").findViewById(R.id.tv_button));
        waitFor(() -> "暂无观看次数".equals(toast()));
    }

    @Test
    public void knowledgeRowOpensItsDetail() throws Exception {
        login("1");
        RecyclerView rv = home();
        click(row(rv, "总时差").findViewById(R.id.tv_button));
        Intent detail = waitStarted(KnowledgeDetailActivity.class);
        assertEquals("2", detail.getStringExtra("id"));
        Activity page = open(detail);
        // The detail text comes from its own reply, so it is awaited before the title is checked.
        waitFor(() -> text(page, R.id.tv_content).equals("不影响总工期的机动时间。"));
        assertEquals("名词解释详情", text(page, R.id.tv_title));
    }

    @Test
    public void continueWatchingBarResumesTheLastCourseVideo() throws Exception {
        login("1");
        // Two viewing records are stored before the home loads. The bar shows course video 402 at
        // 90 s, displayed as 01:30.
        http("getRecord?uid=1&livesId=402&seconds=90&recordType=1");
        http("getRecord?uid=1&livesId=501&seconds=60&recordType=1");
        home();
        waitFor(() -> main.findViewById(R.id.bottom_group).getVisibility() == View.VISIBLE);
        assertEquals("1.2 建筑材料", text(bar(R.id.tv_title), 0));
        assertEquals("上次看到01:30", text(bar(R.id.tv_time), 0));
        http("getRecord?uid=1&livesId=402&seconds=60&recordType=1"); // watched on
        // Pausing and resuming makes the screen reload the bar. After another 60 s record for 402,
        // the time becomes 90 + 60 = 150 s, displayed as 02:30.
        controller.pause().resume();
        waitFor(() -> "上次看到02:30".equals(text(bar(R.id.tv_time), 0)));
        click(main.findViewById(R.id.iv_play));
        Intent play = waitStarted(CourseVideoPlayActivity.class);
        // The player intent carries the video id and its parent course id as ints, not strings.
        assertEquals(402, play.getIntExtra("id", 0));
        assertEquals(101, play.getIntExtra("parentId", 0));
        Activity player = open(play);
        waitFor(() -> shadowOf((android.widget.VideoView) player.findViewById(R.id.video)).getVideoURIString() != null);
        assertTrue(shadowOf((android.widget.VideoView) player.findViewById(R.id.video)).getVideoURIString().endsWith("/file/v402.mp4"));
        click(main.findViewById(R.id.iv_close));
        // The close button hides the whole bottom group at once, with no reply needed.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_group).getVisibility());
    }

    @Test
    public void plainHomeContinueWatchingTimeMovesOn() throws Exception {
        login("1");
        http("getRecord?uid=1&livesId=402&seconds=90&recordType=1");
        plainHome();
        // The plain host shows the same bar, and its time moves from 01:30 to 02:30 after the 60 s
        // record and a resume.
        waitFor(() -> "上次看到01:30".equals(text(bar(R.id.tv_time), 0)));
        http("getRecord?uid=1&livesId=402&seconds=60&recordType=1"); // watched on
        controller.pause().resume();
        waitFor(() -> "上次看到02:30".equals(text(bar(R.id.tv_time), 0)));
    }

    @Test
    public void messageDotShowsUnreadNoticesAndOpensThem() throws Exception {
        login("1");
        home();
        // The unread dot depends on a reply, so it is awaited before the message icon is tapped.
        waitFor(() -> main.findViewById(R.id.iv_red).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.iv_message));
        Activity messages = open(waitStarted(MessageActivity.class));
        RecyclerView rows = messages.findViewById(R.id.rv_list);
        waitFor(() -> row(rows, "建筑结构直播答疑已开始。") != null && row(rows, "题库已更新。") != null);
    }

    @Test
    public void loggedOutTapsAskToLogIn() throws Exception {
        guest();
        RecyclerView rv = home();
        // Guests get no "my courses" section.
        assertFalse(texts(rv).contains("我的课程"));
        click(row(rv, "网络计划速解"));
        assertEquals("请登录后查看！", toast());
        // Clearing the shown toasts means the next toast check can pass only if the following tap
        // showed its own toast.
        ShadowToast.reset();
        click(row(rv, "建筑结构直播答疑").findViewById(R.id.tv_button));
        assertEquals("请登录后查看！", toast());
        ShadowToast.reset();
        click(row(rv, "双代号网络图入门").findViewById(R.id.tv_button));
        assertEquals("请登录后查看！", toast());
        click(main.findViewById(R.id.iv_message));
        assertEquals("登录可查看更多消息", toast());
        // Guests never see the continue-watching bar, and tapping its play icon starts no screen.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_group).getVisibility());
        click(bar(R.id.iv_play));
        assertNull(nextStarted());
    }

    /**
     * Controller for the check-in screen, kept so the test can pause and resume it after
     * answering.
     */
    private ActivityController<EveryDayActivity> day;

    private EveryDayActivity everyDay() throws Exception {
        day = Robolectric.buildActivity(EveryDayActivity.class).setup();
        RecyclerView rv = day.get().findViewById(R.id.rv_list);
        // The list is ready once it holds 8 day items and the check-in button has its label text.
        waitFor(() -> rv.getAdapter().getItemCount() == 8 && !text(rv, R.id.tv_dk_button).isEmpty());
        return day.get();
    }

    @Test
    public void checkInShowsStreakTaskAndDaysAndReloadsAfterAnswering() throws Exception {
        login("1");
        MMKV.defaultMMKV().encode("nickname", "张同学");
        EveryDayActivity a = everyDay();
        assertEquals("每日打卡", text(a.findViewById(R.id.toolbar1), R.id.tv_title));
        assertEquals("张同学", text(a, R.id.tv_name));
        assertEquals("坚持练习 2 天", text(a, R.id.tv_day_number));
        assertEquals("超过 100% 的学员", text(a, R.id.tv_cy_number));
        assertEquals("1人已考试", text(a, R.id.tv_content));
        assertTrue(text(a, R.id.tv_dk_title).startsWith("每日一练 "));
        String days = texts(a.findViewById(R.id.rv_list));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. For example, "a已打卡b已打卡" splits into 3 pieces, giving 2.
        assertEquals(2, days.split("已打卡", -1).length - 1);
        assertEquals(5, days.split("解锁", -1).length - 1);

        click(a.findViewById(R.id.tv_dk_button));
        Intent answer = waitStarted(AnswerActivity.class);
        // Check-in starts AnswerActivity with answerType 4.
        assertEquals(4, answer.getIntExtra("answerType", 0));
        AnswerActivity questions = open(AnswerActivity.class, answer);
        // One option is picked, then next is tapped until its label becomes the submit label, and
        // one more tap submits. The report view appears after submitting.
        click(row(questions.findViewById(R.id.rv_option), 0));
        while (!"交卷".equals(text(questions, R.id.tv_next))) click(questions.findViewById(R.id.tv_next));
        click(questions.findViewById(R.id.tv_next));
        waitFor(() -> questions.findViewById(R.id.rv_report).getVisibility() == View.VISIBLE);
        questions.finish();
        // Resuming the check-in screen reloads it, which shows the "dk" dialog with the new streak
        // of 3 days and sets the progress to 5.
        day.pause().resume();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dk") != null);
        assertEquals("打卡成功！已坚持打卡 3 天", text(a.getSupportFragmentManager().findFragmentByTag("dk").getView(), R.id.tv_content));
        assertEquals("已签到", text(a, R.id.tv_dk_button));
        assertEquals("坚持练习 3 天", text(a, R.id.tv_day_number));
        assertEquals(5, ((ProgressBar) a.findViewById(R.id.progress)).getProgress());
        // Once checked in, the button starts nothing more.
        click(a.findViewById(R.id.tv_dk_button));
        assertNull(nextStarted());

        // Tapping a locked day opens the "lock" dialog, and confirming it only shows a toast.
        click(row(a.findViewById(R.id.rv_list), "解锁").findViewById(R.id.tv_dk_button));
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("lock") != null);
        click(a.getSupportFragmentManager().findFragmentByTag("lock").getView().findViewById(R.id.tv_confirm));
        assertEquals("该功能暂未开通", toast());
    }

    @Test
    public void checkInLoggedOutAsksToLogIn() throws Exception {
        guest();
        EveryDayActivity a = everyDay();
        assertEquals("您还没有登录", text(a, R.id.tv_name));
        assertEquals("立即打卡", text(a, R.id.tv_dk_button));
        // A guest's check-in tap shows a login toast and starts no screen.
        click(a.findViewById(R.id.tv_dk_button));
        assertEquals("登录后，开始打卡", toast());
        assertNull(nextStarted());
    }
}
