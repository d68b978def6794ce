/*
 * Binds one grid-cell layout. It inflates the cell, looks up its five required child views by id,
 * and keeps them as public fields next to the root card. Both inflate overloads end in bind, which
 * is the only place lookup happens. A missing child stops construction with an exception that
 * names that id, so a binding never holds a null field.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.talvanix.app.wallpaper.heroes.live.R;
import com.talvanix.app.wallpaper.views.ImageCardView;

/**
 * View binding for R.layout.item_image (one cell of the image grid).
 */
public final class ItemImageBinding implements ViewBinding {

  @NonNull
  private final ImageCardView rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final LinearLayoutCompat durationLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LottieAnimationView lottieView;

  public ItemImageBinding(@NonNull ImageCardView rootView, @NonNull AppCompatImageView checkbox,
      @NonNull MaterialTextView duration, @NonNull LinearLayoutCompat durationLayout,
      @NonNull AppCompatImageView image, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.duration = duration;
    this.durationLayout = durationLayout;
    this.image = image;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ImageCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // parameters without adding it. The next step adds the root only when the caller asks.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. The lines
    // after the block turn that id into a resource name for the message. For example, if the
    // duration view is absent, id is R.id.duration and the message ends with that name. Lookups
    // run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      LinearLayoutCompat durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The root itself is cast to the card view type. A layout whose root is some other view
      // fails here with a cast exception.
      return new ItemImageBinding((ImageCardView) rootView, checkbox, duration, durationLayout,
          image, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
