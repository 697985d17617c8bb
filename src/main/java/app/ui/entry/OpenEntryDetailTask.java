/*
 * Runs on the UI thread with the entry found by EntryLoader. When that entry exists and differs
 * from the one shown, it starts a fresh EntryDetailActivity with the entry's fields in a bundle
 * and finishes the current activity. Otherwise it opens holder.entryUrl through AppUtils.openUrl.
 */
package app.ui.entry;

import android.content.Intent;
import android.os.Bundle;

import app.reader.core.storage.model.entry.Entry;
import app.notification.AppUtils;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;

/**
 * Opens a stored entry in a new detail screen, or else the link itself.
 */
public final class OpenEntryDetailTask implements Runnable {

    public final EntryDetailFragment.EntryLoader holder;
    public final Entry entry;

    public OpenEntryDetailTask(final EntryDetailFragment.EntryLoader holder,
                               final Entry  entry) {
        this.holder         = holder;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            final EntryDetailFragment fragment = holder.fragmentRef.get();
            if (fragment == null
                    || !fragment.isAdded()
                    || fragment.isRemoving()) {
                return;
            }
            try {
                // The URL comparison ignores case, so a link back to the entry already shown goes
                // to openUrl rather than re-opening the same screen.
                if (entry != null
                        && fragment.getActivity() != null
                        && !entry.url.equalsIgnoreCase(fragment.entryUrl)) {
                    final Bundle bundle = new Bundle();
                    bundle.putInt("entry_id", entry.id);
                    bundle.putInt("post_id", entry.postId);
                    bundle.putString("title", entry.title);
                    bundle.putString("thumb_url", entry.thumbUrl);
                    bundle.putString("url", entry.url);

                    final Intent intent = new Intent(
                            fragment.getActivity(), EntryDetailActivity.class);
                    intent.putExtra("i_bundle", bundle);
                    intent.putExtra("is_single_layout", true);
                    intent.putExtra("is_go_home", fragment.isGoHome);
                    // The current activity finishes right after starting the new one, so detail
                    // screens replace each other instead of stacking up.
                    fragment.getActivity().startActivityForResult(intent, 101);
                    fragment.getActivity().finish();
                } else {
                    // otherwise open the link itself
                    AppUtils.openUrl(fragment.getActivity(), holder.entryUrl);
                }
            } catch (final Exception ignored) {
                // Any failure while building or starting the intent still falls back to opening
                // the link.
                AppUtils.openUrl(fragment.getActivity(), holder.entryUrl);
            }
        } catch (final Exception ignored) {
        }
    }
}
