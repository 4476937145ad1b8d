package com.melsatia.zxxx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import android.view.View;

import com.luck.picture.lib.tools.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.yuluzhongde.utillibrary.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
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
        MMKV m = MMKV.defaultMMKV();
        m.encode("isLogin", true);
        m.encode("uid", uid);
        m.encode("projectid", "1");
    }

    /** A tap, then the main looper runs (ButterKnife accepts the next tap only after that). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop(0);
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
