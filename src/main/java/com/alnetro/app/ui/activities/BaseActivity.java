/*
 * Gives the app's activities shared startup and teardown. A fresh creation clears the premium
 * flag, while a recreation restores the consent-dialog flag from the bundle. Only the activity
 * that initializes MoPub builds and subscribes a consent listener, and onDestroy unsubscribes it
 * only when both references are set. Each start refreshes remote config and may show a
 * non-cancelable update dialog. goHome restarts StartActivity in a new task.
 */
package com.alnetro.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.alnetro.app.R;
import com.alnetro.app.StartActivity;

import app.config.AppConfig;
import app.ui.listeners.ConsentChangeListener;
import app.ui.listeners.ConsentInitListener;
import app.ui.listeners.FinishClickListener;
import app.ui.listeners.RepositoryClickListener;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.HashMap;

/**
 * Base for the app's screens. It starts MoPub once per process, checks for an update on every start,
 * and keeps the consent-dialog flag across recreation.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Written under "ShowingConsentDialog" in onSaveInstanceState and read back in onCreate;
     * onResume always resets it to false.
     */
    public boolean showingConsentDialog;
    public ConsentStatusChangeListener consentListener;
    public PersonalInfoManager personalInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so the saved flag is restored;
        // only a fresh creation resets the premium flag.
        if (savedInstanceState != null) {
            showingConsentDialog = savedInstanceState.getBoolean("ShowingConsentDialog");
        }else{
            PreferenceStore.setHasPremium(BaseActivity.this, false);
        }

        // consentListener and personalInfoManager are assigned only inside this branch, so they
        // stay null in any activity created after the SDK is already initialized, and onDestroy
        // then skips the unsubscribe.
        if (!MoPub.isSdkInitialized()) {
            final HashMap<String, String> extraConsentHints = new HashMap<>();
            extraConsentHints.put("npa", "1");
            // The hint map is passed as the mediated configuration for the Google Play Services
            // adapter, keyed by that adapter class's name.
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(AppConfig.getMopubBannerIdWpPostDetail()).withMediatedNetworkConfiguration(GooglePlayServicesAdapterConfiguration.class.getName(), extraConsentHints).build();
            MoPub.initializeSdk(this, sdkConfiguration, new ConsentInitListener(this));
            consentListener = new ConsentChangeListener(this);
            personalInfoManager = MoPub.getPersonalInformationManager();
            if (personalInfoManager != null) {
                personalInfoManager.subscribeConsentStatusChangeListener(consentListener);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppConfig.fetchRemoteConfig(getApplicationContext());
        // Ask the user to update when the remote config announces a newer version
        if ((int) FirebaseRemoteConfig.getInstance().getLong("app_version_code") > installedVersionCode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(getString(R.string.dialog_new_version_title));
            builder.setMessage(getString(R.string.dialog_new_version_message));
            builder.setNegativeButton(android.R.string.cancel, new FinishClickListener(BaseActivity.this));
            builder.setPositiveButton(getString(R.string.exo_download_description), new RepositoryClickListener(BaseActivity.this));
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Reads versionCode from the package manager; a failed lookup returns Integer.MAX_VALUE, so no
     * remote version code can exceed it and the update dialog stays hidden.
     */
    private int installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    public void goHome(Context context) {
        final Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK starts StartActivity as the root of a fresh task and
        // drops the current back stack; finish() then closes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("is_go_home", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes only when onCreate actually subscribed, which the null checks detect.
        if (personalInfoManager != null && consentListener != null) {
            personalInfoManager.unsubscribeConsentStatusChangeListener(consentListener);
        }
        consentListener = null;
        super.onDestroy();
        // The premium flag is cleared again on every destroy, after the framework teardown.
        PreferenceStore.setHasPremium(BaseActivity.this, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed to onBackPressed, so a subclass override, such as
        // MainActivity's drawer and home handling, applies to it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showingConsentDialog) {
            showingConsentDialog = false;
        }
        AppUtils.refreshTheme(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ShowingConsentDialog", showingConsentDialog);
    }
}
