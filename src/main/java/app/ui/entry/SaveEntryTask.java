/*
 * Runs in the background when a search result is opened. It reloads the full record by URL from
 * the search table, copies it into a new Entry marked read and not bookmarked, replaces any stored
 * entry with the same URL, and reads it back so that the id set on insert is present. It then
 * posts OpenEntryTask with the id of the first category.
 */
package app.ui.entry;

import com.alnetro.app.MyApplication;
import app.ads.ContentDao;
import app.main.core.data.model.entity.Category;
import app.reader.core.storage.model.entry.Entry;
import app.reader.core.data.model.entity.EntrySearch;

import java.util.List;

/**
 * Copies a search result into the entry table and opens it under the first category.
 */
public final class SaveEntryTask implements Runnable {

    public final EntrySearchFragment fragment;
    public final EntrySearch entryData;

    public SaveEntryTask(final EntrySearchFragment fragment,
                         final EntrySearch        entryData) {
        this.fragment = fragment;
        this.entryData = entryData;
    }

    @Override
    public void run() {
        try {
            final ContentDao dao = ((MyApplication) fragment.getActivity().getApplicationContext()).getAppRepository();

            // The record is reloaded by URL so that the full stored content is copied; a null
            // result makes the field reads below throw, and the catch ends the task.
            final EntrySearch entryData1 = dao.findEntrySearchByUrl(entryData.url);

            Entry entry = new Entry();

            entry.feedId = entryData1.feedId;
            entry.feedTitle = entryData1.feedTitle;
            entry.isShowInHome = entryData1.isShowInHome;
            entry.isVisitWebsite = entryData1.isVisitWebsite;
            entry.postId = entryData1.postId;
            entry.title = entryData1.title;
            entry.author = entryData1.author;
            entry.date = entryData1.date;
            entry.dateMillis = entryData1.dateMillis;
            entry.url = entryData1.url;
            entry.thumbUrl = entryData1.thumbUrl;
            entry.content = entryData1.content;
            entry.excerpt = fragment.stripHtmlSnippet(entry.content);
            entry.isUnread = 0;
            entry.isBookmarked = 0;

            // Deleting first keeps a single stored entry per URL.
            dao.deleteEntriesByUrl(entryData1.url);

            final long id = dao.insertEntry(entry);
            // A non-positive id means the insert failed, and nothing is opened.
            if (id <= 0) {
                return;
            }
            entry = dao.getEntryByUrl(entry.url);

            final List<Category> categories = dao.getAllCategories();
            // An empty category list throws here, so nothing opens.
            final int catId = categories.get(0).id;

            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new OpenEntryTask(fragment, catId, entry));
            }
        } catch (final Exception ignored) {
        }
    }
}
