/*
 * Click handler for the dark row of the theme dialog built by DialogClickListener: it stores the
 * theme through the view model and closes that dialog.
 */
package app.wallpaper.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DarkThemeClickListener implements android.view.View.OnClickListener {
    public final SettingsFragment owner;
    public final AlertDialog dialog;

    public DarkThemeClickListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.owner;
        AlertDialog themeDialog = this.dialog;
        int index = SettingsFragment.DEFAULT_INDEX;
        // 2 is the value the theme dialog reads back to bold the dark label.
        fragment.getViewModel().setTheme(2);
        themeDialog.dismiss();
    }
}
