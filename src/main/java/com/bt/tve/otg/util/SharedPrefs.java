package com.bt.tve.otg.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file of its own for the subclass, kept apart from the app settings (which are
 * backed up).
 */
public class SharedPrefs {

    private final SharedPreferences preferences;

    public SharedPrefs(final Context context) {
        preferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    public String getString(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean setString(final String key, final String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
