/*
 * Runs the same check as ConsentChangeListener once MoPub SDK initialization finishes. If the
 * activity has a personalInfoManager and it reports that the consent dialog should be shown, the
 * dialog is loaded with a ConsentDialogCallback that shows it.
 */
package app.ui.listeners;

import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.alnetro.app.ui.activities.BaseActivity;

public final class ConsentInitListener implements SdkInitializationListener {
    public final BaseActivity activity;

    @Override
    public final void onInitializationFinished() {
        final BaseActivity activity = this.activity;
        final PersonalInfoManager personalInfoManager = activity.personalInfoManager;
        if (personalInfoManager != null) {
            if (personalInfoManager.shouldShowConsentDialog()) {
                activity.personalInfoManager.loadConsentDialog(new ConsentDialogCallback(activity));
            }
        }
    }

    public ConsentInitListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
