/*
 * Receives a list and switches the detail fragment's load-more indicator between its loading and
 * idle views, depending on the state of the first element.
 */
package app.ui.relatedvideos;

import app.ui.entry.detail.VideoPostDetailFragment;

import java.util.List;

public final class ListStateObserver implements d.q.t {
   public final RelatedVideosFragment2 fragment;

   public ListStateObserver(RelatedVideosFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(Object value) {
      VideoPostDetailFragment detailFragment = this.fragment;
      List list = (List) value;
      // A null or empty list leaves the indicator as it is; only the first element is checked,
      // whatever the list's size.
      if (list != null && !list.isEmpty()) {
         // State of the first work info: still running or finished
         if (!((d.j0.s) list.get(0)).b.g()) {
            detailFragment.showLoadMoreLoading();
         } else {
            detailFragment.showLoadMoreIdle();
         }
      }
   }
}
