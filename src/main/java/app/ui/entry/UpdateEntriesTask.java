/*
 * Runs on the UI thread with the list from LoadEntriesTask and swaps it into the fragment's
 * related-entries adapter. A null or empty list leaves the current list untouched.
 */
package app.ui.entry;

import app.reader.core.storage.model.entry.Entry;

import java.util.List;

/**
 * Replaces the related entries shown by the fragment's adapter.
 */
public final class UpdateEntriesTask implements Runnable {

    public final EntryDetailFragment.RelatedEntriesLoadTask holder;
    public final List<Entry> entries;

    public UpdateEntriesTask(final EntryDetailFragment.RelatedEntriesLoadTask holder,
                             final List<Entry> entries) {
        this.holder          = holder;
        this.entries = entries;
    }

    @Override
    public void run() {
        try {
            if (entries != null && !entries.isEmpty()) {
                final EntryDetailFragment fragment = holder.fragmentRef.get();
                // A fragment that is gone, detached, being removed or without an activity gets no
                // update.
                if (fragment == null || !fragment.isAdded()
                        || fragment.isRemoving() || fragment.getActivity() == null) {
                    return;
                }
                // The old list is cleared and released before the new one is assigned, and
                // notifyDataSetChanged then redraws every row.
                if (fragment.relatedAdapter.entries != null) {
                    fragment.relatedAdapter.entries.clear();
                    fragment.relatedAdapter.entries = null;
                }
                fragment.relatedAdapter.entries = entries;
                fragment.relatedAdapter.notifyDataSetChanged();
            }
        } catch (final Exception ignored) {
        }
    }
}
