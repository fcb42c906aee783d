/*
 * Wraps one private SharedPreferences file of the application, opened through App's instance:
 * "sp_store" unless another name is given. Strings and ints are written with apply, and strings
 * are read back with a default. Each getInstance call builds a new wrapper.
 */
package common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vr9.cv62.tvl.application.App;

/**
 * Small wrapper over one SharedPreferences file of the application.
 */
public class SpStore {
    public static final String DEFAULT_FILE = "sp_store";

    public final SharedPreferences sp;

    public SpStore(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SpStore getInstance() {
        return getInstance(DEFAULT_FILE);
    }

    public static SpStore getInstance(String file) {
        return new SpStore(App.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new string,
        // but the disk write may still be pending.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Stored as an int, so getSharedPreferences(file).getInt reads it back.
     */
    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
