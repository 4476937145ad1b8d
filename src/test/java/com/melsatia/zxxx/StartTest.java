/*
 * Follows a first start from the launcher to the guide pager and on to login, then starts the
 * launcher again and expects it to go straight to MainActivity. The order matters: the second
 * launch runs only after the guide was skipped, in the same test, so it sees whatever that first
 * run stored.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.melsatia.zxxx.activity.main.GuideActivity;
import com.melsatia.zxxx.activity.main.LauncherActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.lanririo.mapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsGuidePagesAndSkipLeadsToLogin() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself, so Back from the guide does not return to it.
        assertTrue(launcher.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        waitFor(() -> true);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the 4 pages.
        pager.setCurrentItem(3);
        waitFor(() -> true);
        assertEquals(3, pager.getCurrentItem());

        guide.findViewById(R.id.tv_skip).performClick();
        // This reads the guide's own shadow, not the application's, so only what the guide started
        // counts.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
