/*
 * Shows one post's detail screen. On first creation it reads the "i_bundle" extra from the
 * launching intent, hands that bundle to an EntryDetailFragment in the detail container, and
 * records a page view with the bundle's title and url. The same bundle is kept in detailArgs and
 * saved under "key_bundle" across recreation. It also supplies the cover image from its "thumb"
 * entry, and share clicks read it again to build the share payload.
 */
package com.alnetro.app.ui.activities.wordpress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnetro.app.R;
import com.bumptech.glide.Glide;

import app.notification.AppUtils;
import app.share.dialog.ShareSheet;
import app.ui.entry.detail.EntryDetailFragment;
import app.ui.listeners.BannerDetailActivity;
import app.share.platform.SharePlatform;
import app.share.ShareUtils;

public class PostDetailActivity extends BannerDetailActivity {

    public static final String TAG = PostDetailActivity.class.getSimpleName();

    /**
     * Holds the post arguments for the whole screen. It is null when the intent had no extras or
     * no "i_bundle"; then the fragment gets null arguments, no page view is tracked and share
     * clicks return early.
     */
    public Bundle detailArgs;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_entry_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.setFullscreen(this, true);

        //call super
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one and the arguments come back from saved state instead.
        if (savedInstanceState == null) {
            //Get passed arguments
            final Intent intent = getIntent();

            if (intent != null && intent.getExtras() != null) {
                this.detailArgs = intent.getBundleExtra("i_bundle");
            }

            //load detail fragment
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new EntryDetailFragment();
            fragment.setArguments(detailArgs);
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            fragmentTransaction.replace(R.id.detail_fragment, fragment, "frag_post_detail");
            fragmentTransaction.commit();

            if (detailArgs != null) {
                ShareUtils.trackPageView(this, detailArgs.getString("title"),
                        detailArgs.getString("url"), TAG);
            }
        } else {
            // Restored from the key written in onSaveInstanceState; it is still null if it was
            // null when saved.
            this.detailArgs = savedInstanceState.getBundle("key_bundle");
        }

        final String thumbUrl;

        // A missing bundle gives an empty string, and a missing "thumb" key gives null; both end
        // in the empty branch of the Glide call below.
        if (this.detailArgs != null) {
            thumbUrl = this.detailArgs.getString("thumb");
        } else {
            thumbUrl = "";
        }

        final ImageView cover = findViewById(R.id.backdrop);

        if (cover != null) {
            try {
                // An empty or null thumb url is swapped for a fixed fallback address, so Glide
                // always gets a non-empty source. If starting the load throws, the cover view is
                // hidden instead.
                Glide.with(this).load(TextUtils.isEmpty(thumbUrl) ? "https://dummy.website/dfake.jpg" : thumbUrl)
                        .into(cover);
            } catch (Exception e) {
                cover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the bundle, possibly null, so onCreate can restore it after recreation without
        // reading the intent again.
        outState.putBundle("key_bundle", detailArgs);
    }

    public void onClickButton(View v) {
        // Does nothing when detailArgs is not set. A missing "post_id" becomes -1.
        if (detailArgs == null) {
            return;
        }
        // "url" fills two parameter slots of the share bundle, and the image comes from
        // "thumbFull", not from "thumb" as for the cover.
        final Bundle bundle = AppUtils.buildShareBundle(detailArgs.getInt("post_id", -1),
                detailArgs.getString("title"), detailArgs.getString("url"),
                detailArgs.getString("thumbFull"),
                detailArgs.getString("url"), getString(R.string.scheme_my_app));
        final SharePlatform type;
        final ShareSheet sheet;

        // The three platform buttons share directly through a new ShareSheet with the matching
        // platform. social_more instead shows the sheet as a dialog carrying the bundle, and any
        // other view id does nothing.
        if (v.getId() == R.id.share_whatsapp) {
            type = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            sheet = new ShareSheet();
        } else if (v.getId() == R.id.share_facebook) {
            type = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            sheet = new ShareSheet();
        } else if (v.getId() == R.id.share_twitter) {
            type = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            sheet = new ShareSheet();
        } else if (v.getId() == R.id.social_more) {
            final ShareSheet shareSheet = ShareSheet.newInstance(bundle);
            shareSheet.show(getSupportFragmentManager(), shareSheet.getTag());
            return;
        } else {
            return;
        }

        // Reached only from the three platform branches, so type and sheet are always assigned
        // here.
        sheet.share(this, bundle, type);
    }
}
