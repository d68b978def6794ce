/*
 * Binds the set-wallpaper sheet layout: a root, three option text views (home, lock, and home plus
 * lock) and a divider. The constructor is private, so instances come only from bind, reached
 * directly or through either inflate overload. bind throws an exception naming the first required
 * view it cannot find.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvanix.app.wallpaper.heroes.live.R;

/**
 * View binding for R.layout.sheet_wallpaper_option (the set-wallpaper sheet, WallpaperOptionSheet).
 */
public final class WallpaperOptionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView optionHome;

  @NonNull
  public final TextView optionHomeLock;

  @NonNull
  public final TextView optionLock;

  /**
   * Private, so every instance has passed bind's lookups and none of its fields is null.
   */
  private WallpaperOptionBinding(@NonNull LinearLayout rootView, @NonNull View divider1, @NonNull TextView optionHome, @NonNull TextView optionHomeLock, @NonNull TextView optionLock) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.optionHome = optionHome;
    this.optionHomeLock = optionHomeLock;
    this.optionLock = optionLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root takes the parent's layout parameters, then adds it
    // by hand only when asked. The one-argument overload passes a null parent and false.
    View root = inflater.inflate(R.layout.sheet_wallpaper_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first. A break leaves the block with id naming the view that was
    // not found, and the lines after the block turn it into the exception message. The order here
    // decides which view is reported when several are missing.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.option_home;
      TextView optionHome = ViewBindings.findChildViewById(rootView, id);
      if (optionHome == null) {
        break missingId;
      }

      id = R.id.option_home_lock;
      TextView optionHomeLock = ViewBindings.findChildViewById(rootView, id);
      if (optionHomeLock == null) {
        break missingId;
      }

      id = R.id.option_lock;
      TextView optionLock = ViewBindings.findChildViewById(rootView, id);
      if (optionLock == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws here instead
      // of binding.
      return new WallpaperOptionBinding((LinearLayout) rootView, divider1, optionHome, optionHomeLock, optionLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
