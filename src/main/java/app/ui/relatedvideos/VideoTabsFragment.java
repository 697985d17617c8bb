/*
 * Hosts a tab strip and a ViewPager2 whose pages come from a fragment list, with a menu for saved
 * videos, recently watched videos and legal documents. It keeps the video JSON version read from
 * preferences; onResume compares it with the stored value and reloads the tabs when it differs,
 * and the value survives recreation through saved state. The first time the activity is created it
 * sets a preference flag and builds a YoutubeKindDetailWorker request under the name
 * "kind_update_work". Tabs are loaded off the main thread by ModulesLoadRunnable through a
 * TabsLoader that holds the fragment weakly.
 */
package app.ui.relatedvideos;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.config.AppConfig;
import app.notification.PreferenceStore;
import app.share.dialog.ShareFragmentHost;
import app.share.platform.ThemeMode;

import com.google.android.material.tabs.TabLayout;
import com.alnetro.app.R;
import com.alnetro.app.service.youtube.YoutubeKindDetailWorker;
import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostRecentActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostSavedActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoTabsFragment extends Fragment {
   public TabLayout tabLayout;
   public ViewPager2 viewPager;
   /**
    * Baseline version compared in onResume; null turns that check off.
    */
   public String videoJsonVersion;
   /**
    * Registered in onViewCreated and unregistered in Y.
    */
   public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new ModuleVersionPrefListener(this);
   /**
    * Only reselection does something: tapping the current tab again calls
    * PreferenceStore.toggleToolbarClicked.
    */
   public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
         PreferenceStore.toggleToolbarClicked(getActivity());
      }
   };

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // onPrepareOptionsMenu then sets which of these items are visible.
      inflater.inflate(R.menu.menu_search, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Saved and recently watched open their activities without a transition; the terms item
      // shows ShareFragmentHost as a child dialog; every other id returns false so the host can
      // handle it.
      if (item.getItemId() == R.id.action_favorite) {
         // Returns false when getActivity() is null, so the item is not reported as handled.
         if (this.getActivity() == null) {
            return false;
         } else {
            Intent intent = new Intent();
            intent.setClass(this.getActivity(), VideoPostSavedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.getActivity().startActivity(intent);
            return true;
         }
      } else if (item.getItemId() == R.id.action_recent_watched) {
         if (this.getActivity() == null) {
            return false;
         } else {
            Intent intent = new Intent();
            intent.setClass(this.getActivity(), VideoPostRecentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.getActivity().startActivity(intent);
            return true;
         }
      } else if (item.getItemId() == R.id.menu_youtube_terms) {
         ShareFragmentHost dialog = ShareFragmentHost.newInstance(false);
         dialog.show(this.getChildFragmentManager(), "legalDocsFragment");
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      // Favorite, refresh and recently watched are forced visible whenever the menu has them; each
      // lookup allows the item to be missing.
      MenuItem item = menu.findItem(R.id.action_favorite);
      if (item != null) {
         item.setVisible(true);
      }

      MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
      if (refreshItem != null) {
         refreshItem.setVisible(true);
      }

      item = menu.findItem(R.id.action_recent_watched);
      if (item != null) {
         item.setVisible(true);
      }

      MenuItem sendItem = menu.findItem(R.id.menu_send);
      if (sendItem != null) {
         boolean hasContactEmail;
         // TextUtils.isEmpty covers both null and empty, so the send item shows only when a
         // contact email is configured.
         if (!TextUtils.isEmpty(AppConfig.getAppContactEmail())) {
            hasContactEmail = true;
         } else {
            hasContactEmail = false;
         }

         sendItem.setVisible(hasContactEmail);
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Saved so onViewStateRestored can restore the same baseline after recreation.
      outState.putString("module_video_json_version", this.videoJsonVersion);
   }

   @Override
   public void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
      if (savedInstanceState != null) {
         // Overwrites the value onCreate read from preferences, so onResume compares against the
         // version held before recreation and reloads if it changed meanwhile.
         this.videoJsonVersion = savedInstanceState.getString("module_video_json_version");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.viewPager = (ViewPager2)view.findViewById(R.id.viewPager2);
      this.tabLayout = (TabLayout)view.findViewById(R.id.tabs);
      ThemeMode theme = ThemeMode.LIGHT;
      // The tab shadow shows only in the light theme, detected by comparing the stored theme name
      // with ThemeMode.LIGHT's name.
      boolean isLight = PreferenceStore.getThemeApp(this.getActivity()).equals(theme.name());
      view.findViewById(R.id.tabShadow).setVisibility(isLight ? View.VISIBLE : View.GONE);
      if (AppConfig.isReduceVpDragSensitivity()) {
         // Multiplies the inner RecyclerView's touch slop through reflection
         try {
            // The value read is multiplied by 4, so 8 becomes 32; any failed lookup, access or
            // cast is swallowed and the pager keeps its default.
            Field field = ViewPager2.class.getDeclaredField("l");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView)field.get(viewPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("W");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 4);
         } catch (Exception ignore) {
         }
      }
      // Removed again in onDestroyView.
      this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
      // Each new view registers the listener once, matching the one unregistration in
      // onDestroyView.
      PreferenceStore.registerPreferenceListener(this.getActivity(), this.prefsListener);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
      // fragment.
      this.setHasOptionsMenu(true);
      // Initial baseline; onViewStateRestored may later replace it.
      this.videoJsonVersion = PreferenceStore.getVideoJsonVersion(this.getActivity());
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
      // The flag is written before the request is built, so this block runs at most once until the
      // preferences are cleared, even if the later steps fail.
      boolean kindsUpdated = prefs.getBoolean("is_youtube_kinds_updated", false);
      if (!kindsUpdated) {
         PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("is_youtube_kinds_updated", true).apply();
         FragmentActivity activity = this.getActivity();
         HashMap map = new HashMap<>();
         d.j0.e_2 inputData = new d.j0.e_2(map);
         d.j0.e_2.e(inputData);
         d.j0.u.a builder = new d.j0.n.a(YoutubeKindDetailWorker.class);
         builder.b.e_4 = inputData;
         d.j0.n request = (d.j0.n) builder.b();
         d.j0.x.l.f(activity).a("kind_update_work", d.j0.f_2.KEEP, request).a();
      }

      // Tabs load on every activity creation, apart from the version check in onResume; the cast
      // assumes a MainActivity host, and requireActivity throws when detached.
      this.reloadTabs();
      ((MainActivity)this.requireActivity()).showInterstitial();
   }

   @Override
   public void onResume() {
      super.onResume();
      // A changed version updates the baseline before reloading, so the next resume does not
      // reload again. Example: baseline "3" and stored "4" set the baseline to "4" and reload
      // once; the next resume finds them equal.
      if (this.videoJsonVersion != null) {
         String newVersion = PreferenceStore.getVideoJsonVersion(this.getActivity());
         if (!newVersion.equals(this.videoJsonVersion)) {
            this.videoJsonVersion = newVersion;
            this.reloadTabs();
         }
      }
   }

   @Override
   public void onStart() {
      // Every start asks MainActivity to expand its app bar, with the same host cast as in
      // onActivityCreated.
      super.onStart();
      ((MainActivity)this.requireActivity()).expandAppBar();
   }

   /**
    * Skipped when the fragment is detached or getActivity() is null. Each call creates a new single-thread
    * executor.
    */
   public final void reloadTabs() {
      // The loader holds the fragment weakly, so the queued runnable does not keep a destroyed
      // fragment in memory.
      TabsLoader loader = new TabsLoader(this);
      try {
         VideoTabsFragment fragment = loader.fragmentRef.get();
         if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // shutdown right after execute lets ModulesLoadRunnable finish, after which the thread
            // ends.
            executor.execute(new ModulesLoadRunnable(loader, fragment));
            executor.shutdown();
         }
      } catch (Exception ignore) {
      }
   }

   @Override
   public void onDestroyView() {
      TabLayout layout = this.tabLayout;
      if (layout != null) {
         TabLayout.OnTabSelectedListener listener = this.tabSelectedListener;
         // Removed here because onViewCreated adds it again for each new view.
         layout.removeOnTabSelectedListener(listener);
      }

      // getActivity() must still be available here, since unregistering uses it.
      PreferenceStore.unregisterPreferenceListener(this.getActivity(), this.prefsListener);
      super.onDestroyView();
   }

   /**
    * Only a weak holder of the fragment; ModulesLoadRunnable receives it together with the
    * fragment itself.
    */
   public static class TabsLoader {
      public final WeakReference<VideoTabsFragment> fragmentRef;

      public TabsLoader(VideoTabsFragment fragment) {
         this.fragmentRef = new WeakReference<>(fragment);
      }
   }

   /**
    * Pages come straight from the fragments list, so position n shows the fragment at index n;
    * createFragment throws for a position beyond the list's size.
    */
   public static class TabsPagerAdapter extends FragmentStateAdapter {
      public final List<Fragment> fragments = new ArrayList<>();

      public TabsPagerAdapter(Fragment fragment) {
         super(fragment);
      }

      @Override
      public Fragment createFragment(int position) {
         return this.fragments.get(position);
      }

      @Override
      public int getItemCount() {
         return this.fragments.size();
      }
   }
}
