/*
 * Gives typed access to the auto-wallpaper screen's views: inflate builds the layout and hands its
 * root to bind, which looks up eleven child views by id and keeps them in final fields. bind fails
 * fast with a NullPointerException naming the first id it cannot find, so a layout edit that drops
 * one of these views shows up when the binding is created rather than on later use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.talvanix.app.wallpaper.heroes.live.R;

/**
 * View binding for R.layout.activity_auto_wallpaper_changer.
 */
public final class ActivityAutoWallpaperChangerBinding implements ViewBinding {

  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so a different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionOnOff;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton radioCategories;

  @NonNull
  public final RadioButton radioDownloaded;

  @NonNull
  public final RadioButton radioFavorite;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwitchMaterial switchOnOff;

  @NonNull
  public final TextView textOnOff;

  @NonNull
  public final MaterialAutoCompleteTextView timeIntervalText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances come only from bind, which has already checked each view for null.
   */
  private ActivityAutoWallpaperChangerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionOnOff, @NonNull View divider,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioButton radioCategories,
      @NonNull RadioButton radioDownloaded, @NonNull RadioButton radioFavorite,
      @NonNull RadioGroup radioGroup, @NonNull SwitchMaterial switchOnOff,
      @NonNull TextView textOnOff, @NonNull MaterialAutoCompleteTextView timeIntervalText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionOnOff = actionOnOff;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.radioCategories = radioCategories;
    this.radioDownloaded = radioDownloaded;
    this.radioFavorite = radioFavorite;
    this.radioGroup = radioGroup;
    this.switchOnOff = switchOnOff;
    this.textOnOff = textOnOff;
    this.timeIntervalText = timeIntervalText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoWallpaperChangerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoWallpaperChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout's own root, which bind
    // needs, while parent still supplies layout params; attaching is done by hand next, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_auto_wallpaper_changer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoWallpaperChangerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view; e.g. if action_on_off is found but divider is not, id holds
    // R.id.divider when the block exits.
    missingId: {
      id = R.id.action_on_off;
      // findChildViewById searches the views below rootView, not rootView itself.
      LinearLayout actionOnOff = ViewBindings.findChildViewById(rootView, id);
      if (actionOnOff == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.radio_categories;
      RadioButton radioCategories = ViewBindings.findChildViewById(rootView, id);
      if (radioCategories == null) {
        break missingId;
      }

      id = R.id.radio_downloaded;
      RadioButton radioDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (radioDownloaded == null) {
        break missingId;
      }

      id = R.id.radio_favorite;
      RadioButton radioFavorite = ViewBindings.findChildViewById(rootView, id);
      if (radioFavorite == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.switch_on_off;
      SwitchMaterial switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.text_on_off;
      TextView textOnOff = ViewBindings.findChildViewById(rootView, id);
      if (textOnOff == null) {
        break missingId;
      }

      id = R.id.time_interval_text;
      MaterialAutoCompleteTextView timeIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityAutoWallpaperChangerBinding((LinearLayout) rootView, actionOnOff, divider,
          fragmentContainer, radioCategories, radioDownloaded, radioFavorite, radioGroup,
          switchOnOff, textOnOff, timeIntervalText, toolbar);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, ending
    // in id/divider in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
