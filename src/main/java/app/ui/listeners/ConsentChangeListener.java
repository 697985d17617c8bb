/*
 * When MoPub reports a consent status change, loads the consent dialog if the activity has a
 * personalInfoManager that says the dialog should be shown; ConsentDialogCallback then displays
 * it. The old status, the new status and the collection flag passed in are not consulted.
 */
package app.ui.listeners;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.alnetro.app.ui.activities.BaseActivity;

public final class ConsentChangeListener implements ConsentStatusChangeListener {
    public final BaseActivity activity;

    @Override
    public final void onConsentStateChange(final ConsentStatus oldConsentStatus, final ConsentStatus newConsentStatus, final boolean canCollectPersonalInformation) {
        final BaseActivity activity = this.activity;
        final PersonalInfoManager personalInfoManager = activity.personalInfoManager;
        // With no manager on the activity, the change is ignored.
        if (personalInfoManager != null) {
            if (personalInfoManager.shouldShowConsentDialog()) {
                activity.personalInfoManager.loadConsentDialog(new ConsentDialogCallback(activity));
            }
        }
    }

    public ConsentChangeListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
