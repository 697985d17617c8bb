/*
 * Dialog button handler that passes the value returned by g_2.c().e for key app_repository_url to
 * AppUtils.openUrl, whichever button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.alnetro.app.ui.activities.BaseActivity;

import app.notification.AppUtils;

import e.e.d.y.g_2;

public final class RepositoryClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        AppUtils.openUrl(this.activity, g_2.c().e("app_repository_url"));
    }

    public RepositoryClickListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
