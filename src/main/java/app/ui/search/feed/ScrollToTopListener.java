/*
 * Scrolls the VideoFeedFragment's list back to the first item when the shared preference
 * "toolbar_clicked" changes.
 */
package app.ui.search.feed;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ScrollToTopListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final VideoFeedFragment fragment;

    public ScrollToTopListener(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        VideoFeedFragment videoFeedFragment = this.fragment;
        String[] strArr = new String[]{"toolbar_clicked"};
        // Only that key triggers the scroll, and only while the fragment is added, not detached
        // and not being removed; any other key, or a fragment on its way out, is ignored.
        if (videoFeedFragment.isAdded() && !videoFeedFragment.isDetached() && !videoFeedFragment.isRemoving() && Arrays.asList(strArr).contains(str) && "toolbar_clicked".equals(str)) {
            RecyclerView recyclerView = videoFeedFragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
