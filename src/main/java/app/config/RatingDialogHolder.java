package app.config;

import android.app.Activity;

public class RatingDialogHolder {

    public Activity activity;
    public d.b.c.k_2 dialog;

    public RatingDialogHolder(Activity activity) {
        this.activity = activity;
    }

}
