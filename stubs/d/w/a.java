// Stand-in for androidx.paging.AsyncPagedListDiffer under the project's short name: a() is
// getItem, b() getItemCount and d() submitList.
package d.w;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public class a<T> extends AsyncPagedListDiffer<T> {
    public a(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> callback) { super(adapter, callback); }
    public T a(int index) { return getItem(index); }
    public int b() { return getItemCount(); }
    public void d(PagedList<T> list) { submitList(list); }
}
