/*
 * Ignores both the load and the load-failure callbacks; nothing is recorded or shown.
 */
package app.notification;

public final class AdMobSilentListener extends e.e.b.d.a.c_2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(e.e.b.d.a.m error) {
    }

}
