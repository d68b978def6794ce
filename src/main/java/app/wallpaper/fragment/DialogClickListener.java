/*
 * Builds the two dialogs opened from SettingsFragment, chosen by kind. Kind 0 inflates the theme
 * picker, binds its views by hand, bolds the label of the stored theme and wires the three rows to
 * LightThemeClickListener, DarkThemeClickListener and SystemThemeClickListener, each given the
 * shown dialog so it can close it. Any other kind shows an about dialog with a version line. Both
 * need a non-null activity: when the fragment is detached, kind 0 only inflates and binds, and the
 * other kind does nothing.
 */
package app.wallpaper.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.talvanix.app.wallpaper.heroes.live.R;

import app.ads.ThemeDialogBinding;

public final class DialogClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the dialog: 0 for the theme picker, any other value for the about dialog.
     */
    public final int kind;
    public final SettingsFragment owner;

    public DialogClickListener(SettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment = this.owner;
                int index = SettingsFragment.DEFAULT_INDEX;
                LayoutInflater inflater = fragment.getLayoutInflater();
                // Inflated without a parent, because the view becomes the dialog content and the
                // dialog attaches it.
                View root = inflater.inflate(R.layout.dialog_theme, null, false);
                // missingId is advanced before each lookup, so if a lookup fails it names the
                // first absent view, in the order divider, divider1, the three labels, then the
                // three rows.
                int missingId = R.id.divider;
                View divider = ViewBindings.findChildViewById(root, R.id.divider);
                if (divider != null) {
                    missingId = R.id.divider1;
                    View divider1 = ViewBindings.findChildViewById(root, R.id.divider1);
                    if (divider1 != null) {
                        missingId = R.id.text_dark;
                        MaterialTextView textDark = ViewBindings.findChildViewById(root, R.id.text_dark);
                        if (textDark != null) {
                            missingId = R.id.text_light;
                            MaterialTextView textLight = ViewBindings.findChildViewById(root, R.id.text_light);
                            if (textLight != null) {
                                missingId = R.id.text_system;
                                MaterialTextView textSystem = ViewBindings.findChildViewById(root, R.id.text_system);
                                if (textSystem != null) {
                                    missingId = R.id.theme_dark;
                                    LinearLayout themeDark = ViewBindings.findChildViewById(root, R.id.theme_dark);
                                    if (themeDark != null) {
                                        missingId = R.id.theme_light;
                                        LinearLayout themeLight = ViewBindings.findChildViewById(root, R.id.theme_light);
                                        if (themeLight != null) {
                                            missingId = R.id.theme_system;
                                            LinearLayout themeSystem = ViewBindings.findChildViewById(root, R.id.theme_system);
                                            if (themeSystem != null) {
                                                // The layout root must be a LinearLayoutCompat; it
                                                // is passed to the binding and later becomes the
                                                // dialog content.
                                                LinearLayoutCompat content = (LinearLayoutCompat) root;
                                                ThemeDialogBinding binding = new ThemeDialogBinding(content, divider, divider1, textDark, textLight, textSystem, themeDark, themeLight, themeSystem);
                                                FragmentActivity activity = fragment.getActivity();
                                                if (activity != null) {
                                                    // Reads key_theme straight from the view model's
                                                    // preferences, with -1 when unset; -1, 1 and 2 match
                                                    // the values the system, light and dark listeners
                                                    // pass to setTheme.
                                                    int theme = fragment.getViewModel().cacheRepository.preferences.getInt("key_theme", -1);
                                                    // At most one label is bolded: -1 bolds system, 1
                                                    // bolds light, 2 bolds dark, and any other stored
                                                    // value leaves all three plain.
                                                    if (theme != -1) {
                                                        if (theme != 1) {
                                                            if (theme == 2) {
                                                                MaterialTextView label = (MaterialTextView) binding.textDark;
                                                                // Style 1 is Typeface.BOLD, applied on top of the
                                                                // label's current typeface.
                                                                label.setTypeface(label.getTypeface(), 1);
                                                            }
                                                        } else {
                                                            MaterialTextView label = (MaterialTextView) binding.textLight;
                                                            label.setTypeface(label.getTypeface(), 1);
                                                        }
                                                    } else {
                                                        MaterialTextView label = (MaterialTextView) binding.textSystem;
                                                        label.setTypeface(label.getTypeface(), 1);
                                                    }

                                                    // Theme overlay 0 keeps the builder's default dialog
                                                    // styling.
                                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                                                    builder.setTitle(R.string.set_theme);
                                                    // show() returns the dialog, so it exists before the
                                                    // listeners below are created and each can dismiss
                                                    // it after saving a choice.
                                                    AlertDialog dialog = builder.setView(content).show();
                                                    ((LinearLayout) binding.themeLight).setOnClickListener(new LightThemeClickListener(fragment, dialog));
                                                    ((LinearLayout) binding.themeDark).setOnClickListener(new DarkThemeClickListener(fragment, dialog));
                                                    ((LinearLayout) binding.themeSystem).setOnClickListener(new SystemThemeClickListener(fragment, dialog));
                                                }
                                                // Returns whether or not a dialog was shown; only a
                                                // failed lookup falls through to the exception
                                                // below.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName gives the full package:type/name form of the ID for the message.
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                SettingsFragment fragment = this.owner;
                int index = SettingsFragment.DEFAULT_INDEX;
                // Without an activity nothing is inflated and no dialog is built.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    View root = inflater.inflate(R.layout.dialog_about_us, null, false);
                    // The version text view is the only view bound here; if it is absent the
                    // method throws before any dialog appears.
                    TextView versionView = ViewBindings.findChildViewById(root, R.id.version);
                    if (versionView == null) {
                        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.version));
                        throw new NullPointerException(message);
                    }

                    LinearLayoutCompat content = (LinearLayoutCompat) root;
                    // A fixed version string is the single format argument for R.string.version.
                    Object[] formatArgs = {"3.0.0"};
                    versionView.setText(fragment.getResources().getString(R.string.version, formatArgs));
                    // The about dialog has no title or buttons; it shows only the inflated
                    // content.
                    builder.setView(content);
                    builder.show();
                }
            }
        }

    }
}
