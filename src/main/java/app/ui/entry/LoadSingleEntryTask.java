/*
 * Resolves an entry through holder.loadEntry in the background and posts OpenEntryDetailTask,
 * which either opens a new detail screen or falls back to the link itself.
 */
package app.ui.entry;

import app.reader.core.storage.model.entry.Entry;

/**
 * Loads the linked entry in the background and opens it on the UI thread.
 */
public final class LoadSingleEntryTask implements Runnable {

    public final EntryDetailFragment.EntryLoader holder;
    public final EntryDetailFragment fragment;

    public LoadSingleEntryTask(final EntryDetailFragment.EntryLoader holder,
                               final EntryDetailFragment fragment) {
        this.holder   = holder;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A null result is still posted, and OpenEntryDetailTask then opens holder.entryUrl
            // instead.
            final Entry entryResult = holder.loadEntry();
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new OpenEntryDetailTask(holder, entryResult));
            }
        } catch (final Exception ignored) {
        }
    }
}
