/*
 * Stand-in for the Flurry analytics agent, an outside service that is not rebuilt here. It keeps
 * one session, and records each event and property to logcat and to the events list, where a run
 * can read them.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a {
    public static final List<String> events = new ArrayList<>();
    private static boolean sessionActive;

    /** Starts a session and tells the listener. */
    public static void a(Context context, b listener) {
        sessionActive = true;
        listener.a();
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
    }

    /** Records a property. */
    public static void a(String key, String value) {
        record(key + "=" + value);
    }

    /** Records an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        record(event + " " + params);
    }

    private static void record(String entry) {
        Log.i("FlurryAgent", entry);
        events.add(entry);
    }
}
