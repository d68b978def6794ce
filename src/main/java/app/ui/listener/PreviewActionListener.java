/*
 * Handles three buttons of the image preview screen, chosen by the id given to the constructor: 0
 * goes back, 1 saves the image, and any other id shares it. Saving and sharing run as coroutines
 * on the IO dispatcher in the view model's scope, so onClick returns at once and the work is
 * cancelled when that view model is cleared.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.talvanix.app.wallpaper.activity.PreviewActivity;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.runtime.NullChecks;
import app.text.StringSearch;
import app.wallpaper.ads.AdManager;
import app.wallpaper.viewmodel.PreviewViewModel;
import app.wallpaper.viewmodel.SaveImageWallpaperJob;
import app.wallpaper.viewmodel.ShareImageWallpaperJob;

public final class PreviewActionListener implements View.OnClickListener {

    public final int kind;

    public final PreviewActivity activity;

    /**
     * id is stored without a check, so every value other than 0 and 1 selects the share branch.
     */
    public PreviewActionListener(PreviewActivity activity, int id) {

        this.kind = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                PreviewActivity previewActivity = this.activity;
                int ignored = PreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(previewActivity, "this$0");
                previewActivity.onBackPressed();
                return;
            }
            case 1: {
                WallpaperPreviewActivity wallpaperPreviewActivity2 = this.activity;
                int ignored = PreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity2, "this$0");
                // Saving starts only when checkStoragePermission returns false. When it returns
                // true, this click does nothing else.
                if (!wallpaperPreviewActivity2.checkStoragePermission()) {
                    PreviewViewModel viewModel = wallpaperPreviewActivity2.getViewModel();
                    Objects.requireNonNull(viewModel);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveImageWallpaperJob(viewModel));
                    // The interstitial is requested right after launch, without waiting for the
                    // save to finish.
                    AdManager.Companion.getInstance().showInterstitialAds(wallpaperPreviewActivity2, true);
                    return;
                }
                return;
            }
            default: {
                WallpaperPreviewActivity wallpaperPreviewActivity3 = this.activity;
                int ignored = PreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity3, "this$0");
                PreviewViewModel viewModel2 = wallpaperPreviewActivity3.getViewModel();
                // While the view model reports that it is processing, the tap is only logged, so
                // repeated taps do not start a second share job.
                if (viewModel2.isProcessing()) {
                    // log tag carries the caller's simple class name
                    String className = new Throwable().getStackTrace()[2].getClassName();
                    String simpleName = "null";
                    if (className != null) {
                        simpleName = className.substring(StringSearch.lastIndexOf(className, ".", 0, false, 6) + 1);
                        NullChecks.checkValueNotNull(simpleName, "this as java.lang.String).substring(startIndex)");
                    }
                    Log.e(NullChecks.concat("WALL_heroeslive#", simpleName), "shareImageWallpaper - sharing...");
                    return;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareImageWallpaperJob(viewModel2));
                return;
            }
        }
    }
}
