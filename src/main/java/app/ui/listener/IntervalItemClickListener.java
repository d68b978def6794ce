/*
 * Records the time interval the user picks from a list. The clicked position is kept as the text
 * field's tag, saved under time_interval_index and pushed to the view model's LiveData, and then
 * the activity is asked to apply the change.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity;

import app.runtime.NullChecks;
import app.wallpaper.viewmodel.AutoWallpaperViewModel;

public final class IntervalItemClickListener implements AdapterView.OnItemClickListener {

    public final AutoWallpaperChangerActivity activity;

    public IntervalItemClickListener(AutoWallpaperChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AutoWallpaperChangerActivity autoWallpaperChangerActivity = this.activity;
        int ignored = AutoWallpaperChangerActivity.CLINIT_MARKER;
        NullChecks.checkParameterNotNull(autoWallpaperChangerActivity, "this$0");
        // The tag holds the zero-based adapter position as an Integer, not the text that is shown.
        autoWallpaperChangerActivity.getBinding().timeIntervalText.setTag(Integer.valueOf(position));
        AutoWallpaperViewModel viewModel = autoWallpaperChangerActivity.getViewModel();
        SharedPreferences.Editor editor = viewModel.cacheRepository.preferences.edit();
        // This write must stay before requestSaveIntervalChange. apply() updates the in-memory
        // preferences at once, so the stored index is already the new one when it is read.
        editor.putInt("time_interval_index", position);
        editor.apply();
        viewModel.timeIntervalIndex.setValue(position);
        // Reschedules with the stored index, only while auto change is on.
        autoWallpaperChangerActivity.requestSaveIntervalChange();
    }
}
