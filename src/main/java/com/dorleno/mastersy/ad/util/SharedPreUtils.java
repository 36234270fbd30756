/*
 * A single shared instance reads and writes the private "mastersy" preferences file through the
 * application returned by App.getInstance().
 */
package com.dorleno.mastersy.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorleno.mastersy.App;

/**
 * The app's preferences: unlock flags and settings.
 */
public class SharedPreUtils {

    private static final SharedPreUtils instance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return instance;
    }

    /**
     * The file is looked up on every call rather than held, so App.onCreate must have run before
     * first use, but not before this class is loaded.
     */
    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("mastersy", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background; later reads in this process see the new value
        // at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
