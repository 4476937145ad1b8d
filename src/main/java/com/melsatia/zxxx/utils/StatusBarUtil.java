/*
 * Static helpers that change an activity's window to colour or clear the system bars, switch the
 * status bar icon shade, and pad title views down past the status bar. Every method edits the
 * given activity's Window or decor view flags in place.
 */
package com.melsatia.zxxx.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar helpers.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        // Alpha 0 keeps the colour unchanged.
        setColor(activity, color, 0);
    }

    /** Colours the status bar; alpha (0-255) darkens the colour. */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent-status flag cleared and the
        // draws-system-bar-backgrounds flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // a is the factor each channel is multiplied by. Alpha 0 gives 1, so the colour is
        // unchanged. Alpha 255 gives 0, which is black. Alpha 51 gives 0.8, so a red of 200
        // becomes 160.
        float a = 1 - alpha / 255f;
        // The result is always fully opaque; the alpha argument only darkens the channels and is
        // never used as transparency.
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORing keeps every other visibility flag the decor view already has.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons, for dark backgrounds. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ANDing with the complement clears only the light-status-bar bit, leaving other flags
        // untouched.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Transparent status bar with the content drawn beneath it. */
    public static void setTransparent(Activity activity) {
        setTransparentForWindow(activity);
    }

    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content lay out under the transparent bar;
        // views that must stay below it can use setTitleBar.
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Transparent navigation bar with the content drawn beneath it. */
    public static void setTransparentForNavigation(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_HIDE_NAVIGATION extends the layout under the navigation bar without hiding the
        // bar itself.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Moves the views below the status bar: adds its height to their top padding (and fixed height). */
    public static void setTitleBar(Activity activity, View... views) {
        int statusBarHeight = getStatusBarHeight(activity);
        for (View view : views) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only fixed heights grow. MATCH_PARENT and WRAP_CONTENT are negative constants and
            // are skipped. For a wrap-content view the added top padding already makes it taller.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimen by name; when it is not found, the id is 0 and no offset is
        // added.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
