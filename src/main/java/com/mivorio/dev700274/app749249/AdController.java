package com.mivorio.dev700274.app749249;

import android.app.Activity;

/**
 * Says whether ads can be shown: not when no ad network ("none") is configured.
 */
final class AdController {
    boolean isEnabled(Activity activity, String network) {
        return network != null && !"none".equals(network);
    }
}
