/*
 * Reads the entry with holder.entryId through the application's ContentDao off the UI thread, then
 * posts RenderEntryTask to draw it. The lookup and the posting are guarded separately, so a failed
 * lookup still posts with a null entry, which RenderEntryTask discards.
 */
package app.ui.entry;

import com.alnetro.app.MyApplication;
import app.ads.ContentDao;
import app.reader.core.storage.model.entry.Entry;

/**
 * Loads the entry in the background and renders it on the UI thread.
 */
public final class LoadEntryTask implements Runnable {

    public final EntryDetailFragment.EntryFetchTask holder;
    public final EntryDetailFragment fragment;

    public LoadEntryTask(final EntryDetailFragment.EntryFetchTask holder, final EntryDetailFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Entry entry = null;
        try {
            // The DAO is reached only while the fragment from holder.fragmentRef is still attached
            // to an activity.
            final EntryDetailFragment safeRef = holder.fragmentRef.get();
            if (safeRef != null && safeRef.isAdded() && safeRef.getActivity() != null) {
                final ContentDao dao = ((MyApplication) safeRef.getActivity().getApplicationContext()).getAppRepository();
                entry = dao.getEntryById(holder.entryId);
            }
        } catch (final Exception ignored) {
        }
        try {
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new RenderEntryTask(holder, entry));
            }
        } catch (final Exception ignored) {
        }
    }
}
