// Stand-in for androidx.lifecycle.Observer under the project's short name: onChanged is a().
package d.q;

import androidx.lifecycle.Observer;

public interface t<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) { a(value); }
}
