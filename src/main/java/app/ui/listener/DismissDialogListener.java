/*
 * A stateless button handler that only dismisses the dialog it was clicked in, shared through the
 * single INSTANCE.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int ignored = WallpaperPreviewActivity.DEFAULT_FLAGS;
        dialogInterface.dismiss();
    }
}
