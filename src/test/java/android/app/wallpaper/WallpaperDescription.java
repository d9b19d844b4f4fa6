package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class even on SDK 35, which lacks it;
 * without it WallpaperManager fails under the tests.
 */
public final class WallpaperDescription {
}
