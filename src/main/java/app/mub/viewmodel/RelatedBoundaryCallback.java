/*
 * Subclass of c_2 for MubPostSavedList: the constructor ignores its view model, and both
 * overrides, a and b, do nothing.
 */
package app.mub.viewmodel;

import app.ads.data.db.entity.MubPostSavedList;

public class RelatedBoundaryCallback extends d.w.h_2.c_2<MubPostSavedList> {
    public RelatedBoundaryCallback(RelatedPostsViewModel viewModel) {
    }

    @Override
    public void a(MubPostSavedList item) {

    }

    @Override
    public void b() { }
}
