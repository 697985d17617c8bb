/*
 * Runnable that sets MainActivity.exitPending to false, so any later check of that flag reads
 * false.
 */
package app.ui.listeners;

import com.alnetro.app.ui.activities.MainActivity;

public final class ResetFlagTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.exitPending = false;
    }

    public ResetFlagTask(final MainActivity activity) {
        this.activity = activity;
    }
}
