package com.mivorio.dev700274.app749249;

import android.os.Build;

final class FeatureFlags {
    /**
     * True on Amazon devices, whose wallpaper can't be set by apps.
     */
    static boolean isAmazon() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
