/*
 * Declares entry lookups that return Entry lists, by ids, by text or excluding one URL with a
 * limit, and int id arrays, by URL, bookmark, category or home flag.
 */
package app.entries.data;

import app.reader.core.storage.model.entry.Entry;

import java.util.List;

/**
 * The entries table: its queries, implemented by EntryDaoImpl.
 */
public interface AppDatabase2 {
    List<Entry> findByIds(List<Long> ids);

    List<Entry> findShowInHomeExcludingUrl(String url, int limit);

    int findIdByUrl(String url);

    int[] findBookmarkedIds();

    int[] findIdsByCategoryId(int categoryId);

    int[] findShowInHomeIds();

    List<Entry> findUnreadExcludingUrl(String url, int limit);

    List<Entry> searchByText(String text);
}
