/*
 * Typed handles to the views of the preview layout, so the activities reach each view without
 * doing their own id lookups. inflate turns the layout resource into a view tree and passes its
 * root to bind. bind looks up each of the twelve child views by id and builds the binding through
 * the private constructor only once every lookup succeeds. If any id has no view under the root,
 * bind throws instead of returning a partial binding, so every public field of a built instance is
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.talvanix.app.wallpaper.heroes.live.R;

/**
 * View binding for R.layout.activity_preview (PreviewActivity and VideoPreviewActivity).
 */
public final class PreviewBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which returns it as the concrete FrameLayout that
   * bind requires the root to be.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each public field below, this is set once in the constructor and is never null, since
   * bind only constructs after finding all twelve views.
   */
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final SubsamplingScaleImageView previewImage;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final FrameLayout transitionView;

  @NonNull
  public final StyledPlayerView videoPlayerView;

  /**
   * Private, so bind is the only way in; it stores the arguments without checks and relies on bind
   * having already rejected missing views.
   */
  private PreviewBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton applyButton, @NonNull LinearLayout backButton, @NonNull LinearLayout controlsLayout, @NonNull MaterialButton downloadButton, @NonNull MaterialButton favoriteButton, @NonNull FrameLayout loadingLayout, @NonNull LottieAnimationView lottieView, @NonNull MaterialButton moreButton, @NonNull SubsamplingScaleImageView previewImage, @NonNull MaterialButton shareButton, @NonNull FrameLayout transitionView, @NonNull StyledPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.controlsLayout = controlsLayout;
    this.downloadButton = downloadButton;
    this.favoriteButton = favoriteButton;
    this.loadingLayout = loadingLayout;
    this.lottieView = lottieView;
    this.moreButton = moreButton;
    this.previewImage = previewImage;
    this.shareButton = shareButton;
    this.transitionView = transitionView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, which leaves the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach here. The parent is still passed so the inflater
    // can build the root's layout params from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any attach, so the binding covers the same tree the parent now holds.
    return bind(root);
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; the code after the block runs only through a break, because the
    // block ends in a return.
    missingId: {
      // id is reassigned before each lookup so that, when views are missing, the error names the
      // first missing one in this order.
      id = R.id.apply_button;
      // findChildViewById searches under rootView and returns null when no view carries the id;
      // its generic result takes the declared type of the local.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.more_button;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.preview_image;
      SubsamplingScaleImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.transition_view;
      FrameLayout transitionView = ViewBindings.findChildViewById(rootView, id);
      if (transitionView == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // children were found.
      return new PreviewBinding((FrameLayout) rootView, applyButton, backButton, controlsLayout, downloadButton, favoriteButton, loadingLayout, lottieView, moreButton, previewImage, shareButton, transitionView, videoPlayerView);
    }
    // Example: with apply_button present but back_button absent, the block breaks at the second
    // check with id equal to R.id.back_button, and getResourceName yields a name of the form
    // "<package>:id/back_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so the failure points at a layout entry rather than
    // a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
