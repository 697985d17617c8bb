/*
 * Runs on the UI thread after SaveEntryTask has stored a search result. It packs the entry's
 * fields and the category id into the "i_bundle" extra, adds the current search query, records a
 * page view under the search fragment's tag, and then starts EntryDetailActivity.
 */
package app.ui.entry;

import app.share.ShareUtils;

import android.content.Intent;
import android.os.Bundle;

import app.reader.core.storage.model.entry.Entry;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;

/**
 * Opens the given search result in the entry detail screen.
 */
public final class OpenEntryTask implements Runnable {

    public final EntrySearchFragment fragment;
    public final int  catId;
    public final Entry entry;

    public OpenEntryTask(final EntrySearchFragment fragment,
                         final int  catId,
                         final Entry entry) {
        this.fragment = fragment;
        this.catId = catId;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            // The keys match those that OpenEntryDetailTask writes, plus "cat_id"; a null entry
            // throws here and is swallowed, so nothing opens.
            final Bundle bundle = new Bundle();
            bundle.putInt("cat_id", catId);
            bundle.putInt("entry_id", entry.id);
            bundle.putInt("post_id", entry.postId);
            bundle.putString("title", entry.title);
            bundle.putString("thumb_url", entry.thumbUrl);
            bundle.putString("url", entry.url);

            final Intent intent = new Intent(fragment.getActivity(), EntryDetailActivity.class);
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_single_layout", true);
            intent.putExtra("search_query", fragment.query);

            ShareUtils.trackPageView(fragment.getActivity(), entry.title, entry.url, EntrySearchFragment.TAG);

            fragment.getActivity().startActivity(intent);
        } catch (final Exception ignored) {
        }
    }
}
