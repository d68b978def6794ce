/*
 * Typed handles to the views of the settings fragment layout: a scrolling root holding text rows,
 * dividers, a switch and the linear groups around them. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up fifteen views by id in a fixed order
 * and constructs the binding only if all of them are found. A missing view makes bind throw with
 * that view's resource name, so a built instance never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.talvanix.app.wallpaper.heroes.live.R;

/**
 * View binding for R.layout.fragment_setting.
 */
public final class SettingsBinding implements ViewBinding {

  /**
   * Private; getRoot returns it typed as NestedScrollView, the type bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final MaterialTextView autoWallpaper;

  /**
   * divider1, divider2 and feedbackDivider are bound as plain View, so only View members such as
   * visibility are reachable on them without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final MaterialTextView feedback;

  @NonNull
  public final View feedbackDivider;

  @NonNull
  public final LinearLayout generalLayout;

  @NonNull
  public final MaterialTextView moreApp;

  @NonNull
  public final LinearLayout pagination;

  /**
   * Bound as SwitchMaterial, so the view with this id must be of that type for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final SwitchMaterial paginationSwitch;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final MaterialTextView rate;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final MaterialTextView share;

  @NonNull
  public final MaterialTextView theme;

  /**
   * Private constructor reached only from bind; it stores each argument as given, in the same
   * order bind passes them.
   */
  private SettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView about,
      @NonNull MaterialTextView autoWallpaper,
      @NonNull View divider1,
      @NonNull View divider2,
      @NonNull MaterialTextView feedback,
      @NonNull View feedbackDivider,
      @NonNull LinearLayout generalLayout,
      @NonNull MaterialTextView moreApp,
      @NonNull LinearLayout pagination,
      @NonNull SwitchMaterial paginationSwitch,
      @NonNull MaterialTextView privacyPolicy,
      @NonNull MaterialTextView rate,
      @NonNull LinearLayout settingLayout,
      @NonNull MaterialTextView share,
      @NonNull MaterialTextView theme) {
    this.rootView = rootView;
    this.about = about;
    this.autoWallpaper = autoWallpaper;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.feedback = feedback;
    this.feedbackDivider = feedbackDivider;
    this.generalLayout = generalLayout;
    this.moreApp = moreApp;
    this.pagination = pagination;
    this.paginationSwitch = paginationSwitch;
    this.privacyPolicy = privacyPolicy;
    this.rate = rate;
    this.settingLayout = settingLayout;
    this.share = share;
    this.theme = theme;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it derive the root's
    // layout params, and the attach step is done separately below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the missing view's id; the
    // only way past the block without a break is the return at its end.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one, starting with about.
      id = R.id.about;
      MaterialTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.auto_wallpaper;
      MaterialTextView autoWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (autoWallpaper == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Found with the plain View type, so any view class carrying this id satisfies the check.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.feedback;
      MaterialTextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_divider;
      View feedbackDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDivider == null) {
        break missingId;
      }

      id = R.id.general_layout;
      LinearLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.more_app;
      MaterialTextView moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.pagination_switch;
      SwitchMaterial paginationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paginationSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rate;
      MaterialTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.theme;
      MaterialTextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound layout's root is not a
      // NestedScrollView.
      return new SettingsBinding((NestedScrollView) rootView, about, autoWallpaper, divider1,
          divider2, feedback, feedbackDivider, generalLayout, moreApp, pagination,
          paginationSwitch, privacyPolicy, rate, settingLayout, share, theme);
    }
    // Example: if about through divider1 are found but divider2 is not, id still holds
    // R.id.divider2 here, so getResourceName returns a name ending in ":id/divider2".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that resource name, which ties the failure to a layout entry instead
    // of a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
