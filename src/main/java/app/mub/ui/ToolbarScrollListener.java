/*
 * Reacts to shared-preference changes. When the changed key is "toolbar_clicked" and the
 * MubListFragment is added, not detached and not being removed, it scrolls that fragment's list to
 * position 0. Other keys, and a list that has not been created yet, are ignored.
 */
package app.mub.ui;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ToolbarScrollListener
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	public final MubListFragment f$0;

	public ToolbarScrollListener(MubListFragment mubListFragment) {
		this.f$0 = mubListFragment;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
		MubListFragment fragment = this.f$0;
		String[] strArr = {"toolbar_clicked"};
		if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving() &&
				Arrays.asList(strArr).contains(str) && "toolbar_clicked".equals(str)) {
			RecyclerView recyclerView = fragment.recyclerView;
			if (recyclerView != null) {
				recyclerView.scrollToPosition(0);
			}
		}
	}
}
