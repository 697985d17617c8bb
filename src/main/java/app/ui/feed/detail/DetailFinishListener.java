/*
 * Listens for shared preference changes and finishes the detail activity when the
 * "on_interstitial_ad_closed" key changes while the activity's interstitialShown flag is set.
 * Every other key is ignored.
 */
package app.ui.feed.detail;

import android.content.SharedPreferences;

import com.alnetro.app.ui.activities.feed.EntryDetailActivity;

import java.util.Arrays;
import java.util.List;

public final class DetailFinishListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EntryDetailActivity activity;

    public DetailFinishListener(EntryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final List<String> key_actions = Arrays.asList(
            "on_interstitial_ad_closed");
        if (key_actions.contains(key)) {
            switch (key) {
                case "on_interstitial_ad_closed":
                    // A change to this key while no interstitial was shown leaves the activity
                    // open.
                    if (activity.interstitialShown) {
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
