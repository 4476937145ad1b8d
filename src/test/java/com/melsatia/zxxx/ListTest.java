package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanririo.mapp.R;
import com.melsatia.zxxx.activity.forum.ForumUserCentreActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.fragment.ForumFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListTest extends AppTestBase {

    @Test
    public void forumFeedLoadsItsNextPageOnPullUpAndThenEnds() throws Exception {
        login("1");
        // Six more posts give the feed (10 a page) a second page.
        for (int i = 1; i <= 6; i++) http("forumPublish?uid=2&content=post" + i);
        View page = forumPage(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
        RecyclerView feed = page.findViewById(R.id.rv_list);
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        waitFor(() -> data(feed).size() == 10);
        pullUp(layout, feed);
        waitFor(() -> data(feed).size() == 11 && layout.getState() == RefreshState.None);
        pullUp(layout, feed);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()) && layout.getState() == RefreshState.None);
        int shown = ShadowToast.shownToastCount();
        pullUp(layout, feed);
        waitFor(() -> layout.getState() == RefreshState.None);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(11, data(feed).size());
    }

    @Test
    public void followFeedEmptiesOnScreenAfterUnfollowingEveryone() throws Exception {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = forumPage(main, 0);
        RecyclerView feed = page.findViewById(R.id.rv_list);
        waitFor(() -> feed.getChildCount() == 2);
        click(feed.getChildAt(0).findViewById(R.id.iv_head));
        Activity centre = Robolectric.buildActivity(ForumUserCentreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "已关注".equals(text(centre.findViewById(R.id.tv_follow))));
        click(centre.findViewById(R.id.iv_bg));
        waitFor(() -> "关注".equals(text(centre.findViewById(R.id.tv_follow))));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> feed.getChildCount() == 1 && "暂无数据".equals(text(feed.getChildAt(0).findViewById(R.id.tv_empty))));
    }

    @Test
    public void homeAdShowsAgainAfterASubjectWithoutOne() throws Exception {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseQuickAdapter<?, ?> home = (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rl_home_list)).getAdapter();
        waitFor(() -> home.getHeaderLayoutCount() == 1 && home.getHeaderLayout().getChildCount() == 2);
        subject(main, 2); // 消防工程师 has no ad
        waitFor(() -> home.getHeaderLayout().getChildCount() == 1);
        subject(main, 0); // back to 一级建造师
        waitFor(() -> home.getHeaderLayout().getChildCount() == 2);
        assertEquals("领取免费备考资料包", text(home.getHeaderLayout().getChildAt(0).findViewById(R.id.tv_title)));
    }

    @Test
    public void continueWatchingTimeMovesOnAfterMoreWatching() throws Exception {
        login("1");
        http("getRecord?uid=1&livesId=402&seconds=90&recordType=1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup root = main.get().findViewById(R.id.cl_root);
        // The continue-watching bar's time sits just before its play button.
        View time = root.getChildAt(root.indexOfChild(root.findViewById(R.id.iv_play)) - 1);
        waitFor(() -> "上次看到01:30".equals(text(time)));
        http("getRecord?uid=1&livesId=402&seconds=60&recordType=1");
        main.pause().resume();
        waitFor(() -> "上次看到02:30".equals(text(time)));
    }

    /** The forum tab's page (0 关注, 1 推荐) once it is shown. */
    private static View forumPage(MainActivity main, int index) throws Exception {
        click(main.findViewById(R.id.rb_forum));
        Fragment[] forum = new Fragment[1];
        waitFor(() -> (forum[0] = main.getSupportFragmentManager().findFragmentByTag(ForumFragment.class.getName())) != null && forum[0].getView() != null);
        ViewPager pager = forum[0].getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    /** Picks the subject at the row through the picker the home title opens. */
    private static void subject(MainActivity main, int row) throws Exception {
        click(main.findViewById(R.id.tv_project_name));
        Activity select = Robolectric.buildActivity(SelectSubjectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = select.findViewById(R.id.rv_list);
        waitFor(() -> rows.getChildCount() == 4);
        click(rows.getChildAt(row));
        click(select.findViewById(R.id.tv_button));
        waitFor(select::isFinishing);
    }

    /** A finger scrolls the list to its end and drags on upwards. */
    private static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void http(String route) throws Exception {
        try (InputStream in = new URL(System.getProperty("api.base.url") + route).openStream()) {
            in.readAllBytes();
        }
    }
}
