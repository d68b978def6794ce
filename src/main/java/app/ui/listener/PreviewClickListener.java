/*
 * Handles three taps on the image preview screen, chosen by the constructor's id: 0 shows or hides
 * the system UI, 1 flips the favorite state, and any other id opens the wallpaper option sheet
 * with the activity as its listener.
 */
package app.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvanix.app.wallpaper.activity.PreviewActivity;

import app.runtime.NullChecks;
import app.wallpaper.fragment.WallpaperOptionSheet;

public final class PreviewClickListener implements View.OnClickListener {

    public final int kind;

    public final PreviewActivity activity;

    public PreviewClickListener(PreviewActivity activity, int id) {

        this.kind = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                WallpaperPreviewActivity wallpaperPreviewActivity = this.activity;
                int ignored = PreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity, "this$0");
                wallpaperPreviewActivity.toggleSystemUI();
                return;
            }
            case 1: {
                WallpaperPreviewActivity wallpaperPreviewActivity2 = this.activity;
                int ignored = PreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity2, "this$0");
                // The new favorite value is the opposite of the button's selected state, so the
                // current state is read from the button, not from the view model.
                wallpaperPreviewActivity2.getViewModel().setFavorite(!wallpaperPreviewActivity2.getBinding().favoriteButton.isSelected());
                return;
            }
            default: {
                PreviewActivity previewActivity = this.activity;
                int ignored = PreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(previewActivity, "this$0");
                // A new sheet is built on every tap, even when the check below finds one already
                // present. In that case it is simply not shown.
                WallpaperOptionSheet optionSheet = new WallpaperOptionSheet();
                optionSheet.listener = previewActivity;
                FragmentManager fragmentManager = previewActivity.getSupportFragmentManager();
                NullChecks.checkValueNotNull(fragmentManager, "supportFragmentManager");
                // show the option sheet only if it is not already added
                if (fragmentManager.findFragmentByTag("OptionBottomSheetFragment") == null) {
                    optionSheet.show(fragmentManager, "OptionBottomSheetFragment");
                }
                return;
            }
        }
    }
}
