/*
 * Fetches related entries off the UI thread through holder.loadRelatedEntries and hands them to
 * UpdateEntriesTask on the UI thread.
 */
package app.ui.entry;

import app.reader.core.storage.model.entry.Entry;

import java.util.List;

/**
 * Loads the related entries in the background and shows them on the UI thread.
 */
public final class LoadEntriesTask implements Runnable {

    public final EntryDetailFragment.RelatedEntriesLoadTask holder;
    public final EntryDetailFragment  fragment;

    public LoadEntriesTask(final EntryDetailFragment.RelatedEntriesLoadTask holder,
                           final EntryDetailFragment  fragment) {
        this.holder   = holder;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // An exception here skips the post entirely; a null or empty list is still posted, and
            // UpdateEntriesTask leaves the adapter unchanged for it.
            final List<Entry> entries = holder.loadRelatedEntries();
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new UpdateEntriesTask(holder, entries));
            }
        } catch (final Exception ignored) {
        }
    }
}
