package cn.net.solnoza.study.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; a value is read back with the type of the given default (int or
 * text).
 */
public class SharedPreferencesHelper {

    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).apply();
        } else {
            sp.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
