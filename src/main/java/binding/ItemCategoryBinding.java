/*
 * Holds the views of one category card so an adapter can reach them without repeated lookups: the
 * CategoryCardView root plus its checkbox, count, image and title children. Nothing here inflates
 * or searches; the caller finds each view and passes it in.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.talvanix.app.wallpaper.views.CategoryCardView;

/**
 * View binding for R.layout.item_category; CategoryAdapter looks the views up and builds it.
 */
public final class ItemCategoryBinding implements ViewBinding {

  @NonNull
  private final CategoryCardView rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final MaterialTextView count;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView title;

  /**
   * Keeps the views exactly as given; getRoot returns the card passed first.
   */
  public ItemCategoryBinding(@NonNull CategoryCardView rootView,
      @NonNull AppCompatImageView checkbox, @NonNull MaterialTextView count,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.count = count;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public CategoryCardView getRoot() {
    return rootView;
  }
}
