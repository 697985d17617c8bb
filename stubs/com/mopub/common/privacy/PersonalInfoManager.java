// Stand-in for the MoPub SDK's consent manager (the SDK is discontinued; not served): no consent
// dialog is ever due, and one asked for fails to load.
package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoManager {
    public final List<ConsentStatusChangeListener> listeners = new ArrayList<>();

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) { listeners.add(listener); }
    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) { listeners.remove(listener); }
    public boolean shouldShowConsentDialog() { return false; }
    public void loadConsentDialog(ConsentDialogListener listener) { if (listener != null) listener.onConsentDialogLoadFailed(MoPubErrorCode.NO_FILL); }
    public boolean showConsentDialog() { return false; }
}
