// Stand-in for the MoPub SDK (discontinued; not served): initialisation completes at once and no ad
// ever fills.
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static boolean initialized;
    private static PersonalInfoManager personalInfoManager;

    public static boolean isSdkInitialized() { return initialized; }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        initialized = true;
        personalInfoManager = new PersonalInfoManager();
        if (listener != null) listener.onInitializationFinished();
    }

    public static PersonalInfoManager getPersonalInformationManager() { return personalInfoManager; }
}
