// Stand-in for androidx.lifecycle.ViewModelProvider under the project's short name: a() is get().
package d.q;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class c0 extends ViewModelProvider {
    public c0(ViewModelStoreOwner owner) { super(owner); }
    public <T extends ViewModel> T a(Class<T> type) { return get(type); }
}
