/*
 * Handles a tap on a settings row by starting an outside app, either the store for rating or a
 * mail app for writing, chosen by the fixed index given at construction.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.R;

import common.AppConfig;

/** The settings rows by index: 0 rates the app in the store, 1 writes an e-mail to the developer. */
public final class IndexClickListener implements View.OnClickListener {
    public final Activity_Settings activity;
    public final int index;

    public IndexClickListener(Activity_Settings activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // The market:// link first; the https store page when no store app handles it.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketUrl)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl)));
                }
                break;
            case 1: {
                // ACTION_SENDTO with a bare mailto: URI matches only e-mail apps; the app name
                // becomes the subject and no recipient is set here.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without a mail app the user gets a short toast instead of a crash.
                    Toast.makeText(activity, R.string.ui_no_mail_app, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Any other index does nothing.
            default:
                break;
        }
    }
}
