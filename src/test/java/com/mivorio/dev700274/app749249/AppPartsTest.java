/*
 * Robolectric tests of the analytics log, the ad switch, when interstitial actions run, and the
 * audio pause receiver. The analytics test reads FlurryAgent.events, a list of logged strings that
 * grows through the run, and checks its tail after each step. The interstitial test drives a small
 * InterstitialHelperBase subclass whose ad is either loaded or not, and counts how often the
 * action runs.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Analytics through the Flurry stand-in, and the ads plumbing with no ad network.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
    private static final String PACKAGE = "com.mivorio.dev700274.app749249";

    @Test
    public void theAppStartAndEachScreenAreLogged() {
        final List<String> events = FlurryAgent.events;
        // The application started before the test, so the list already ends with the package
        // parameter and the app_launch event logged at that start.
        assertEquals("package_name=" + PACKAGE, events.get(events.size() - 2));
        assertEquals("app_launch {package_name=" + PACKAGE + "}", events.get(events.size() - 1));
        assertTrue(AnalyticsHelper.isSessionActive());

        // setup takes each screen through onCreate, which sends a page view. The pattern checks
        // only its activity_type value.
        Robolectric.buildActivity(Gallery129516.class).setup();
        assertTrue(events.get(events.size() - 1).matches("page_view \\{.*activity_type=Photo Index.*\\}"));
        Robolectric.buildActivity(Gallery129516_Content.class).setup();
        // [,}] ends the match at the end of the value, so a Photo Index view cannot pass for
        // Photo.
        assertTrue(events.get(events.size() - 1).matches("page_view \\{.*activity_type=Photo[,}].*"));
        AnalyticsHelper.logBannerAd();
        assertEquals("banner_ad {package_name=" + PACKAGE + "}", events.get(events.size() - 1));

        AnalyticsHelper.endSession();
        assertFalse(AnalyticsHelper.isSessionActive());
        // Once the session has ended, logging calls are dropped, so this count must not grow.
        final int logged = events.size();
        AnalyticsHelper.sendPageView("Photo");
        AnalyticsHelper.logBannerAd();
        assertEquals(logged, events.size());
    }

    @Test
    public void noAdNetworkMeansNoAds() {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertFalse(new AdController().isEnabled(activity, "none"));
        assertTrue(new AdController().isEnabled(activity, "admob"));
    }

    @Test
    public void interstitialActionsRunOncePerTheirTrigger() {
        final int[] runs = new int[1];
        final Runnable action = () -> runs[0]++;
        // The counter is static and outlives single tests, so the final check is measured from its
        // value here, not from zero.
        final int handled = AdManager.interstitialsHandled;
        // trigger, ad loaded: runs after showAdThen, after onAdCompleted, after onAdDismissed
        final int[][] table = {
                {InterstitialTrigger.BEFORE_AD, 1, 1, 1, 1},
                {InterstitialTrigger.ON_SHOW, 1, 1, 1, 1},
                {InterstitialTrigger.ON_DISMISS, 1, 0, 0, 1},
                {InterstitialTrigger.ON_COMPLETE, 1, 0, 1, 1},
                {InterstitialTrigger.ON_DISMISS, 0, 1, 1, 1},
        };
        for (int[] row : table) {
            runs[0] = 0;
            final Interstitial helper = new Interstitial(row[0], row[1] == 1);
            // showAdThen reports whether the ad was shown, which for this helper is whether it is
            // loaded. In the last row nothing is loaded, so the action runs at once even though
            // the trigger is ON_DISMISS.
            assertEquals(row[1] == 1, helper.showAdThen(action));
            assertEquals(row[2], runs[0]);
            helper.onAdCompleted();
            assertEquals(row[3], runs[0]);
            helper.onAdDismissed();
            assertEquals(row[4], runs[0]);
        }
        // Each action run at once by showAdThen is told, then each completion and each dismissal.
        assertEquals(handled + 3 + 10, AdManager.interstitialsHandled);
    }

    @Test
    public void aPausedEventIsTakenOnlyWhileAwaited() {
        // pendingAudio and awaitingAudio are static fields, set directly so the receiver can be
        // checked from both starting states.
        final InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // The extra's value is the AudioEventType name Paused.
        final Intent paused = new Intent("").putExtra("", "Paused");
        final AudioItem earlier = new AudioItem();
        InterstitialHelperBase.pendingAudio = earlier;
        InterstitialHelperBase.awaitingAudio = false;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // While nothing is awaited, the receiver leaves the earlier pending item in place.
        assertSame(earlier, InterstitialHelperBase.pendingAudio);

        InterstitialHelperBase.awaitingAudio = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // While awaited, the paused event is taken and the flag cleared, so a further pause meets
        // the case checked first.
        assertFalse(InterstitialHelperBase.awaitingAudio);
    }

    /** An interstitial of a given trigger whose ad is loaded or not. */
    static final class Interstitial extends InterstitialHelperBase {
        /**
         * trigger answers getAdTrigger. loaded answers isAdLoaded, isAdReady and showInterstitial,
         * so one flag means an ad that is ready and shown.
         */
        private final int trigger;
        private final boolean loaded;

        Interstitial(int trigger, boolean loaded) {
            this.trigger = trigger;
            this.loaded = loaded;
        }

        @Override protected boolean isAdLoaded() { return loaded; }
        @Override protected boolean isAdReady() { return loaded; }
        /**
         * Loading does nothing, so the ad's state stays the same for the whole row.
         */
        @Override protected void loadAd() { }
        @Override protected boolean showInterstitial(Activity activity) { return loaded; }
        @Override protected int getAdTrigger() { return trigger; }
    }
}
