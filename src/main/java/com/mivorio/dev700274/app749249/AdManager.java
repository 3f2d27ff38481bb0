package com.mivorio.dev700274.app749249;

import android.view.View;
import android.widget.LinearLayout;

final class AdManager {
    /**
     * Interstitials handled so far, shown or skipped.
     */
    static int interstitialsHandled;

    /**
     * Hides the ad layout of a screen that shows no ads.
     */
    static void setupAdLayout(MivorioActivity activity, LinearLayout layout, AdConfig.Placement placement) {
        if (layout != null && !activity.showsAds()) {
            layout.setVisibility(View.GONE);
        }
    }

    static void onInterstitialHandled() {
        interstitialsHandled++;
    }
}
