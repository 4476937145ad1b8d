package com.melsatia.zxxx;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.lanririo.mapp.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.yuluzhongde.utillibrary.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import backend.ApiServer;

/**
 * Starts the server replacement in-process on a free port and points the app at it; each test
 * starts as a fresh app (no screens, subscribers or toast throttle left from an earlier test).
 */
public abstract class AppTestBase {

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/");
    }

    @Before
    @After
    public void freshApp() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field toastTime = ToastUtils.class.getDeclaredField("lastToastTime");
        toastTime.setAccessible(true);
        toastTime.set(null, 0L);
        Field open = ActivityUtils.class.getDeclaredField("activities");
        open.setAccessible(true);
        ((List<?>) open.get(ActivityUtils.create())).clear();
    }

    /** Logged in as LoginActivity leaves it (subject 1). */
    protected static void login(String uid) {
        guest();
        MMKV.defaultMMKV().encode("isLogin", true);
        MMKV.defaultMMKV().encode("uid", uid);
    }

    /** A guest who picked subject 1. */
    protected static void guest() {
        MMKV.defaultMMKV().encode("projectid", "1");
        MMKV.defaultMMKV().encode("projectName", "一级建造师");
    }

    /** A tap, then the main looper runs (ButterKnife accepts the next tap only after that). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen built from the intent, once its first replies have arrived. */
    protected static <A extends Activity> A open(Class<A> c, Intent intent) throws Exception {
        A a = Robolectric.buildActivity(c, intent).setup().get();
        waitFor(() -> true);
        return a;
    }

    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A open(Intent intent) throws Exception {
        return (A) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The screen the activity started last, which must be of the class. */
    protected static Intent started(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static <A extends Activity> A next(Activity from, Class<A> c) throws Exception {
        return open(c, started(from, c));
    }

    /** The screen started last by anyone in the app, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent waitStarted(Class<?> screen) throws Exception {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = nextStarted()) != null && got[0].getComponent().getClassName().equals(screen.getName()));
        return got[0];
    }

    /** The text of the view with the id (0: root itself) in an activity or a view. */
    protected static String text(Object root, int id) {
        View v = id == 0 ? (View) root : root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Every text shown under the view, each followed by "|". */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The list itself, or the rv_list in an activity or a view. */
    private static RecyclerView listOf(Object root) {
        return root instanceof RecyclerView ? (RecyclerView) root
                : root instanceof Activity ? ((Activity) root).findViewById(R.id.rv_list) : ((View) root).findViewById(R.id.rv_list);
    }

    /** The row at the position of the list (see listOf), scrolled to. */
    protected static View row(Object list, int pos) throws Exception {
        RecyclerView rv = listOf(list);
        rv.scrollToPosition(pos);
        waitFor(() -> !rv.hasPendingAdapterUpdates() && rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The innermost list row showing the text, or null. */
    protected static View row(View v, String text) {
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return v.getParent() instanceof RecyclerView && ("|" + texts(v)).contains("|" + text + "|") ? v : null;
    }

    /** The rows' data of the list (see listOf). */
    protected static List<?> data(Object list) {
        return ((BaseQuickAdapter<?, ?>) listOf(list).getAdapter()).getData();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server's reply to a GET of the route. */
    protected static String http(String route) throws Exception {
        try (InputStream in = new URL(System.getProperty("api.base.url") + route).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Routes that failing() replaced, with their own handlers. */
    private static final Map<String, ApiServer.Handler> replaced = new HashMap<>();

    /** Until the test ends, the server answers the route with a failure: code 0 and no list. */
    protected static void failing(String route) throws Exception {
        Map<String, ApiServer.Handler> routes = routes();
        if (!replaced.containsKey(route)) replaced.put(route, routes.get(route));
        routes.put(route, q -> new JsonParser().parse("{\"code\":0,\"msg\":\"服务器繁忙\"}"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ApiServer.Handler> routes() throws Exception {
        Field f = ApiServer.class.getDeclaredField("ROUTES");
        f.setAccessible(true);
        return (Map<String, ApiServer.Handler>) f.get(null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        routes().putAll(replaced);
        replaced.clear();
    }

    /** Runs the main looper (and its clock, for delayed refreshes) until the condition holds (the server's replies arrive on a worker thread). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }
}
