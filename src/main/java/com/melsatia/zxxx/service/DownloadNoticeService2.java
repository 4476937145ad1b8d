/*
 * Runs each download request on its own background thread. startService packs the url and file
 * name into the intent, and onStartCommand resolves the target in the app's external files
 * directory. download streams the HTTP body into a ".part" file and renames it into place.
 * DownloadSuccess is posted on the default EventBus only when download returns true. Each thread
 * then stops the service with its own start id.
 */
package com.melsatia.zxxx.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.melsatia.zxxx.bean.DownloadSuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads a study file to getExternalFilesDir("")/name and posts DownloadSuccess when it is
 * there.
 */
public class DownloadNoticeService2 extends Service {

    /**
     * One client is shared by every download thread of this service instance.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static void startService(Context context, String url, String name) {
        Intent intent = new Intent(context, DownloadNoticeService2.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries nothing to download, so only this start id is released.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        File target = new File(getExternalFilesDir(""), intent.getStringExtra("name"));
        // execute() blocks until the response arrives, so the work runs off the main thread that
        // onStartCommand is called on.
        new Thread(() -> {
            if (download(url, target)) {
                EventBus.getDefault().post(new DownloadSuccess());
            }
            // stopSelf(startId) stops the service only when this is the latest start request, so a
            // download finishing early does not stop a newer request.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /** Writes to a temporary file first, so the target only exists once complete. */
    private boolean download(String url, File target) {
        File part = new File(target.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body returns false before any ".part" file is created.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The rename result becomes the return value, so no event is posted if the rename
            // fails.
            return part.renameTo(target);
        } catch (Exception e) {
            Log.e("DownloadNoticeService2", "download failed: " + url, e);
            // Removes a partly written file after a network or I/O exception; delete does nothing
            // if the file was never created.
            part.delete();
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null refuses binding.
        return null;
    }
}
