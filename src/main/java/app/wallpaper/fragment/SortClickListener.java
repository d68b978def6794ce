/*
 * Click handler for one sort option in SortFragment: it saves the chosen sort under key_sort_by,
 * tells the fragment's callback, then closes the sheet.
 */
package app.wallpaper.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.image.AppPreferences;

public final class SortClickListener implements android.view.View.OnClickListener {
    public final SortFragment owner;
    public final int sortBy;

    public SortClickListener(SortFragment owner, int sortBy) {
        this.owner = owner;
        this.sortBy = sortBy;
    }

    @Override
    public final void onClick(View view) {
        SortFragment fragment = this.owner;
        int sort = this.sortBy;
        int index = SortFragment.DEFAULT_INDEX;
        // requireContext throws if the fragment is detached.
        Context context = fragment.requireContext();
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        SharedPreferences preferences = appPreferences.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("key_sort_by", sort);
        // apply updates the in-memory preferences at once, so the callback below can already read
        // the new value.
        editor.apply();
        SortFragment.Callback listener = fragment.listener;
        if (listener != null) {
            listener.onOptionClick(sort);
        }

        fragment.dismiss();
    }
}
