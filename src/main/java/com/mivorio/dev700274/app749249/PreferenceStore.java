/*
 * Builds one wrapper around the default shared preferences on the first request and returns that
 * same object afterwards.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences, one instance for the whole process.
 */
final class PreferenceStore {
    private static PreferenceStore instance;

    final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the process-wide instance
            // does not hold on to a finished activity.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }
}
