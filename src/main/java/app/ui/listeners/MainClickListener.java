/*
 * Click handler for a MainActivity view that calls PreferenceStore.toggleToolbarClicked on every
 * click, flipping the toolbar-clicked preference each time.
 */
package app.ui.listeners;

import android.view.View;

import com.alnetro.app.ui.activities.MainActivity;

import app.notification.PreferenceStore;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(final View v) {
        PreferenceStore.toggleToolbarClicked(this.activity);
    }

    public MainClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}
