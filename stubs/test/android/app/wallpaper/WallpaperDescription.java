// Stand-in for a platform class that Robolectric's wallpaper shadow names and SDK 35 lacks; on the
// test class path only, so that WallpaperManager can be used in tests.
package android.app.wallpaper;

public class WallpaperDescription {
}
