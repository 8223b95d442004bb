/*
 * Wraps one SharedPreferences file, opened by name in private mode, with typed getters and setters
 * that read and write straight through it. Each write opens its own editor and ends with apply, so
 * the value is visible to the next read at once while the disk write happens in the background.
 * The generic get and put decide the stored type at run time, from the stored value and from the
 * argument's class.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the app.
 */
public class PreferenceStore {
    public SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /** The stored value of the key, or defValue when none is stored. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = preferences.getAll().get(key);
        // Through erasure this cast checks nothing, so a stored Integer read with a String default
        // only fails where the caller uses the result as a String.
        return value == null ? defValue : (T) value;
    }

    /** Stores a Boolean, Integer, Long, Float or (any other value as) String. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }
}
