// Stand-in for com.google.android.material.tabs.TabLayoutMediator under the project's short name:
// a() attaches, and b is the strategy that names each tab, a() being onConfigureTab.
package e.e.b.e.a0;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class c_2 {
    public final TabLayoutMediator mediator;
    public c_2(TabLayout tabLayout, ViewPager2 viewPager, b strategy) { mediator = new TabLayoutMediator(tabLayout, viewPager, strategy); }
    public void a() { mediator.attach(); }

    public interface b extends TabLayoutMediator.TabConfigurationStrategy {
        void a(TabLayout.Tab tab, int position);

        @Override
        default void onConfigureTab(TabLayout.Tab tab, int position) { a(tab, position); }
    }
}
