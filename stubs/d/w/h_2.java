// Stand-in for the nested types of androidx.paging.PagedList under the project's short name:
// c_2 is the BoundaryCallback and e_2 the Config.
package d.w;

import androidx.paging.PagedList;

public final class h_2 {
    private h_2() {}

    /** PagedList.BoundaryCallback: a() is onItemAtEndLoaded, b() is onZeroItemsLoaded. */
    public static class c_2<T> extends PagedList.BoundaryCallback<T> {
        @Override public void onItemAtEndLoaded(T item) { a(item); }
        @Override public void onZeroItemsLoaded() { b(); }
        public void a(T item) {}
        public void b() {}
    }

    /** PagedList.Config built from its five values. */
    public static class e_2 {
        public final PagedList.Config config;
        public e_2(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint, int maxSize) {
            config = new PagedList.Config.Builder().setPageSize(pageSize).setPrefetchDistance(prefetchDistance)
                    .setEnablePlaceholders(enablePlaceholders).setInitialLoadSizeHint(initialLoadSizeHint)
                    .setMaxSize(maxSize == Integer.MAX_VALUE ? PagedList.Config.MAX_SIZE_UNBOUNDED : maxSize).build();
        }
    }
}
