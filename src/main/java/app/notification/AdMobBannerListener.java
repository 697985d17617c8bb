/*
 * When a banner loads, finds its container in rootView, pads it top and bottom by a dimension
 * resource and makes it visible. A failed load changes nothing, so the container keeps whatever
 * visibility the layout gave it.
 */
package app.notification;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnetro.app.R;

public final class AdMobBannerListener extends e.e.b.d.a.c_2 {

    public final View rootView;
    public final Context context;

    public AdMobBannerListener(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        try {
            // adContainer
            RelativeLayout adLayout = rootView.findViewById(R.id.bannerRectLayoutContainer);
            // If the root has no such container, the reveal is skipped. Any exception while
            // reading the resource or updating the view is swallowed.
            if (adLayout != null) {
                int space = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                adLayout.setPadding(0, space, 0, space);
                adLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdFailedToLoad(e.e.b.d.a.m error) {
    }

}
