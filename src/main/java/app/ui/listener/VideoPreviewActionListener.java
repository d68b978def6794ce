/*
 * Handles three buttons of the video preview screen, chosen by the constructor's id: 0 goes back,
 * 1 saves the video, and any other id shares it. It follows the image preview actions, but saves
 * through SaveVideoWallpaperJob and shares the view model's wallpaper file directly.
 */
package app.ui.listener;

import android.app.Application;
import android.view.View;

import com.talvanix.app.wallpaper.activity.VideoPreviewActivity;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.runtime.NullChecks;
import app.wallpaper.ads.AdManager;
import app.wallpaper.viewmodel.PreviewViewModel;
import app.wallpaper.viewmodel.SaveVideoWallpaperJob;

final public class VideoPreviewActionListener implements View.OnClickListener {

    public final int kind;

    public final VideoPreviewActivity activity;

    public VideoPreviewActionListener(VideoPreviewActivity activity, int id) {

        this.kind = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                VideoPreviewActivity videoPreviewActivity = this.activity;
                int ignored = VideoPreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(videoPreviewActivity, "this$0");
                videoPreviewActivity.onBackPressed();
                return;
            }
            case 1: {
                WallpaperPreviewActivity wallpaperPreviewActivity2 = this.activity;
                int ignored = VideoPreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity2, "this$0");
                // The save job starts only when checkStoragePermission returns false. It runs on
                // the IO dispatcher in the view model's scope, and the interstitial is requested
                // without waiting for it.
                if (!wallpaperPreviewActivity2.checkStoragePermission()) {
                    PreviewViewModel viewModel = wallpaperPreviewActivity2.getViewModel();
                    Objects.requireNonNull(viewModel);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveVideoWallpaperJob(viewModel));
                    AdManager.Companion.getInstance().showInterstitialAds(wallpaperPreviewActivity2, true);
                    return;
                }
                return;
            }
            default: {
                WallpaperPreviewActivity wallpaperPreviewActivity3 = this.activity;
                int ignored = VideoPreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity3, "this$0");
                PreviewViewModel viewModel2 = wallpaperPreviewActivity3.getViewModel();
                Application application = viewModel2.getApplication();
                NullChecks.checkValueNotNull(application, "getApplication<Application>()");
                // Shares the file from getWallpaperFile as video/mp4. This path does not consult
                // isProcessing, so each tap shares again and requests an interstitial with false.
                viewModel2.shareVideo(application, viewModel2.getWallpaperFile(application), "video/mp4");
                AdManager.Companion.getInstance().showInterstitialAds(wallpaperPreviewActivity3, false);
                return;
            }
        }
    }
}
