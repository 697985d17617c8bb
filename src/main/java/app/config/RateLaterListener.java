/*
 * Handles the "later" choice of the rating dialog. It resets the stored rater launch count to 0
 * and dismisses the dialog.
 */
package app.config;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class RateLaterListener implements DialogInterface.OnClickListener {

    public final RatingDialogHolder holder;

    public RateLaterListener(RatingDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(holder.activity);
            preferences.edit().putLong("app_rater_launch_count", 0).apply();
            dialog.dismiss();
        } catch (Exception ignored) {
            // If the preference write throws, the dialog is still dismissed; a second failure
            // during dismissal is ignored.
            try {dialog.dismiss();} catch (Exception ignore) {}
        }
    }
}
