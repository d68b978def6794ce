/*
 * Click handler for the light row of the theme dialog: it saves the light theme through the view
 * model, then closes the dialog.
 */
package app.wallpaper.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LightThemeClickListener implements android.view.View.OnClickListener {
    public final SettingsFragment owner;
    public final AlertDialog dialog;

    public LightThemeClickListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.owner;
        AlertDialog themeDialog = this.dialog;
        int index = SettingsFragment.DEFAULT_INDEX;
        // 1 is the value the theme dialog reads back to bold the light label.
        fragment.getViewModel().setTheme(1);
        themeDialog.dismiss();
    }
}
