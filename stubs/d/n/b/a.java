// Stand-in for androidx.fragment.app.FragmentTransaction under the project's short name: h() sets
// the animations, g() replaces and d() commits.
package d.n.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class a {
    public final FragmentTransaction transaction;
    public a(FragmentManager manager) { transaction = manager.beginTransaction(); }
    public a h(int enter, int exit) { transaction.setCustomAnimations(enter, exit); return this; }
    public a g(int containerId, Fragment fragment, String tag) { transaction.replace(containerId, fragment, tag); return this; }
    public int d() { return transaction.commit(); }
}
