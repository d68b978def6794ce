// Test-only stand-in for android.app.wallpaper.WallpaperDescription (Android 16). Robolectric's
// ShadowWallpaperManager names this type in its members; the SDK 35 android-all jar lacks it, so
// WallpaperManager cannot be loaded in tests without it. Only the member the shadow calls.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    /**
     * Returns a new empty array each call, so the shadow sees no crop hints.
     */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
