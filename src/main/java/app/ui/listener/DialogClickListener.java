/*
 * Handles dialog button clicks for two cases chosen by the constructor. Kind 0 opens the system
 * app details settings page for the preview activity and then dismisses the dialog. Kind 1 calls
 * WallpaperHelper.initialize and then refresh on the given context. Neither case reads the which
 * argument.
 */
package app.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.runtime.NullChecks;
import app.text.StringSearch;
import app.wallpaper.helper.WallpaperHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(WallpaperPreviewActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public DialogClickListener(Context target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                WallpaperPreviewActivity wallpaperPreviewActivity = (WallpaperPreviewActivity) this.target;
                NullChecks.checkParameterNotNull(wallpaperPreviewActivity, "this$0");
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI points the settings screen at this app's own entry.
                    Uri fromParts = Uri.fromParts("package", wallpaperPreviewActivity.getPackageName(), null);
                    NullChecks.checkValueNotNull(fromParts, "fromParts(\"package\", packageName, null)");
                    intent.setData(fromParts);
                    wallpaperPreviewActivity.startActivity(intent);
                } catch (Exception e) {
                    // log tag carries the caller's simple class name
                    String className = new Throwable().getStackTrace()[2].getClassName();
                    String simpleName = "null";
                    if (className != null) {
                        simpleName = className.substring(StringSearch.lastIndexOf(className, ".", 0, false, 6) + 1);
                        NullChecks.checkValueNotNull(simpleName, "this as java.lang.String).substring(startIndex)");
                    }
                    Log.e(NullChecks.concat("WALL_heroeslive#", simpleName), "goToSettings", e);
                    e.printStackTrace();
                }
                // Dismissal comes after the try/catch, so the dialog closes whether or not the
                // settings screen opened.
                dialogInterface.dismiss();
                return;
            }
            default: {
                Context context = (Context) this.target;
                WallpaperHelper.initialize(context);
                WallpaperHelper.refresh(context);
                return;
            }
        }
    }
}
