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

    /** Stores a String, Integer, Long, Float or Boolean under its own type. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    /** Reads the value stored under the key, of the default's type. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        if (defValue instanceof Boolean) return (T) (Boolean) preferences.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Integer) return (T) (Integer) preferences.getInt(key, (Integer) defValue);
        if (defValue instanceof Long) return (T) (Long) preferences.getLong(key, (Long) defValue);
        if (defValue instanceof Float) return (T) (Float) preferences.getFloat(key, (Float) defValue);
        return (T) preferences.getString(key, defValue == null ? null : defValue.toString());
    }
}
