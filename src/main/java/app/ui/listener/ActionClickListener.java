/*
 * Handles clicks for four screens through one View.OnClickListener. The constructor overload that
 * is used fixes kind (0 to 3) and keeps the screen as target, and onClick casts target back
 * according to kind. Kind 0 flips the auto wallpaper setting, persists it, and then schedules or
 * cancels the background job. Kind 1 forwards the image click to the preview fragment's callback.
 * Kind 2 brings a list back to its top. Kind 3 reports option 2 from the option sheet and closes
 * the sheet.
 */
package app.ui.listener;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity;

import app.runtime.NullChecks;
import app.scroll.ScrollRunnable;
import app.wallpaper.adapter.ImageActionCallback;
import app.wallpaper.adapter.ImagePreviewFragment;
import app.wallpaper.fragment.BaseListFragment;
import app.wallpaper.fragment.WallpaperOptionSheet;
import app.wallpaper.util.IntervalMapper;
import app.wallpaper.viewmodel.AutoWallpaperViewModel;
import app.wallpaper.work.AutoWallpaperScheduler;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch. Only the constructors set it, so it always matches the runtime
     * type of target.
     */
    public final int kind;

    public final Object target;

    public ActionClickListener(AutoWallpaperChangerActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ActionClickListener(ImagePreviewFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public ActionClickListener(BaseListFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public ActionClickListener(WallpaperOptionSheet target) {
        this.kind = 3;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        boolean z = false;
        switch (this.kind) {
            case 0: {
                AutoWallpaperChangerActivity autoWallpaperChangerActivity = (AutoWallpaperChangerActivity) this.target;
                int ignored = AutoWallpaperChangerActivity.CLINIT_MARKER;
                NullChecks.checkParameterNotNull(autoWallpaperChangerActivity, "this$0");
                AutoWallpaperViewModel viewModel = autoWallpaperChangerActivity.getViewModel();
                Boolean bool = viewModel.autoWallpaperEnabled.getValue();
                // z stays false when the LiveData holds null, so an unset value turns the feature
                // off. For example, a stored true becomes false and leads to a cancel.
                if (bool != null) {
                    z = !bool.booleanValue();
                }
                // The preference is written before the LiveData is updated. apply() writes to disk
                // later but updates the in-memory preferences at once.
                SharedPreferences.Editor editor = viewModel.cacheRepository.preferences.edit();
                editor.putBoolean("auto_wallpaper_changer", z);
                editor.apply();
                viewModel.autoWallpaperEnabled.setValue(z);
                if (z) {
                    Application application = viewModel.getApplication();
                    NullChecks.checkValueNotNull(application, "getApplication()");
                    // The period comes from the stored interval index, so an interval picked
                    // earlier is used for the new schedule.
                    AutoWallpaperScheduler.schedule(application, IntervalMapper.fromIndex(viewModel.cacheRepository.getTimeIntervalIndex()));
                    return;
                }
                Application application2 = viewModel.getApplication();
                NullChecks.checkValueNotNull(application2, "getApplication()");
                AutoWallpaperScheduler.cancel(application2);
                return;
            }
            case 1: {
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) this.target;
                int ignored = ImagePreviewFragment.DEFAULT_POSITION;
                NullChecks.checkParameterNotNull(imagePreviewFragment, "this$0");
                // When no callback is attached, the click is ignored.
                ImageActionCallback imageActionCallback = imagePreviewFragment.callback;
                if (imageActionCallback != null) {
                    AppCompatImageView appCompatImageView = imagePreviewFragment.binding.image;
                    NullChecks.checkValueNotNull(appCompatImageView, "binding.image");
                    imageActionCallback.onItemClick(appCompatImageView, imagePreviewFragment.getPosition());
                    return;
                }
                return;
            }
            case 2: {
                BaseListFragment baseListFragment = (BaseListFragment) this.target;
                int ignored = BaseListFragment.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(baseListFragment, "this$0");
                RecyclerView recyclerView = baseListFragment.getListBinding().recyclerView;
                NullChecks.checkValueNotNull(recyclerView, "binding.recyclerView");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // A RecyclerView with no layout manager is left unchanged.
                if (layoutManager != null) {
                    // Only a GridLayoutManager takes the jump-then-scroll path. Any other manager,
                    // including a plain LinearLayoutManager, gets a smooth scroll over the whole
                    // distance.
                    if (layoutManager instanceof GridLayoutManager) {
                        int firstVisible = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        int offset = firstVisible + 0;
                        // jump to a position at most 20 items from the top before scrolling the rest
                        int jumpTarget = -20;
                        // This clamps firstVisible to the range -20..20. With firstVisible 150,
                        // jumpTarget becomes 20. With 7 it stays 7. With -1 (no visible item) it
                        // stays -1. Values below -20 give -20.
                        if (offset > 20) {
                            jumpTarget = 20;
                        } else if (offset >= -20) {
                            jumpTarget = firstVisible;
                        }
                        // The jump is skipped when it would change nothing, for example for any
                        // first visible position from 0 to 20.
                        if (jumpTarget != firstVisible) {
                            layoutManager.scrollToPosition(jumpTarget);
                        }
                        // Posting puts the scroll on the UI thread's message queue, so it runs
                        // after this click returns and after any jump requested above.
                        recyclerView.post(new ScrollRunnable(recyclerView, 0));
                        return;
                    }
                    recyclerView.smoothScrollToPosition(0);
                    return;
                }
                return;
            }
            default: {
                WallpaperOptionSheet wallpaperOptionSheet = (WallpaperOptionSheet) this.target;
                int ignored = WallpaperOptionSheet.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(wallpaperOptionSheet, "this$0");
                // Option 2 is reported only when a listener is attached, but the sheet is
                // dismissed either way.
                WallpaperOptionSheet.OptionListener optionListener = wallpaperOptionSheet.listener;
                if (optionListener != null) {
                    optionListener.onOptionSelected(2);
                }
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved, which a plain dismiss would.
                wallpaperOptionSheet.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
