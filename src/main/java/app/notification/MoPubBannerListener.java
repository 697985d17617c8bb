/*
 * When a MoPub banner loads, pads the container in rootView top and bottom by a dimension resource
 * and makes it visible. Failure, click, expand and collapse callbacks do nothing, so a failed
 * banner leaves the container as the layout set it.
 */
package app.notification;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.R;

public final class MoPubBannerListener implements MoPubView.BannerAdListener {

    public final View rootView;
    public final Context context;

    public MoPubBannerListener(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        try {
            // adContainer
            RelativeLayout adLayout = rootView.findViewById(R.id.bannerRectLayoutContainer);
            // A missing container skips the reveal. Any exception thrown while reading the
            // resource or updating the view is swallowed.
            if (adLayout != null) {
                int space = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                adLayout.setPadding(0, space, 0, space);
                adLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

}
