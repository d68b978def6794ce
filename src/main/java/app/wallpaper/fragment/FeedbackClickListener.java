/*
 * Stateless shared click handler that opens an email composer addressed to the app's feedback
 * address, falling back to a toast and an error log when starting the activity throws.
 */
package app.wallpaper.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talvanix.app.wallpaper.heroes.live.R;

import logging.ErrorLogger;
import util.StringUtil;

public final class FeedbackClickListener implements android.view.View.OnClickListener {
    /**
     * One shared instance serves every view, since onClick reads everything from the clicked
     * view's context.
     */
    public static final FeedbackClickListener INSTANCE = new FeedbackClickListener();

    @Override
    public final void onClick(View view) {
        int index = SettingsFragment.DEFAULT_INDEX;
        Context context = view.getContext();
        Intent intent = new Intent("android.intent.action.SEND", Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        intent.setPackage("com.google.android.gm");
        // EXTRA_EMAIL takes an array; here it holds the single address from R.string.gmail.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{context.getString(R.string.gmail)});
        // Subject is report_title, a space, then app_name.
        String subject = context.getString(R.string.report_title) + " " + context.getString(R.string.app_name);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", "");

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.no_email), Toast.LENGTH_SHORT).show();
            // Frame 2 of a freshly captured stack supplies the class name used in the log entry.
            String className = (new Throwable()).getStackTrace()[2].getClassName();
            ErrorLogger.log("WALL_heroeslive#",
                    className == null ? "null"
                    : StringUtil.substringAfterLast(className, ".", 0, false, 6, 1, "this as java.lang.String).substring(startIndex)"),
                    "feedbackApp", e);
        }
    }
}
