package com.mivorio.dev700274.app749249;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Platform differences for setting a wallpaper.
 */
final class WallpaperCompat {
    /**
     * From Gingerbread, apps offer "set as" for an image through ACTION_ATTACH_DATA.
     */
    static boolean supportsSetAsChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * True when the system has a wallpaper picker to open instead.
     */
    static boolean canHandleFallback() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void handleFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
