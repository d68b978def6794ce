/*
 * Handles three taps on the video preview screen, chosen by the constructor's id: 0 flips the
 * favorite state, 1 asks the system to set the video as the live wallpaper, and any other id
 * toggles the system UI. Setting the live wallpaper resets the activity's liveStarted and
 * resumeCount, stores the video path under key_live_wallpaper_path, and opens the system live
 * wallpaper picker for LiveWallpaperService. Any exception on that path is logged instead of
 * thrown.
 */
package app.ui.listener;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.talvanix.app.wallpaper.activity.VideoPreviewActivity;
import com.talvanix.app.wallpaper.service.LiveWallpaperService;

import java.io.File;
import java.util.Objects;

import app.image.AppPreferences;
import app.runtime.NullChecks;
import app.text.StringSearch;
import app.wallpaper.viewmodel.PreviewViewModel;

public final class VideoPreviewClickListener implements View.OnClickListener {

    public final int kind;

    public final VideoPreviewActivity activity;

    public VideoPreviewClickListener(VideoPreviewActivity activity, int id) {

        this.kind = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (this.kind) {
            case 0: {
                WallpaperPreviewActivity wallpaperPreviewActivity = this.activity;
                int ignored = VideoPreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity, "this$0");
                // The new value is the opposite of the favorite button's selected state, as on the
                // image screen.
                wallpaperPreviewActivity.getViewModel().setFavorite(!wallpaperPreviewActivity.getBinding().favoriteButton.isSelected());
                return;
            }
            case 1: {
                VideoPreviewActivity videoPreviewActivity = this.activity;
                int ignored = VideoPreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(videoPreviewActivity, "this$0");
                // Both fields are reset first, even when the file turns out to be missing.
                videoPreviewActivity.liveStarted = false;
                videoPreviewActivity.resumeCount = 0;
                PreviewViewModel viewModel = videoPreviewActivity.getViewModel();
                Objects.requireNonNull(viewModel);
                try {
                    Application application = viewModel.getApplication();
                    NullChecks.checkValueNotNull(application, "getApplication<Application>()");
                    File wallpaperFile = viewModel.getWallpaperFile(application);
                    // If the file does not exist, nothing is stored, no picker opens and no error
                    // is reported.
                    if (wallpaperFile.exists()) {
                        AppPreferences cacheRepository = viewModel.cacheRepository;
                        String absolutePath = wallpaperFile.getAbsolutePath();
                        NullChecks.checkValueNotNull(absolutePath, "file.absolutePath");
                        Objects.requireNonNull(cacheRepository);
                        SharedPreferences.Editor editor = cacheRepository.preferences.edit();
                        // The path is stored before startActivityForResult, and apply() makes it
                        // visible in memory at once.
                        editor.putString("key_live_wallpaper_path", absolutePath);
                        editor.apply();
                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        // FLAG_ACTIVITY_NEW_TASK starts the picker in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(application, LiveWallpaperService.class));
                        // Request code 100001 identifies this picker's result when it comes back
                        // to the activity.
                        videoPreviewActivity.startActivityForResult(intent, 100001);
                    }
                } catch (Exception e) {
                    // log tag carries the caller's simple class name
                    String className = new Throwable().getStackTrace()[2].getClassName();
                    String simpleName = "null";
                    if (className != null) {
                        simpleName = className.substring(StringSearch.lastIndexOf(className, ".", 0, false, 6) + 1);
                        NullChecks.checkValueNotNull(simpleName, "this as java.lang.String).substring(startIndex)");
                    }
                    Log.e(NullChecks.concat("WALL_heroeslive#", simpleName), "setLiveWallpaper", e);
                    e.printStackTrace();
                }
                return;
            }
            default: {
                WallpaperPreviewActivity wallpaperPreviewActivity2 = this.activity;
                int ignored = VideoPreviewActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity2, "this$0");
                NullChecks.checkParameterNotNull(NullChecks.concat("videoSurfaceView - onClick : ", v), "msg");
                wallpaperPreviewActivity2.toggleSystemUI();
                return;
            }
        }
    }
}
