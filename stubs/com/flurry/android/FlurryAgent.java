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

public final class FlurryAgent {
    public static final List<String> events = new ArrayList<>();
    private static final List<FlurryAgentListener> listeners = new ArrayList<>();
    private static boolean sessionActive;

    /** Tells the listener of each session that starts. */
    public static void registerListener(FlurryAgentListener listener) {
        listeners.add(listener);
    }

    /** Starts a session and tells the listeners. */
    public static void onStartSession(Context context) {
        sessionActive = true;
        for (FlurryAgentListener listener : listeners) {
            listener.onSessionStarted();
        }
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }

    /** Records a property. */
    public static void addSessionProperty(String key, String value) {
        record(key + "=" + value);
    }

    /** Records an event with its parameters. */
    public static void logEvent(String event, Map<String, String> params) {
        record(event + " " + params);
    }

    private static void record(String entry) {
        Log.i("FlurryAgent", entry);
        events.add(entry);
    }
}
