/*
 * Turns the checked radio button of the auto wallpaper source group into a type code for the view
 * model: favorite gives 1, downloaded gives 2 and categories gives 3.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity;

import app.runtime.NullChecks;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final AutoWallpaperChangerActivity activity;

    public CheckedChangeListener(AutoWallpaperChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AutoWallpaperChangerActivity autoWallpaperChangerActivity = this.activity;
        int ignored = AutoWallpaperChangerActivity.CLINIT_MARKER;
        NullChecks.checkParameterNotNull(autoWallpaperChangerActivity, "this$0");
        // IDs are compared against the binding's buttons on each event. Any other ID, including -1
        // when the group's check is cleared, leaves the type unchanged.
        if (checkedId == autoWallpaperChangerActivity.getBinding().radioFavorite.getId()) {
            autoWallpaperChangerActivity.getViewModel().setAutoWallpaperType(1);
        } else if (checkedId == autoWallpaperChangerActivity.getBinding().radioDownloaded.getId()) {
            autoWallpaperChangerActivity.getViewModel().setAutoWallpaperType(2);
        } else if (checkedId == autoWallpaperChangerActivity.getBinding().radioCategories.getId()) {
            autoWallpaperChangerActivity.getViewModel().setAutoWallpaperType(3);
        }
    }
}
