/*
 * Drives the study tab of MainActivity, the live and history lists under it, the rooms they open,
 * and the study-material list, against the local server reached through AppTestBase's helpers.
 * Each test logs in a user, finds rows by their titles, and checks button labels, toasts and the
 * intents started. The server holds the shared state: lists are reloaded by building a new
 * MainActivity, and watch times are read back through the getStudyHistory route after a room is
 * destroyed.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melsatia.zxxx.activity.live.BjLiveActivity;
import com.melsatia.zxxx.activity.live.BjPlaybackActivity;
import com.melsatia.zxxx.activity.main.JumpActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.activity.my.ContractPreviewActivity;
import com.melsatia.zxxx.activity.my.CourseVideoPlayActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.fragment.StudyFragment;
import com.melsatia.zxxx.fragment.StudyLiveFragment;
import com.melsatia.zxxx.fragment.StudyLiveHistoryFragment;
import com.melsatia.zxxx.fragment.ZbzlFrag;
import com.melsatia.zxxx.service.DownloadNoticeService2;
import com.lanririo.mapp.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

/**
 * A 2000dp-tall screen lets each RecyclerView lay out all its rows at once; a row scrolled out of
 * view would have no child view for row() or getChildCount() to find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StudyTest extends AppTestBase {

    /**
     * Gives the label of the row's action button, or null when no row matches, so a condition such
     * as "x".equals(button(...)) stays false instead of throwing while a list is still loading.
     */
    private static String button(RecyclerView rv, String text) {
        View r = row(rv, text);
        return r == null ? null : text(r, R.id.tv_button);
    }

    /** Opens MainActivity's study tab and returns the list of the given sub-tab. */
    private RecyclerView studyTab(Class<? extends Fragment> tab) {
        // Building a new MainActivity on each call makes the lists load again from the server,
        // which is how the tests check that a change was kept there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_study).performClick();
        // Runs the pending tab switch so the study fragment is attached before it is looked up by
        // tag; without this the lookup gives null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment study = main.getSupportFragmentManager().findFragmentByTag(StudyFragment.class.getName());
        ((ViewPager) study.getView().findViewById(R.id.view_pager)).setCurrentItem(tab == StudyLiveFragment.class ? 0 : 1);
        for (Fragment f : study.getChildFragmentManager().getFragments()) {
            // Both sub-tabs use the same list id, so only the fragment's class decides which list
            // is returned.
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_live_history);
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The share of a lesson that user 1's history shows as watched, in percent. */
    private static String watched(String id) throws Exception {
        // Takes the first entry whose id matches and returns its livetime as text, so a value of
        // 23 comes back as "23".
        for (JsonElement e : new JsonParser().parse(http("getStudyHistory?uid=1&projectId=1")).getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("livetime").getAsString();
        }
        throw new AssertionError("no record " + id);
    }

    /** The spinner started (state other than None), then ended by the reply. */
    private static void refreshEnds(SmartRefreshLayout layout) throws Exception {
        // Two waits are needed: a single wait for None would pass at once, before the refresh had
        // started.
        waitFor(() -> layout.getState() != RefreshState.None);
        waitFor(() -> layout.getState() == RefreshState.None);
    }

    @Test
    public void studyTabsListSeededLessonsAndHistory() throws Exception {
        login("1");
        RecyclerView live = studyTab(StudyLiveFragment.class);
        // The lists fill in after the server replies, so each read first waits for a known row.
        waitFor(() -> row(live, "一建法规冲刺班") != null);
        String all = texts(live);
        assertTrue(all, all.indexOf("一建实务精讲班") < all.indexOf("建筑结构直播答疑") && all.contains("一建免费公开课|") && all.contains("推荐学习|"));
        // The button text follows each lesson's state: live now, reminder set, and a free lesson
        // not yet booked.
        assertEquals("正在上课", button(live, "建筑结构直播答疑"));
        assertEquals("取消提醒", button(live, "建筑材料专题直播"));
        assertEquals("立即预约", button(live, "公开课：一建备考规划"));

        RecyclerView history = studyTab(StudyLiveHistoryFragment.class);
        waitFor(() -> history.getChildCount() == 3);
        String h = texts(history);
        // In the seeded history, the recorded lesson 1.1 comes before the two past lives.
        assertTrue(h, h.indexOf("1.1 建筑结构") < h.indexOf("建筑结构直播答疑") && h.indexOf("建筑结构直播答疑") < h.indexOf("开班导学直播"));
        assertTrue(texts(row(history, "开班导学直播")), texts(row(history, "开班导学直播")).contains("观看至23%"));

        // A failed refresh, by the server or the network, ends the spinner and keeps the rows.
        SmartRefreshLayout layout = (SmartRefreshLayout) history.getParent();
        failing("getStudyHistory");
        waitFor(() -> layout.getState() == RefreshState.None); // a refresh starts only from rest
        layout.autoRefresh();
        refreshEnds(layout);
        // Stopping the server with no delay turns the second refresh into a network failure rather
        // than a server error.
        server.stop(0);
        layout.autoRefresh();
        refreshEnds(layout);
        assertEquals(3, history.getChildCount());
    }

    @Test
    public void remindersAndFreeAppointmentsAreKeptByTheServer() throws Exception {
        login("1");
        RecyclerView live = studyTab(StudyLiveFragment.class);
        waitFor(() -> row(live, "建筑材料专题直播") != null);
        // Tapping a lesson whose reminder is set cancels the reminder, so the label turns back to
        // 设置提醒.
        row(live, "建筑材料专题直播").findViewById(R.id.tv_button).performClick();
        waitFor(() -> "设置提醒".equals(button(live, "建筑材料专题直播")));
        row(live, "公开课：一建备考规划").findViewById(R.id.tv_button).performClick();
        waitFor(() -> "已预约".equals(button(live, "公开课：一建备考规划")));
        assertEquals("预约成功", toast());
        // A second tap on the booked lesson before it starts gives the not-started toast at once,
        // with no wait.
        row(live, "公开课：一建备考规划").findViewById(R.id.tv_button).performClick();
        assertEquals("直播尚未开始", toast());

        // The list is reloaded from the server, so these checks show that both changes were kept
        // there.
        RecyclerView again = studyTab(StudyLiveFragment.class);
        waitFor(() -> row(again, "建筑材料专题直播") != null);
        assertEquals("设置提醒", button(again, "建筑材料专题直播"));
        assertEquals("已预约", button(again, "公开课：一建备考规划"));

        login("2"); // has not claimed the free course
        RecyclerView other = studyTab(StudyLiveFragment.class);
        waitFor(() -> row(other, "公开课：一建备考规划") != null);
        row(other, "公开课：一建备考规划").findViewById(R.id.tv_button).performClick();
        // This toast depends on the server's reply, so it is awaited rather than read at once.
        waitFor(() -> "课程未领取".equals(toast()));
    }

    @Test
    public void lessonsAndHistoryEnterTheRooms() throws Exception {
        login("1");
        RecyclerView live = studyTab(StudyLiveFragment.class);
        waitFor(() -> row(live, "建筑结构直播答疑") != null);
        row(live, "建筑结构直播答疑").findViewById(R.id.tv_button).performClick();
        Intent room = waitStarted(BjLiveActivity.class);
        // The live room gets lesson 501 and course 101 as string extras, while the video player
        // below gets int extras.
        assertEquals("501", room.getStringExtra("id"));
        assertEquals("101", room.getStringExtra("courseid"));

        RecyclerView history = studyTab(StudyLiveHistoryFragment.class);
        waitFor(() -> history.getChildCount() == 3);
        // A past live opens the playback room keyed by lives_id; the recorded lesson 1.1 opens the
        // video player instead.
        row(history, "开班导学直播").findViewById(R.id.tv_button).performClick();
        Intent replay = waitStarted(BjPlaybackActivity.class);
        assertEquals("503", replay.getStringExtra("lives_id"));
        assertEquals("101", replay.getStringExtra("courseid"));
        row(history, "1.1 建筑结构").findViewById(R.id.tv_button).performClick();
        Intent video = waitStarted(CourseVideoPlayActivity.class);
        assertEquals(401, video.getIntExtra("id", 0));
        assertEquals(101, video.getIntExtra("parentId", 0));

        // Clearing isLogin in the default MMKV store makes the app treat the user as a guest; the
        // toast and the login screen follow from the tap itself, with no reply awaited.
        MMKV.defaultMMKV().encode("isLogin", false);
        RecyclerView guest = studyTab(StudyLiveFragment.class);
        waitFor(() -> row(guest, "建筑结构直播答疑") != null);
        row(guest, "建筑结构直播答疑").findViewById(R.id.tv_button).performClick();
        assertEquals("请登录后查看！", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void jumpActivityOpensLiveRoomThatRecordsReplayOrSaysReplayNotReady() throws Exception {
        login("1");
        // isLive 1 sends JumpActivity to the live room, and JumpActivity finishes itself.
        Activity jump = Robolectric.buildActivity(JumpActivity.class, jumpIntent("501", 1)).setup().get();
        Intent room = waitStarted(BjLiveActivity.class);
        assertEquals("501", room.getStringExtra("id"));
        assertEquals("101", room.getStringExtra("courseid"));
        assertTrue(jump.isFinishing());
        ActivityController<BjLiveActivity> live = Robolectric.buildActivity(BjLiveActivity.class, room).setup().pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(2)); // in the background
        live.destroy(); // leaving records the watch time
        // Waits until 501 appears before 401 in the reply, because the latest record is listed
        // first.
        waitFor(() -> { String h = http("getStudyHistory?uid=1&projectId=1"); return h.indexOf("\"501\"") < h.indexOf("\"401\""); });
        // 300 s of a 7200 s lesson is 4.17 percent, shown as 4; counting the two hours as well
        // would give 7500 s, over 100 percent.
        assertEquals("4", watched("501")); // the seeded 300 s of 120 min; the time in the background is not counted

        Robolectric.buildActivity(JumpActivity.class, jumpIntent("503", 0)).setup();
        Intent replay = waitStarted(BjPlaybackActivity.class);
        assertEquals("503", replay.getStringExtra("lives_id"));
        assertEquals(1, replay.getIntExtra("recordType", 0));

        Activity notReady = Robolectric.buildActivity(JumpActivity.class, jumpIntent("502", 0)).setup().get();
        // The answer for 502 comes from the server, so the finish is awaited before the toast is
        // read.
        waitFor(notReady::isFinishing);
        assertEquals("回放生成中！", toast());
    }

    /**
     * Every jump uses course 101; isLive is an int extra, 1 for a live and 0 for a replay in these
     * tests.
     */
    private static Intent jumpIntent(String liveId, int isLive) {
        return new Intent(RuntimeEnvironment.getApplication(), JumpActivity.class)
                .putExtra("courseid", "101").putExtra("liveId", liveId).putExtra("isLive", isLive);
    }

    @Test
    public void replayRoomShowsTeacherAndSlidesAndRecordsWatchTime() throws Exception {
        login("1");
        Robolectric.buildActivity(JumpActivity.class, jumpIntent("503", 0)).setup();
        // The room is built from the playback intent that JumpActivity started, so it gets the
        // same extras.
        ActivityController<BjPlaybackActivity> c = Robolectric.buildActivity(BjPlaybackActivity.class, waitStarted(BjPlaybackActivity.class)).setup();
        BjPlaybackActivity room = c.get();
        // The adapter is set once the room's data arrives, so the header and the tabs are read
        // only after that.
        waitFor(() -> room.viewPager.getAdapter() != null);
        assertEquals("开班导学直播", room.tvPlaybackTitle.getText().toString());
        assertEquals("512人正在学习", room.tvPlaybackNumber.getText().toString());
        assertEquals("讲师简介", room.slidingTab.getTitleView(0).getText().toString());
        assertEquals("课件", room.slidingTab.getTitleView(1).getText().toString());
        // The list inside the pager exists only once its page has been created, so it is awaited
        // separately.
        waitFor(() -> room.findViewById(R.id.rl_list) != null);
        assertEquals("李老师", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.rl_list)).getAdapter().getItemCount());

        String before = http("getStudyHistory?uid=1&projectId=1");
        // Before leaving, the recorded lesson 401 is the latest record, ahead of 503.
        assertTrue(before, before.indexOf("\"401\"") < before.indexOf("\"503\""));
        c.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(2)); // in the background
        c.destroy(); // the latest record comes first
        waitFor(() -> { String h = http("getStudyHistory?uid=1&projectId=1"); return h.indexOf("\"503\"") < h.indexOf("\"401\""); });
        // 1260.5 s of a 5400 s lesson is 23.34 percent, shown as 23.
        assertEquals("23", watched("503")); // the seeded 1260.5 s of 90 min; the time in the background is not counted
    }

    @Test
    public void replayRoomHidesItsAppBarInLandscape() throws Exception {
        login("1");
        Robolectric.buildActivity(JumpActivity.class, jumpIntent("503", 0)).setup();
        ActivityController<BjPlaybackActivity> c = Robolectric.buildActivity(BjPlaybackActivity.class, waitStarted(BjPlaybackActivity.class)).setup();
        // +land is added to the current qualifiers, so h2000dp stays; configurationChange then
        // hands the new configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        // c.get() is called again after each change because the controller may have recreated the
        // activity.
        assertEquals(View.GONE, c.get().findViewById(R.id.appbar_layout).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.appbar_layout).getVisibility());
    }

    @Test
    public void studyMaterialDownloadsThenOpens() throws Exception {
        login("1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZbzlFrag frag = new ZbzlFrag();
        // commitNow creates the fragment's view before the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        RecyclerView rv = frag.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 3);
        String name = "网络计划习题.doc";
        // The download is expected under the app's external files folder, with the file's own
        // name.
        File file = new File(host.getExternalFilesDir(""), name);
        assertEquals("下载", button(rv, name));

        row(rv, name).findViewById(R.id.tv_button).performClick();
        waitFor(() -> "下载中".equals(button(rv, name)));
        // Robolectric only records that a service was started; below it is created and given a
        // start command by hand, and that is when the download runs.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadNoticeService2.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadNoticeService2.class, start).create().startCommand(0, 1);
        waitFor(() -> "查看".equals(button(rv, name)));
        assertTrue(file.length() > 0);

        row(rv, name).findViewById(R.id.tv_button).performClick();
        Intent open = nextStarted();
        assertEquals(ContractPreviewActivity.class.getName(), open.getComponent().getClassName());
        // Once the file is downloaded, the button opens the local file in the preview screen
        // instead of downloading again.
        assertEquals(file.getPath(), open.getStringExtra("path"));

        // A failed load-more ends the spinner.
        SmartRefreshLayout layout = frag.getView().findViewById(R.id.refresh);
        failing("getXueXiZiLiao");
        layout.autoLoadMore();
        // Both conditions are awaited together: the no-data toast and the spinner back at rest.
        waitFor(() -> "暂无数据".equals(toast()) && layout.getState() == RefreshState.None);
    }
}
