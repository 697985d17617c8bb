// Stand-in for androidx.lifecycle.MediatorLiveData under the project's short name: k() is
// addSource, e() observe, and h() and j() set the value.
package d.q;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class q<T> extends MediatorLiveData<T> {
    public <S> void k(LiveData<S> source, Observer<? super S> observer) { addSource(source, observer); }
    public void e(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }
    public void h(T value) { setValue(value); }
    public void j(T value) { setValue(value); }
}
