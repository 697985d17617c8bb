/*
 * Handles the "rate now" choice. When a network is connected, it sets the flag that disables the
 * rater. It then opens the market details page for this app's package and dismisses the holder's
 * dialog.
 */
package app.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.notification.HttpClientFactory;

public final class RateNowListener implements DialogInterface.OnClickListener {

    public final RatingDialogHolder holder;

    public RateNowListener(RatingDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without a connection the disable flag is not written, so the rater stays enabled for a
        // later attempt.
        boolean isNetwork = HttpClientFactory.isNetworkConnected(holder.activity);
        if (isNetwork) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(holder.activity);
            preferences.edit().putBoolean("is_disable_app_rater", true).apply();
        }

        // If no app handles the market URI, startActivity throws ActivityNotFoundException. The
        // catch swallows it, so the dialog is still dismissed.
        try {
            String url = String.format("market://details?id=%s", AppConfig.getAppPackageName());
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {}

        // Dismisses through the holder's dialog field, not the DialogInterface passed in; nothing
        // is dismissed while that field is null.
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
    }
}
