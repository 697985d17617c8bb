/*
 * Receives the Audience Network initialization result and does nothing with it.
 */
package app.config;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(final AudienceNetworkAds.InitResult result) { }
}
