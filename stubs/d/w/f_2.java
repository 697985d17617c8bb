// Stand-in for the LiveData of androidx.paging.LivePagedListBuilder under the project's short name:
// b is the built LiveData of paged lists.
package d.w;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;

public class f_2<K, T> {
    public final LiveData<PagedList<T>> b;
    public f_2(Executor fetchExecutor, K initialKey, DataSource.Factory<K, T> factory, h_2.e_2 config,
               Executor notifyExecutor, Executor fetchExecutor2, PagedList.BoundaryCallback<T> boundaryCallback) {
        b = new LivePagedListBuilder<>(factory, config.config).setInitialLoadKey(initialKey)
                .setBoundaryCallback(boundaryCallback).setFetchExecutor(fetchExecutor).build();
    }
}
