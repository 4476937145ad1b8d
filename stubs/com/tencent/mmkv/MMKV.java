package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV: the served artifacts carry only native libmmkv.so, which cannot load here.
 * A key-value store kept in the application's SharedPreferences file "mmkv.default". The app never
 * calls MMKV.initialize(Context), so the application is taken from the running ActivityThread.
 * Values are stored as text, so a boolean reads back with getString too.
 */
public class MMKV {
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MMKV defaultMMKV() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MMKV needs a running application", e);
        }
        return new MMKV(app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return encode(key, String.valueOf(value));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = prefs.getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
