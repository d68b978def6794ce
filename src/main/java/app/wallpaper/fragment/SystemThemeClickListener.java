/*
 * Click handler for the system row of the theme dialog: it stores theme value -1 through the view
 * model and closes the dialog.
 */
package app.wallpaper.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class SystemThemeClickListener implements android.view.View.OnClickListener {
    public final SettingsFragment owner;
    public final AlertDialog dialog;

    public SystemThemeClickListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.owner;
        AlertDialog themeDialog = this.dialog;
        int index = SettingsFragment.DEFAULT_INDEX;
        // -1 is also the default the theme dialog uses when key_theme is unset, so both bold the
        // system label.
        fragment.getViewModel().setTheme(-1);
        themeDialog.dismiss();
    }
}
