/*
 * Wraps the root of the page-number item layout, which is itself the container for the page
 * buttons. For that reason pages and the root are the same view. inflate builds the layout and
 * bind casts its root, with no child lookups.
 */
package pagebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talvanix.app.wallpaper.heroes.live.R;

/**
 * View binding for R.layout.item_pagination: one page of the page-number strip, whose root
 * (id pages) holds the number buttons.
 */
public final class PaginationBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat pages;

  public PaginationBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
    // pages is the root itself rather than a child found by id.
    this.pages = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws NullPointerException naming the argument. A root of another type fails
      // at the cast below with ClassCastException instead.
      throw new NullPointerException("rootView");
    }
    return new PaginationBinding((LinearLayoutCompat) rootView);
  }
}
