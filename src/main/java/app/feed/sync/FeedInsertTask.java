/*
 * Builds search rows from the entries that the entry DAO's text search returns for tag and stores
 * those whose url is not stored yet. run() reads the database and writes through the repository of
 * the FeedSyncViewModel it was given, gathering new rows into one list and inserting them in a
 * single call. Any exception outside the per-entry loop ends the run silently.
 */
package app.feed.sync;

import app.reader.core.storage.model.entry.Entry;
import app.reader.core.data.model.entity.EntrySearch;

import java.util.ArrayList;
import java.util.List;

public final class FeedInsertTask implements Runnable {
    public final FeedSyncViewModel viewModel;
    public final String tag;

    public FeedInsertTask(FeedSyncViewModel viewModel, String tag) {
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public final void run() {
        try {
            List<Entry> entryList = viewModel.repository.database.entryDao().searchByText(tag);
            // A null or empty search result ends the run with no lookup or insert.
            if (entryList != null && !entryList.isEmpty()) {
                List<EntrySearch> entrySearchList = new ArrayList<>();
                for (int i = 0; i < entryList.size(); i++) {
                    // Each entry has its own try, so a failure on one entry drops only that entry
                    // and the loop goes on.
                    try {
                        Entry entry = entryList.get(i);
                        EntrySearch entrySearch = new EntrySearch();
                        entrySearch.id = entry.id;
                        entrySearch.feedId = entry.feedId;
                        entrySearch.postId = entry.postId;
                        entrySearch.date = entry.date;
                        entrySearch.content = entry.content;
                        entrySearch.feedTitle = entry.feedTitle;
                        entrySearch.excerpt = entry.excerpt;
                        entrySearch.thumbUrl = entry.thumbUrl;
                        entrySearch.title = entry.title;
                        // dateMillis is the moment of copying, not the entry's own date, so all
                        // rows in one batch carry nearly the same value.
                        entrySearch.dateMillis = System.currentTimeMillis();
                        entrySearch.url = entry.url;
                        entrySearch.author = entry.author;
                        entrySearch.isUnread = entry.isUnread;
                        entrySearch.isShowInHome = entry.isShowInHome;
                        entrySearch.isVisitWebsite = entry.isVisitWebsite;
                        entrySearch.isBookmarked = entry.isBookmarked;
                        // Check if url exist
                        boolean isExist;
                        try {
                            // The duplicate check looks only at stored rows: two entries in this
                            // batch sharing a url both pass, since neither is stored yet.
                            EntrySearch existing = viewModel.repository.findEntrySearchByUrl(entrySearch.url);
                            isExist = (existing != null);
                        } catch (Exception e) {
                            // a failed lookup counts as not stored yet
                            isExist = false;
                        }
                        if (!isExist) {
                            entrySearchList.add(entrySearch);
                        }
                    } catch (Exception ignore) {
                    }
                }
                // An empty list skips the insert call.
                if (!entrySearchList.isEmpty()) {
                    viewModel.repository.insertEntrySearches(entrySearchList);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
