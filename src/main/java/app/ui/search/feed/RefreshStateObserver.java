/*
 * Moves the VideoFeedFragment's swipe-refresh spinner with the first element of the list passed to
 * a(...). While b.g() is false it posts ShowRefreshRunnable after 150 ms, and once true it posts
 * HideRefreshRunnable after 250 ms, with no error or empty handling.
 */
package app.ui.search.feed;

import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import d.j0.s;
import d.q.t;

import java.util.List;
import java.util.Objects;

public final class RefreshStateObserver implements t {
    public final VideoFeedFragment fragment;

    public RefreshStateObserver(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoFeedFragment videoFeedFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(videoFeedFragment);
        if (list != null && !list.isEmpty()) {
            s workInfo = (s) list.get(0);
            boolean finished = workInfo.b.g();
            if (!finished) {
                SwipeRefreshLayout swipeRefreshLayout = videoFeedFragment.swipeRefreshLayout;
                // The show is not posted if the spinner is already running, so repeated deliveries
                // don't queue duplicate runnables.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.postOnAnimationDelayed(new ShowRefreshRunnable(videoFeedFragment), 150);
                }
            } else {
                ViewGroup viewGroup = videoFeedFragment.swipeRefreshLayout;
                // The hide is posted whether or not the spinner is running; HideRefreshRunnable
                // handles a null layout at run time.
                if (viewGroup != null) {
                    viewGroup.postOnAnimationDelayed(new HideRefreshRunnable(videoFeedFragment), 250);
                }
            }
        }
    }
}
