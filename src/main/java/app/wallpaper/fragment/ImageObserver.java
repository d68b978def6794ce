/*
 * Observer for CategoryFragment with two roles picked by kind: kind 0 feeds new image lists to the
 * image adapter, and any other kind takes the total image count and builds the pagination strip as
 * PageItem groups for the pager adapter.
 */
package app.wallpaper.fragment;

import com.talvanix.app.wallpaper.heroes.live.R;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.model.PageItem;

public final class ImageObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final CategoryFragment owner;

    public ImageObserver(CategoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                CategoryFragment fragment = this.owner;
                List images = (List) value;
                int index = CategoryFragment.DEFAULT_INDEX4;
                // While the view model sets sortUnchanged, incoming image lists are ignored.
                if (!fragment.getViewModel().sortUnchanged) {
                    // Submitting null first clears the adapter, so the new list is shown from
                    // scratch instead of being diffed against the old one.
                    fragment.getImageAdapter().submitList(null);
                    fragment.getImageAdapter().submitList(images);
                }
                break;
            }
            default: {
                CategoryFragment fragment = this.owner;
                Integer size = (Integer) value;
                int index = CategoryFragment.DEFAULT_INDEX4;
                int imageCount = size;
                // A count of 0 leaves the pager adapter holding its previous list.
                if (imageCount != 0) {
                    int numberSize = fragment.getResources().getDimensionPixelSize(R.dimen.pagination_number_size);
                    int numbersPerPage;
                    // Width is 0 before the pager is laid out, so a fallback of 5 numbers per
                    // group is used.
                    if (fragment.getListBinding().viewPager.getWidth() == 0) {
                        numbersPerPage = 5;
                    } else {
                        numbersPerPage = fragment.getListBinding().viewPager.getWidth() / numberSize;
                    }

                    float count = (float) imageCount;
                    // one page holds 198 images
                    int pagerPageCount = (int) (float) Math.ceil(count / (numbersPerPage * 198));
                    int pageCount = (int) (float) Math.ceil(count / 198);
                    ArrayList<PageItem> items = new ArrayList<>();

                    for (int page = 0; page < pagerPageCount; page++) {
                        int itemCount;
                        // The last group takes the remainder: in that example groups 0 to 4 hold 5
                        // numbers and group 5 holds 26 - 25 = 1.
                        if (page == pagerPageCount - 1) {
                            itemCount = pageCount - page * numbersPerPage;
                        } else {
                            itemCount = numbersPerPage;
                        }

                        // Arguments are the zero-based index of the group's first page, its own
                        // count, the group size and the total page count.
                        items.add(new PageItem(page * numbersPerPage, itemCount, numbersPerPage, pageCount));
                    }

                    fragment.getPagerAdapter().submitList(items);
                }
            }
        }

    }
}
