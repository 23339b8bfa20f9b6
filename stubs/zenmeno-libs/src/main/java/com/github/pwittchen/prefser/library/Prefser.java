/* Stand-in for Prefser (com.github.pwittchen.prefser), which no registry serves: only the members this app calls. */
package com.github.pwittchen.prefser.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Typed values in SharedPreferences: strings and booleans as themselves, anything else as Gson
 * JSON. get answers the default for a key never put (putting null removes the key).
 */
public class Prefser {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public Prefser(Context context) {
        this(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public Prefser(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> classOfT, T defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (classOfT == String.class) {
            return (T) preferences.getString(key, (String) defaultValue);
        }
        if (classOfT == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        }
        return gson.fromJson(preferences.getString(key, null), classOfT);
    }

    public <T> void put(String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
