/*
 * Runs a caller's action around an interstitial ad at the point chosen by the subclass's
 * getAdTrigger value, and tells AdManager when the interstitial is handled. showAdThen stores the
 * action, and runPendingAction clears it after running, so one stored action runs at most once. It
 * can run at once, when no ad is loaded, or later from onAdDismissed or onAdCompleted. Subclasses
 * supply loading, readiness and display, and the static fields hold audio state shared by all
 * helpers.
 */
package com.mivorio.dev700274.app749249;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    static AudioItem pendingAudio;
    static boolean awaitingAudio;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if ("".equals(action)) {
                    final String eventType = intent.getStringExtra("");
                    // valueOf throws IllegalArgumentException for a name that is not a constant,
                    // and NullPointerException when the extra is absent.
                    switch (AudioEvents.AudioEventType.valueOf(eventType)) {
                        case Paused:
                            // Captures the paused item only while a wait is open, then closes the
                            // wait, so only the first Paused event is kept.
                            if (awaitingAudio) {
                                pendingAudio = intent.getParcelableExtra("");
                                awaitingAudio = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    boolean adEnabled = true;
    private Runnable pendingAction;

    /**
     * Returns whether an ad was loaded. BEFORE_AD runs the action first, and ON_SHOW or a missing
     * ad runs it now. Any other trigger with a loaded ad waits for a dismiss or complete callback.
     */
    public final boolean showAdThen(Runnable action) {
        pendingAction = action;

        if (getAdTrigger() == InterstitialTrigger.BEFORE_AD) {
            runPendingAction();
            AdManager.onInterstitialHandled();
        }

        boolean loaded = isAdLoaded();
        if (!loaded || (getAdTrigger() == InterstitialTrigger.ON_SHOW)) {
            runPendingAction();
            AdManager.onInterstitialHandled();
        }

        return loaded;
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            // Clearing after run keeps a second trigger from repeating the action.
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected final void onAdDismissed() {
        // ON_COMPLETE also runs the action on dismissal, so closing such an ad early still runs
        // it; AdManager is told in every case.
        if ((getAdTrigger() == InterstitialTrigger.ON_DISMISS) || (getAdTrigger() == InterstitialTrigger.ON_COMPLETE)) {
            runPendingAction();
        }
        AdManager.onInterstitialHandled();
    }

    protected abstract boolean isAdLoaded();

    protected abstract boolean isAdReady();

    protected abstract void loadAd();

    protected final void onAdCompleted() {
        if (getAdTrigger() == InterstitialTrigger.ON_COMPLETE) {
            runPendingAction();
        }
        AdManager.onInterstitialHandled();
    }

    protected void onAdClosed() {
    }

    protected abstract boolean showInterstitial(Activity activity);

    protected abstract int getAdTrigger();
}
