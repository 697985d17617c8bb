/*
 * Ad callback whose load and load-failure handlers both do nothing.
 */
package app.notification;

public final class AdMobNoOpListener extends e.e.b.d.a.c_2 {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(e.e.b.d.a.m error) {

    }

}
