/*
 * Stateless shared click handler that opens the developer page in the store app, built from
 * R.string.dev_id, showing a toast when no activity can handle it and logging any other failure.
 */
package app.wallpaper.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talvanix.app.wallpaper.heroes.live.R;

import logging.ErrorLogger;
import util.StackTraceUtil;
import util.StringUtil;

public final class MoreAppsClickListener implements android.view.View.OnClickListener {
    public static final MoreAppsClickListener INSTANCE = new MoreAppsClickListener();

    @Override
    public final void onClick(View view) {
        int index = SettingsFragment.DEFAULT_INDEX;
        Context context = view.getContext();
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder builder = new StringBuilder();
        builder.append("https://play.google.com/store/apps/developer?id=");
        String developerId = context.getString(R.string.dev_id);
        builder.append(developerId);
        String url = builder.toString();
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // setPackage limits the intent to the store app, so without that app startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.android.vending");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String message = context.getString(R.string.unable_to_find_market_app);
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // Other failures are only logged, with the class name from frame 2 of the captured
            // stack and the label showMoreApps.
            String className = StackTraceUtil.getStackTrace("showMoreApps", "msg")[2].getClassName();
            ErrorLogger.log("WALL_heroeslive#",
                    className == null ? "null"
                    : StringUtil.substringAfterLast(className, ".", 0, false, 6, 1, "this as java.lang.String).substring(startIndex)"),
                    "showMoreApps", e);
        }

    }
}
