/*
 * Dialog button handler that finishes the given activity whichever button was pressed; it does not
 * dismiss the dialog itself.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.alnetro.app.ui.activities.BaseActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }

    public FinishClickListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
