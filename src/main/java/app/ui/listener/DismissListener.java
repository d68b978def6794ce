/*
 * Clears focus from the time interval field whenever the drop-down this listener is registered on
 * closes, whether an item was chosen or not.
 */
package app.ui.listener;

import android.widget.AutoCompleteTextView;

import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity;

import app.runtime.NullChecks;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {

    public final AutoWallpaperChangerActivity activity;

    public DismissListener(AutoWallpaperChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        AutoWallpaperChangerActivity autoWallpaperChangerActivity = this.activity;
        int ignored = AutoWallpaperChangerActivity.CLINIT_MARKER;
        NullChecks.checkParameterNotNull(autoWallpaperChangerActivity, "this$0");
        autoWallpaperChangerActivity.getBinding().timeIntervalText.clearFocus();
    }
}
