/*
 * Stateless shared click handler that shares a recommendation text with the app's store link
 * through the system chooser, logging any failure without telling the user.
 */
package app.wallpaper.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvanix.app.wallpaper.heroes.live.R;

import logging.ErrorLogger;
import util.StackTraceUtil;
import util.StringUtil;

public final class ShareAppClickListener implements android.view.View.OnClickListener {
    public static final ShareAppClickListener INSTANCE = new ShareAppClickListener();

    @Override
    public final void onClick(View view) {
        int index = SettingsFragment.DEFAULT_INDEX;
        Context context = view.getContext();

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // Subject is the app name; the text is R.string.recommend_you followed by the store
            // link.
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            String recommendation = context.getString(R.string.recommend_you);
            intent.putExtra("android.intent.extra.TEXT", recommendation + " https://play.google.com/store/apps/details?id=com.talvanix.app.wallpaper.heroes.live");
            // createChooser makes the system ask which app to share with each time, titled by
            // R.string.choose_one.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_one)));
        } catch (Exception e) {
            // Logged with the class name from frame 2 of the captured stack and the label
            // shareApp.
            String className = StackTraceUtil.getStackTrace("shareApp", "msg")[2].getClassName();
            ErrorLogger.log("WALL_heroeslive#",
                    className == null ? "null"
                    : StringUtil.substringAfterLast(className, ".", 0, false, 6, 1, "this as java.lang.String).substring(startIndex)"),
                    "shareApp", e);
        }
    }
}
