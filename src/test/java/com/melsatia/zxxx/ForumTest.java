/*
 * Drives the forum inside MainActivity, and the forum screens it opens, in Robolectric against
 * AppTestBase's in-process server. It covers the recommended and follow feeds, likes, search and
 * its history, user centres and following, publishing, paging and failure handling. openForum
 * builds MainActivity, opens the forum tab and stores the activity in main, which forumFragment
 * and tab read, so it must run before either. Many checks compare screen text with what the server
 * reports over http(), and pullUp and refresh drive SmartRefreshLayout and wait for it to come
 * back to rest.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanririo.mapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsatia.zxxx.activity.forum.*;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.fragment.*;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ForumTest extends AppTestBase {

    /**
     * Contents of the first and second posts of the recommended feed: P5 heads it and P4 follows,
     * and serverLikes reads their counts as ids 5 and 4.
     */
    private static final String P4 = "网络计划总时差与自由时差的区别整理。", P5 = "打卡第3天，真题错题整理完毕。";
    /**
     * Set by each openForum call; forumFragment and tab read it, and a later openForum replaces
     * it.
     */
    private MainActivity main;

    @Test
    public void guestSeesRecommendedFeedAndLoginPrompts() throws Exception {
        // No login here, so the feed is seen as a guest: 5 posts with P5 first.
        RecyclerView feed = openForum(ForumContentFragment.class);
        assertEquals(5, data(feed).size());
        assertEquals(P5, text(row(feed, 0), R.id.tv_content));
        assertEquals("张同学", text(row(feed, 0), R.id.tv_name));
        View forum = forumFragment().getView();
        assertEquals(View.VISIBLE, forum.findViewById(R.id.sliding_tab).getVisibility());
        assertEquals("登录后查看关注内容！", text(tab(ForumFollowFragment.class).getView(), R.id.tv_empty));

        // Each guest action brings up a login dialog instead of acting; dialogMessage dismisses it
        // after reading, and the like count stays at 0.
        click(row(feed, 0).findViewById(R.id.tv_like));
        assertEquals("登录之后查看更多内容！", dialogMessage());
        assertEquals("赞 0", text(row(feed, 0), R.id.tv_like));
        click(forum.findViewById(R.id.bt_add));
        assertEquals("请登录后发布学长说！", dialogMessage());
        click(forum.findViewById(R.id.iv_message));
        assertEquals("登录之后查看更多内容！", dialogMessage());
    }

    @Test
    public void likeChangesCountOnScreenAndOnServer() throws Exception {
        login("1");
        RecyclerView feed = openForum(ForumContentFragment.class);
        // The count changes on screen at once; the server's count for post 5 is polled because the
        // request completes on a worker thread.
        click(row(feed, 0).findViewById(R.id.tv_like));
        assertEquals("赞 1", text(row(feed, 0), R.id.tv_like));
        waitFor(() -> "1".equals(serverLikes("5")));
        // The refresh reloads the feed from the server, so 赞 1 afterwards shows the like was
        // stored and not only drawn.
        refresh(tab(ForumContentFragment.class).getView());
        assertEquals("赞 1", text(row(feed, 0), R.id.tv_like));

        click(row(feed, 0).findViewById(R.id.tv_like));
        assertEquals("赞 0", text(row(feed, 0), R.id.tv_like));
        waitFor(() -> "0".equals(serverLikes("5")));
    }

    @Test
    public void likeInPostDetailsReachesFeedAndSearchResults() throws Exception {
        login("1");
        RecyclerView feed = openForum(ForumContentFragment.class);
        // A search-result screen for 网络 stays open beside the feed so a like made elsewhere can be
        // checked in both lists.
        RecyclerView found = open(ForumSearchResultActivity.class, new Intent().putExtra("keyword", "网络").putExtra("status", 1)).findViewById(R.id.rv_list);
        waitFor(() -> data(found).size() == 1);
        click(row(feed, 1));
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity details = open(ForumContentDetailsActivity.class, next);
        assertEquals(P4, text(details, R.id.tv_content));
        // Post 4 starts at 2 likes and the tap takes one back, so the count drops to 1 on the
        // details screen, the feed row, the search result and the server.
        assertEquals("赞 2", text(details, R.id.tv_like));
        click(details.findViewById(R.id.tv_like));
        waitFor(() -> "赞 1".equals(text(details, R.id.tv_like)));
        waitFor(() -> "赞 1".equals(text(row(feed, 1), R.id.tv_like)) && "赞 1".equals(text(row(found, 0), R.id.tv_like)));
        assertEquals("1", serverLikes("4"));
    }

    @Test
    public void searchByKeywordAndByTag() throws Exception {
        login("1");
        openForum(ForumContentFragment.class);
        // Logged in, iv_message opens ForumSearchActivity rather than a login dialog.
        click(forumFragment().getView().findViewById(R.id.iv_message));
        Activity search = open(ForumSearchActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView history = search.findViewById(R.id.rcv_search_log), tags = search.findViewById(R.id.rl_hot_search);
        // History and hot tags load separately, so both sizes are awaited together.
        waitFor(() -> data(history).size() == 2 && data(tags).size() == 3);
        assertEquals("真题", text(row(history, 0), R.id.item_search_msg));

        EditText box = search.findViewById(R.id.et_search);
        box.setText("真题");
        // With text in the box, tv_search reads 搜索; tapping it clears the box and opens the
        // results for the keyword, 3 posts with P5 first.
        assertEquals("搜索", text(search, R.id.tv_search));
        click(search.findViewById(R.id.tv_search));
        assertEquals("", box.getText().toString());
        Intent next = shadowOf(search).getNextStartedActivity();
        RecyclerView found = open(ForumSearchResultActivity.class, next).findViewById(R.id.rv_list);
        waitFor(() -> data(found).size() == 3);
        assertEquals(P5, text(row(found, 0), R.id.tv_content));

        // A hot tag opens the same results screen filtered by tag: 真题讨论 finds 2 posts, P4 first.
        assertEquals("真题讨论", text(row(tags, 1), R.id.tv_name));
        click(row(tags, 1));
        next = shadowOf(search).getNextStartedActivity();
        RecyclerView tagged = open(ForumSearchResultActivity.class, next).findViewById(R.id.rv_list);
        waitFor(() -> data(tagged).size() == 2);
        assertEquals(P4, text(row(tagged, 0), R.id.tv_content));
    }

    @Test
    public void deleteHistoryEntriesAndEmptySearch() throws Exception {
        login("1");
        // The screen is only created and started, so the history loaded during creation is seen
        // before onResume loads it again; deleting before that second load lands could have it
        // refill the list.
        ActivityController<ForumSearchActivity> opening = Robolectric.buildActivity(ForumSearchActivity.class, new Intent()).create().start();
        Activity search = opening.get();
        RecyclerView history = search.findViewById(R.id.rcv_search_log);
        waitFor(() -> data(history).size() == 2); // initData's load
        // The first item object is kept so the reload is recognised by identity, since onResume's
        // load puts new objects in the list.
        Object first = data(history).get(0);
        opening.postCreate(null).resume().visible().topActivityResumed(true);
        waitFor(() -> data(history).get(0) != first); // onResume's load: the opening loads are in
        // Each delete goes to the server and the list shrinks only when the reply arrives; after
        // the last one the empty hint shows.
        click(row(history, 0).findViewById(R.id.item_search_delete));
        waitFor(() -> data(history).size() == 1);
        assertEquals("打卡", text(row(history, 0), R.id.item_search_msg));
        click(row(history, 0).findViewById(R.id.item_search_delete));
        waitFor(() -> data(history).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_empty).getVisibility());

        // A fresh search screen still shows no history, so the deletions were kept by the server.
        Activity again = open(ForumSearchActivity.class, new Intent());
        waitFor(() -> data(again.findViewById(R.id.rl_hot_search)).size() == 3);
        assertTrue(data(again.findViewById(R.id.rcv_search_log)).isEmpty());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_search_empty).getVisibility());
        // With an empty box the first tap only toasts and starts nothing, and the second closes
        // the screen; click() runs the looper between taps so the debounce does not drop the
        // second one.
        click(again.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", toast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        click(again.findViewById(R.id.tv_search));
        assertTrue(again.isFinishing());
    }

    @Test
    public void followAnotherUserFromAPost() throws Exception {
        login("1");
        RecyclerView feed = openForum(ForumContentFragment.class);
        // The avatar on the third post opens its author's centre with user id 3 as a string extra.
        click(row(feed, 2).findViewById(R.id.iv_head));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("id"));
        Activity centre = open(ForumUserCentreActivity.class, next);
        waitFor(() -> "王五".equals(text(centre, R.id.tv_name)));
        assertEquals("关注", text(centre, R.id.tv_follow));
        assertEquals("简介：该用户什么都没写...", text(centre, R.id.tv_introduce));
        // Another user's centre shows the follow controls; tapping iv_bg follows, and the label
        // changes once the server replies.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_add).getVisibility());
        click(centre.findViewById(R.id.iv_bg));
        waitFor(() -> "已关注".equals(text(centre, R.id.tv_follow)));

        // Reopening from the same intent reloads the centre, which now reports the follow and one
        // fan.
        Activity later = open(ForumUserCentreActivity.class, next);
        waitFor(() -> "已关注".equals(text(later, R.id.tv_follow)));
        assertEquals("1", text(later, R.id.tv_fans_number));
        ((ViewPager) forumFragment().getView().findViewById(R.id.view_pager)).setCurrentItem(0);
        waitFor(() -> data(tab(ForumFollowFragment.class).getView().findViewById(R.id.rv_list)).size() == 3);

        // On one's own centre, id 1 matching the login, the follow controls are hidden.
        Activity own = open(ForumUserCentreActivity.class, new Intent().putExtra("id", "1"));
        waitFor(() -> "张同学".equals(text(own, R.id.tv_name)));
        assertEquals(View.GONE, own.findViewById(R.id.iv_bg).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void centreTabsAndFansList() throws Exception {
        login("1");
        Activity centre = open(ForumUserCentreActivity.class, new Intent().putExtra("id", "2"));
        ViewPager pager = centre.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        // Titles carry counts; for user 2 that is 2 posts, 1 favourite and 1 like, and each page's
        // list is checked for that many rows (n) and its first post.
        String[] titles = {"动态 2", "收藏 1", "点赞 1"}, firstPosts = {P4, P5, "今天刷完第一章真题，正确率80%，继续打卡！"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            pager.setCurrentItem(i);
            RecyclerView list = pageList(pager, i);
            int n = i == 0 ? 2 : 1;
            waitFor(() -> data(list).size() == n);
            assertEquals(firstPosts[i], text(row(list, 0), R.id.tv_content));
        }

        // The fan count opens the follow lists with page 1 as an int extra; that page shows first
        // and lists 张同学 as the only fan.
        click(centre.findViewById(R.id.tv_fans_number));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("page", 0));
        ViewPager lists = open(ForumUserFollowActivity.class, next).findViewById(R.id.view_pager);
        assertEquals(1, lists.getCurrentItem());
        RecyclerView fans = pageList(lists, 1);
        waitFor(() -> data(fans).size() == 1);
        assertEquals("张同学", text(row(fans, 0), R.id.tv_name));
    }

    @Test
    public void publishPostShowsInFeedAfterRefresh() throws Exception {
        login("1");
        RecyclerView feed = openForum(ForumContentFragment.class);
        click(forumFragment().getView().findViewById(R.id.bt_add));
        Activity publish = open(PublishForumActivity.class, shadowOf(main).getNextStartedActivity());
        // Publishing with no text is refused with a toast and the screen stays open.
        click(publish.findViewById(R.id.tv_publish));
        assertEquals("请输入内容", toast());

        // The image button starts the picture selector; its result is handed back with two picked
        // images whose compressed paths are set, and the image grid then holds 2 items.
        click(publish.findViewById(R.id.tv_add_img));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        LocalMedia p1 = new LocalMedia(), p2 = new LocalMedia();
        p1.setCompressPath("/sdcard/p1.png");
        p2.setCompressPath("/sdcard/p2.png");
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(p1, p2))));
        assertEquals(2, data(publish.findViewById(R.id.rv_img)).size());
        ((EditText) publish.findViewById(R.id.et_content)).setText("新帖：今天学完第二章");
        // A successful publish finishes the screen; isFinishing is polled because the reply
        // arrives on a worker thread.
        click(publish.findViewById(R.id.tv_publish));
        waitFor(publish::isFinishing);
        assertEquals("发布成功", toast());

        // After a refresh the new post heads the feed and its row shows an image.
        refresh(tab(ForumContentFragment.class).getView());
        assertEquals("新帖：今天学完第二章", text(row(feed, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.iv_img).getVisibility());
    }

    @Test
    public void feedLoadsItsNextPageOnPullUpAndThenEnds() throws Exception {
        login("1");
        // Six posts by user 2 go in through the server's GET route, after which the feed holds 11:
        // 10 fill the first page, 1 comes on the second and a third has none.
        for (int i = 1; i <= 6; i++) http("forumPublish?uid=2&content=post" + i); // a second page (10 a page)
        RecyclerView feed = openForum(ForumContentFragment.class);
        SmartRefreshLayout layout = tab(ForumContentFragment.class).getView().findViewById(R.id.refreshLayout);
        waitFor(() -> data(feed).size() == 10);
        pullUp(layout, feed);
        waitFor(() -> data(feed).size() == 11 && layout.getState() == RefreshState.None);
        // The second pull finds nothing, toasts 暂无数据 and leaves 11 rows.
        pullUp(layout, feed);
        waitFor(() -> "暂无数据".equals(toast()) && layout.getState() == RefreshState.None);
        // A third pull must come back to rest with no further toast or rows; the toast count is
        // taken first to compare.
        int shown = ShadowToast.shownToastCount();
        pullUp(layout, feed);
        waitFor(() -> layout.getState() == RefreshState.None);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(11, data(feed).size());
    }

    /** The forum's follow page, turned to from the recommended feed. */
    private View followPage() throws Exception {
        // The forum opens on the recommended feed, waiting for its rows, and is then turned to
        // page 0, the follow feed.
        openForum(ForumContentFragment.class);
        ((ViewPager) forumFragment().getView().findViewById(R.id.view_pager)).setCurrentItem(0);
        return tab(ForumFollowFragment.class).getView();
    }

    @Test
    public void followFeedEmptiesOnScreenAfterUnfollowingEveryone() throws Exception {
        login("1");
        View page = followPage();
        RecyclerView feed = page.findViewById(R.id.rv_list);
        // getChildCount counts views on screen: 2 post rows here, later a single child once the
        // empty view replaces them.
        waitFor(() -> feed.getChildCount() == 2);
        // User 1 already follows this author, so the centre opens as 已关注 and tapping iv_bg
        // unfollows.
        click(feed.getChildAt(0).findViewById(R.id.iv_head));
        Activity centre = open(ForumUserCentreActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> "已关注".equals(text(centre, R.id.tv_follow)));
        click(centre.findViewById(R.id.iv_bg));
        waitFor(() -> "关注".equals(text(centre, R.id.tv_follow)));
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        waitFor(() -> layout.getState() == RefreshState.None); // a refresh starts only from rest
        // Reloaded with nobody followed, the follow feed shows the 暂无数据 empty view as its only
        // child.
        layout.autoRefresh();
        waitFor(() -> feed.getChildCount() == 1 && "暂无数据".equals(text(feed.getChildAt(0), R.id.tv_empty)));
    }

    @Test
    public void feedShowsItsEmptyViewWhenTheServerFails() throws Exception {
        // Before any screen opens, forumList is set to answer code 0 with 服务器繁忙; failing() keeps
        // the real handler until stopServer restores it.
        failing("forumList");
        // The forum opens on the follow tab because openForum waits for rows only on the
        // recommended tab, which here never gets any.
        openForum(ForumFollowFragment.class);
        waitFor(() -> tab(ForumContentFragment.class) != null);
        RecyclerView feed = tab(ForumContentFragment.class).getView().findViewById(R.id.rv_list);
        // The adapter's empty layout must show; its first child holds the 暂无数据 text.
        View empty = ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getEmptyLayout().getChildAt(0);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(empty, R.id.tv_empty));
    }

    @Test
    public void followFeedEmptiesOnScreenOnNetworkError() throws Exception {
        login("1");
        View page = followPage();
        RecyclerView feed = page.findViewById(R.id.rv_list);
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        waitFor(() -> feed.getChildCount() == 2 && layout.getState() == RefreshState.None);
        // With the server stopped the refresh fails at the network level, which shows a different
        // empty text from a code-0 reply.
        server.stop(0);
        layout.autoRefresh();
        waitFor(() -> feed.getChildCount() == 1 && "没有关注任何好友".equals(text(feed.getChildAt(0), R.id.tv_empty)));
    }

    @Test
    public void searchResultsStopSpinningOnFailure() throws Exception {
        login("1");
        // A keyword with no matches ends with the not-found text and the layout at rest, not
        // spinning.
        Activity none = open(ForumSearchResultActivity.class, new Intent().putExtra("keyword", "没有的词").putExtra("status", 1));
        SmartRefreshLayout noneLayout = none.findViewById(R.id.refreshLayout);
        waitFor(() -> "没有找到相关内容".equals(text(none, R.id.tv_empty)) && noneLayout.getState() == RefreshState.None);

        Activity found = open(ForumSearchResultActivity.class, new Intent().putExtra("keyword", "真题").putExtra("status", 1));
        RecyclerView list = found.findViewById(R.id.rv_list);
        SmartRefreshLayout layout = found.findViewById(R.id.refreshLayout);
        waitFor(() -> data(list).size() == 3 && layout.getState() == RefreshState.None);
        // The search route fails only after the first 3 rows have loaded, so the pull-up's load
        // gets the code-0 reply: its message appears in the empty layout, the layout rests and the
        // 3 rows stay.
        failing("forumSearchList");
        pullUp(layout, list);
        View empty = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyLayout();
        waitFor(() -> "服务器繁忙".equals(text(empty, R.id.tv_empty)) && layout.getState() == RefreshState.None);
        assertEquals(3, data(list).size());
    }

    /** A finger scrolls the list to its end and drags on upwards. */
    private static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        // Scrolling to the last item first makes the drag start at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 pixels above the bottom edge at the horizontal centre, moves up 40
        // pixels every 16 ms for 10 steps and lifts at 200 ms, 400 pixels higher; in a
        // 1000-pixel-tall layout it goes from y 990 to y 590.
        int x = layout.getWidth() / 2, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // One looper pass lets the layout act on the lift; callers then wait for the load and the
        // state to settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main screen → forum tab; waits for the tab (and the recommended feed). */
    private RecyclerView openForum(Class<? extends Fragment> tabClass) throws Exception {
        // Each call builds a new MainActivity and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_forum));
        // The forum fragment and its tab appear only after the tab switch, so both are awaited.
        waitFor(() -> forumFragment() != null && tab(tabClass) != null);
        RecyclerView list = tab(tabClass).getView().findViewById(R.id.rv_list);
        if (tabClass == ForumContentFragment.class) waitFor(() -> !data(list).isEmpty());
        return list;
    }

    private Fragment forumFragment() {
        // Found by a tag equal to its class name; null until the forum tab has been opened.
        return main.getSupportFragmentManager().findFragmentByTag(ForumFragment.class.getName());
    }

    private Fragment tab(Class<? extends Fragment> c) {
        // The first child fragment of the class, or null while the forum has not created it.
        for (Fragment f : forumFragment().getChildFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        return null;
    }

    private static RecyclerView pageList(ViewPager pager, int i) throws Exception {
        // instantiateItem hands back the page's fragment; its view can come later, so it is
        // awaited before the list is taken.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        waitFor(() -> f.getView() != null);
        return f.getView().findViewById(R.id.rv_list);
    }

    /** Pull to refresh; waits for new rows. */
    private static void refresh(View page) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The first row's object is kept to spot the reload by identity, so the list needs at
        // least one row; the wait relies on the reload putting a new object in front even when the
        // posts are the same.
        Object first = data(list).get(0);
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        waitFor(() -> layout.getState() == RefreshState.None); // a refresh starts only from rest
        layout.autoRefresh();
        // Pending adapter updates are awaited too, so row() reads views that already show the new
        // data.
        waitFor(() -> data(list).get(0) != first && !list.hasPendingAdapterUpdates());
    }

    private static String dialogMessage() {
        // Reads the newest dialog's standard message view; the dialog is dismissed first, and its
        // views still hold the text.
        Dialog d = ShadowDialog.getLatestDialog();
        d.dismiss();
        return text(d.getWindow().getDecorView(), android.R.id.message);
    }

    /** A post's like count on the server. */
    private static String serverLikes(String postId) throws Exception {
        // Searches user 1's forumList reply for the quoted id, then, with no closing brace
        // between, the quoted digits of articlepraisenum; the quote after the id keeps 5 from
        // matching 50, so "id":"5",…,"articlepraisenum":"1" gives "1", and no match gives null.
        Matcher m = Pattern.compile("\"id\":\"" + postId + "\"[^}]*?\"articlepraisenum\":\"(\\d+)\"").matcher(http("forumList?uid=1"));
        return m.find() ? m.group(1) : null;
    }
}
