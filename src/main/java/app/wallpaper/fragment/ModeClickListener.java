/*
 * Click handler for the two option rows of WallpaperOptionSheet: kind 0 reports option 1 and any
 * other kind reports option 3 to the sheet's listener, then the sheet closes.
 */
package app.wallpaper.fragment;

import android.view.View;

public final class ModeClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final WallpaperOptionSheet owner;

    public ModeClickListener(WallpaperOptionSheet owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WallpaperOptionSheet sheet = this.owner;
                int index = WallpaperOptionSheet.DEFAULT_INDEX;
                WallpaperOptionSheet.OptionListener listener = sheet.listener;
                // With no listener set, the click only closes the sheet.
                if (listener != null) {
                    listener.onOptionSelected(1);
                }

                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host's state is saved.
                sheet.dismissAllowingStateLoss();
                break;
            }
            default: {
                WallpaperOptionSheet sheet = this.owner;
                int index = WallpaperOptionSheet.DEFAULT_INDEX;
                WallpaperOptionSheet.OptionListener listener = sheet.listener;
                if (listener != null) {
                    listener.onOptionSelected(3);
                }

                sheet.dismissAllowingStateLoss();
            }
        }

    }
}
