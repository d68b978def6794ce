/*
 * Click handler for three SettingsFragment rows picked by kind: kind 0 opens
 * AutoWallpaperChangerActivity, kind 1 flips the pagination switch and saves its state, and any
 * other kind opens the privacy policy page, logging failures.
 */
package app.wallpaper.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.talvanix.app.wallpaper.activity.AutoWallpaperChangerActivity;
import com.talvanix.app.wallpaper.api.NativeObject;
import com.talvanix.app.wallpaper.heroes.live.R;

import app.wallpaper.viewmodel.BaseViewModel;

public final class SettingsClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment = this.owner;
                int index = SettingsFragment.DEFAULT_INDEX;
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, so the click is ignored.
                if (activity != null) {
                    Intent intent = new Intent(activity, AutoWallpaperChangerActivity.class);
                    fragment.startActivity(intent);
                    // Called right after startActivity so the new screen slides up while the
                    // current one fades out.
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.alpha_out);
                }
                break;
            }
            case 1: {
                SettingsFragment fragment = this.owner;
                int index = SettingsFragment.DEFAULT_INDEX;
                // The switch is toggled first, so isChecked below returns the new state that gets
                // saved.
                fragment.getBinding().paginationSwitch.toggle();
                BaseViewModel viewModel = fragment.getViewModel();
                boolean checked = fragment.getBinding().paginationSwitch.isChecked();
                SharedPreferences preferences = viewModel.cacheRepository.preferences;
                SharedPreferences.Editor editor = preferences.edit();
                // Stored under key_pagination in the view model's preferences; apply writes to
                // disk asynchronously.
                editor.putBoolean("key_pagination", checked);
                editor.apply();
                break;
            }
            default: {
                SettingsFragment fragment = this.owner;
                int index = SettingsFragment.DEFAULT_INDEX;
                try {
                    // The address is the base URL from NativeObject plus a fixed path; any
                    // exception from building it or from startActivity, such as no app to view it,
                    // lands in the catch.
                    String url = NativeObject.INSTANCE.baseUrl() + "heroes/live/v1/privacy_policy.html";
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    String className = (new Throwable()).getStackTrace()[2].getClassName();
                    String simpleName;
                    if (className == null) {
                        simpleName = "null";
                    } else {
                        // Keeps the simple class name after the last dot; with no dot lastIndexOf
                        // is -1 and the whole name is kept.
                        simpleName = className.substring(className.lastIndexOf(".") + 1);
                    }

                    Log.e("WALL_heroeslive#" + simpleName, "showPrivacyPolicy", e);
                    e.printStackTrace();
                }
            }
        }
    }
}
