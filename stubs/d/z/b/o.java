// Stand-in for androidx.recyclerview.widget.DiffUtil under the project's short name: e_2 is its
// ItemCallback, with a() as areContentsTheSame and b() as areItemsTheSame.
package d.z.b;

import androidx.recyclerview.widget.DiffUtil;

public final class o {
    private o() {}

    public abstract static class e_2<T> extends DiffUtil.ItemCallback<T> {
        @Override public boolean areItemsTheSame(T oldItem, T newItem) { return b(oldItem, newItem); }
        @Override public boolean areContentsTheSame(T oldItem, T newItem) { return a(oldItem, newItem); }
        public abstract boolean a(T oldItem, T newItem);
        public abstract boolean b(T oldItem, T newItem);
    }
}
