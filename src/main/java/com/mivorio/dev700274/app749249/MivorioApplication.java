package com.mivorio.dev700274.app749249;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * Holds the running application for code that has no context of its own, and starts the
 * analytics session.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlurryAgent.registerListener(new SessionStartListener());
        FlurryAgent.onStartSession(this);
    }
}
