/*
 * Callback that loadRelatedPages passes into the paged list; neither override acts, and the one
 * that takes an item only casts it to MubPostEntry.
 */
package app.wp.related;

import androidx.paging.PagedList;

import app.ads.model.MubPostEntry;

import d.w.h_2;

public class RelatedPostsCallback extends h_2.c_2 {

    public RelatedPostsCallback(RelatedPostsViewModel viewModel) {

    }

    @Override
    public void b() {
    }

    @Override
    public void a(Object item) {
        MubPostEntry itemAtEnd = (MubPostEntry) item;
    }
}
