/*
 * Host stand-in: Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its methods,
 * and the SDK 35 jar lacks it, so WallpaperManager would not load under Robolectric at all. The
 * app never uses it; it only has to exist.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
