/*
 * Stores and reads string settings in the app's default shared preferences, with the App singleton
 * as context. Booleans are kept as strings and parsed on read, and each write or removal is
 * applied asynchronously.
 */
package com.melvavex.dictionary.helpers;

import android.preference.PreferenceManager;

import com.melvavex.dictionary.App;

public class PrefUtil {
    public static final String PREF_AD_SHOW_COUNT = "ad_show_count";
    public static final String PREF_RECENT = "recent";
    public static final String PREF_CURRENT_DATA_VERSION = "current_data_version";
    public static final String PREF_HAS_UPLOADED_ADDED_WORDS = "has_uploaded_added_words";

    public static void put(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(
                key, value).apply();
    }

    public static String get(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance())
                .getString(key, defValue);
    }

    /**
     * Only a stored value equal to "true", ignoring case, yields true; a missing key falls back to
     * defVal through its string form.
     */
    public static boolean getBoolVal(String key, boolean defVal) {
        return Boolean.parseBoolean(get(key, String.valueOf(defVal)));
    }

    /**
     * Each key gets its own editor and apply call.
     */
    public static void remove(String... keys) {
        if (keys.length > 0) {
            for (String key: keys) {
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().remove(
                        key).apply();
            }
        }
    }
}
