/*
 * Runs on the UI thread after a DeepLinkResolver has produced a Bundle, and sends the user to the
 * matching screen. The host of the resolver's url is tested against the three WordPress base URLs
 * from PreferenceStore. The Bundle's is_muv, format, is_iframe, videoUrl and trela values then
 * choose between a video player, a WordPress detail or iframe screen, a feed entry,
 * AppUtils.openUrl or the home screen. Only the branch that starts a detail screen also finishes
 * this activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alnetro.app.ui.activities.DeepLinkActivity;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.YoutubeWpIFrameActivity;

import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.net.URL;

public final class DeepLinkRouteTask implements Runnable {
    public final DeepLinkActivity.DeepLinkResolver task;
    public final Bundle bundle;

    @Override
    public final void run() {
        final DeepLinkActivity.DeepLinkResolver task = this.task;
        final Bundle bundle = this.bundle;
        // If the resolver no longer holds an activity, or the activity is finishing, nothing is
        // routed.
        final DeepLinkActivity activity = task.activityRef.get();
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (activity.progressBar != null) {
                    // The progress bar is hidden before routing in every branch, failures
                    // included.
                    activity.progressBar.setVisibility(View.GONE);
                }
                try {
                    // new URL throws MalformedURLException when task.url has no protocol it
                    // recognises. That exception, and any other thrown below, lands in the catch
                    // and sends the user home.
                    final URL url = new URL(task.url);
                    final String host = url.getHost();
                    if (bundle != null && !bundle.isEmpty()) {
                        // A muv link cannot open its detail screen while the muv module is off, so
                        // only the trela value is tried. A YouTube URL there plays from position
                        // 0; anything else, including an empty value, goes home.
                        final boolean isMuv = bundle.getBoolean("is_muv", false);
                        if (isMuv && !PreferenceStore.isMuvModuleEnabled(activity)) {
                            final String trackUrl = bundle.getString("trela", "");
                            if (!TextUtils.isEmpty(trackUrl) && AppUtils.isYoutubeUrl(trackUrl)) {
                                AppUtils.playYoutubeVideo(activity, AppUtils.extractYoutubeVideoId(trackUrl), 0);
                            } else {
                                activity.goHome(activity);
                            }
                        } else {
                            final String format = bundle.getString("format", "");
                            final String trackUrl = bundle.getString("videoUrl", "");
                            final boolean isIframe = bundle.getBoolean("is_iframe", false);
                            final Intent detailIntent = new Intent();
                            // Every detail screen receives the whole bundle under i_bundle, plus
                            // is_go_home set to true.
                            detailIntent.putExtra("i_bundle", bundle);
                            detailIntent.putExtra("is_go_home", true);
                            final Class<?> detailClass;
                            // Links outside the WordPress hosts open as a plain feed entry
                            if (!PreferenceStore.getWpVideoApiBaseUrl(activity).contains(host) && !PreferenceStore.getWpMubApiBaseUrl(activity).contains(host) && !PreferenceStore.getWpMuvApiBaseUrl(activity).contains(host)) {
                                detailIntent.putExtra("is_single_layout", true);
                                detailClass = EntryDetailActivity.class;
                            } else {
                                // For WordPress hosts, format "video" in any case with is_iframe
                                // true picks an iframe screen, chosen by whether videoUrl is a
                                // YouTube URL. A video without is_iframe gets
                                // WpPostDetailActivity, and any other format, including the empty
                                // default, gets PostDetailActivity. For example, "Video" with
                                // is_iframe true and a non-YouTube videoUrl opens
                                // WpPostIFrameActivity.
                                if (format.equalsIgnoreCase("video")) {
                                    if (isIframe) {
                                        if (AppUtils.isYoutubeUrl(trackUrl)) {
                                            detailClass = YoutubeWpIFrameActivity.class;
                                        } else {
                                            detailClass = WpPostIFrameActivity.class;
                                        }
                                    } else {
                                        detailClass = WpPostDetailActivity.class;
                                    }
                                } else {
                                    detailClass = PostDetailActivity.class;
                                }
                            }
                            detailIntent.setClass(activity, detailClass);
                            activity.startActivity(detailIntent);
                            // Once the detail screen has been started, this routing screen removes
                            // itself from the back stack.
                            activity.finish();
                        }
                    } else if (!PreferenceStore.getWpVideoApiBaseUrl(activity).contains(host) && !PreferenceStore.getWpMubApiBaseUrl(activity).contains(host) && !PreferenceStore.getWpMuvApiBaseUrl(activity).contains(host)) {
                        if (!AppUtils.isYoutubeUrl(task.url)) {
                            AppUtils.openUrl(activity, task.url);
                        } else {
                            AppUtils.playYoutubeVideo(activity, AppUtils.extractYoutubeVideoId(task.url), 0);
                        }
                    } else {
                        activity.goHome(activity);
                    }
                } catch (Exception ignored) {
                    activity.goHome(activity);
                }
            }
        }
    }

    public DeepLinkRouteTask(final DeepLinkActivity.DeepLinkResolver task, final Bundle bundle) {
        this.task = task;
        this.bundle = bundle;
    }
}
