// Stand-in for androidx.paging.DataSource under the project's short name: the project's paged
// sources implement it, and e_2.a is DataSource.Factory whose create() is a().
package d.w;

import androidx.paging.DataSource;

public interface e_2 {
    abstract class a<K, V> extends DataSource.Factory<K, V> {
        @SuppressWarnings("unchecked")
        @Override public DataSource<K, V> create() { return (DataSource<K, V>) a(); }
        public abstract e_2 a();
    }
}
