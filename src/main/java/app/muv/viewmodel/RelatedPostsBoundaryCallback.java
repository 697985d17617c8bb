/*
 * Callback passed to the related-posts paged list; both overridden hooks are empty, so reaching
 * either edge of the list schedules no loading.
 */
package app.muv.viewmodel;

import app.post.model.RelatedPost;

public class RelatedPostsBoundaryCallback extends d.w.h_2.c_2 {

    public RelatedPostsBoundaryCallback(RelatedPostsViewModel relatedPostsViewModel) {
    }

    @Override // d.w.h_2.c_2
    public void a(Object obj) {
        RelatedPost relatedPost = (RelatedPost) obj;
    }

    @Override // d.w.h_2.c_2
    public void b() {
    }
}
