/*
 * Mutable holder that lets the rating click listeners share the activity and its rating dialog.
 */
package app.config;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;

public class RatingDialogHolder {

    public Activity activity;
    public AlertDialog dialog;

    public RatingDialogHolder(Activity activity) {
        this.activity = activity;
    }

}
