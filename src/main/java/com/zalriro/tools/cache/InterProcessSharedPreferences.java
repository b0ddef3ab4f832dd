/*
 * Wraps one named preferences file and fetches it again on every call instead of caching it. Each
 * put or remove uses commit, so the change is on disk before the call returns. getInstance keeps
 * the application context, so an instance never holds the activity that asked for it.
 */
package com.zalriro.tools.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that the app's processes share: each call opens them in multi-process mode, so a
 * value another process wrote is read.
 */
public class InterProcessSharedPreferences {
    private static final String NAME = "inter_process";
    private final Context context;

    private InterProcessSharedPreferences(Context context) {
        this.context = context;
    }

    public static InterProcessSharedPreferences getInstance(Context context) {
        return new InterProcessSharedPreferences(context.getApplicationContext());
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences preferences() {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public void putString(String key, String value) {
        // commit writes to disk on the calling thread before it returns.
        preferences().edit().putString(key, value).commit();
    }

    /**
     * defValue is returned when the key is missing. A key stored as another type, such as a string
     * from putString, makes getLong throw ClassCastException.
     */
    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void remove(String key) {
        preferences().edit().remove(key).commit();
    }
}
