/*
 * Receives the outcome of the loadConsentDialog calls made by ConsentChangeListener and
 * ConsentInitListener, and shows the dialog once it has loaded.
 */
package app.ui.listeners;

import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.alnetro.app.ui.activities.BaseActivity;

public class ConsentDialogCallback implements ConsentDialogListener {
    public final BaseActivity activity;

    @Override
    public void onConsentDialogLoaded() {
        final PersonalInfoManager personalInfoManager = this.activity.personalInfoManager;
        // The manager is read again from the activity and checked for null. showingConsentDialog
        // is set only after showConsentDialog has been called.
        if (personalInfoManager != null) {
            personalInfoManager.showConsentDialog();
            this.activity.showingConsentDialog = true;
        }
    }

    /**
     * A load failure is ignored: no dialog is shown and the flag keeps its value.
     */
    @Override public void onConsentDialogLoadFailed(final MoPubErrorCode errorCode) {}

    public ConsentDialogCallback(final BaseActivity activity) {
        this.activity = activity;
    }
}
