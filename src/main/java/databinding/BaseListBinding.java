/*
 * Binds the fragment_base_list layout: a FrameLayout root over a RecyclerView, a ViewPager2, an
 * empty-state view with its text, pagination controls and two floating buttons. inflate creates
 * the layout and passes its root to bind, which looks up all ten child views by id and stores them
 * in final fields, throwing a NullPointerException that names the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvanix.app.wallpaper.heroes.live.R;

/**
 * View binding for R.layout.fragment_base_list.
 */
public final class BaseListBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts its argument to FrameLayout, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatImageView nextPage;

  @NonNull
  public final AppCompatImageView pageNumber;

  @NonNull
  public final LinearLayout paginationLayout;

  @NonNull
  public final AppCompatImageView previousPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton scrollTop;

  @NonNull
  public final FloatingActionButton sortBy;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so each instance comes through bind after every view has been checked for null.
   */
  private BaseListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull LinearLayout emptyView, @NonNull AppCompatImageView nextPage,
      @NonNull AppCompatImageView pageNumber, @NonNull LinearLayout paginationLayout,
      @NonNull AppCompatImageView previousPage, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton scrollTop, @NonNull FloatingActionButton sortBy,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.nextPage = nextPage;
    this.pageNumber = pageNumber;
    this.paginationLayout = paginationLayout;
    this.previousPage = previousPage;
    this.recyclerView = recyclerView;
    this.scrollTop = scrollTop;
    this.sortBy = sortBy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the call returns the layout's root rather than parent;
    // attaching happens by hand afterwards, and a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first null one breaks out; e.g. if empty_text and
    // empty_view exist but next_page does not, id holds R.id.next_page and the remaining seven
    // views are never looked up.
    missingId: {
      id = R.id.empty_text;
      // findChildViewById searches only below rootView, so the root's own id never matches.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.next_page;
      AppCompatImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.page_number;
      AppCompatImageView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pagination_layout;
      LinearLayout paginationLayout = ViewBindings.findChildViewById(rootView, id);
      if (paginationLayout == null) {
        break missingId;
      }

      id = R.id.previous_page;
      AppCompatImageView previousPage = ViewBindings.findChildViewById(rootView, id);
      if (previousPage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_top;
      FloatingActionButton scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.sort_by;
      FloatingActionButton sortBy = ViewBindings.findChildViewById(rootView, id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new BaseListBinding((FrameLayout) rootView, emptyText, emptyView, nextPage,
          pageNumber, paginationLayout, previousPage, recyclerView, scrollTop, sortBy, viewPager);
    }
    // getResourceName turns the stored id into its package:id/name form, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
