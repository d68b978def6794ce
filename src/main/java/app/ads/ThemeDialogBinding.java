/*
 * Holds the views of the theme dialog under a LinearLayoutCompat root: three option rows (dark,
 * light and system), each with its text label, and two dividers. There is no inflate or bind here.
 * The caller finds every view itself and passes them all to the public constructor, and getRoot
 * returns the root it was given.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for R.layout.dialog_theme; the settings DialogClickListener looks the views up and
 * builds it.
 */
public final class ThemeDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final MaterialTextView textDark;

  @NonNull
  public final MaterialTextView textLight;

  @NonNull
  public final MaterialTextView textSystem;

  @NonNull
  public final LinearLayout themeDark;

  @NonNull
  public final LinearLayout themeLight;

  @NonNull
  public final LinearLayout themeSystem;

  /**
   * Stores the views exactly as passed. Nothing here checks them against the layout's ids, so the
   * caller alone decides which view fills which field.
   */
  public ThemeDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull MaterialTextView textDark,
      @NonNull MaterialTextView textLight, @NonNull MaterialTextView textSystem,
      @NonNull LinearLayout themeDark, @NonNull LinearLayout themeLight,
      @NonNull LinearLayout themeSystem) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.textDark = textDark;
    this.textLight = textLight;
    this.textSystem = textSystem;
    this.themeDark = themeDark;
    this.themeLight = themeLight;
    this.themeSystem = themeSystem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
