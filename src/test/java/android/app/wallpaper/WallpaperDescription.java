package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks;
 * the empty class lets WallpaperManager load under SDK 35.
 */
public final class WallpaperDescription {
}
