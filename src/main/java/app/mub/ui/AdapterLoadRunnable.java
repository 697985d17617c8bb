/*
 * Calls saveToDatabase on the given SavePostTask, then hands the same task to a ShowDetailRunnable
 * on the UI thread, but only while the fragment is still added and its activity exists and is not
 * finishing.
 */
package app.mub.ui;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class AdapterLoadRunnable implements Runnable {
	public final VideoContextFragment.SavePostTask f$0;
	public final VideoContextFragment f$1;

	public AdapterLoadRunnable(VideoContextFragment.SavePostTask savePostTask, VideoContextFragment videoContextFragment) {
		this.f$0 = savePostTask;
		this.f$1 = videoContextFragment;
	}

	@Override
	public final void run() {
		VideoContextFragment.SavePostTask savePostTask = this.f$0;
		Fragment fragment = this.f$1;
		Objects.requireNonNull(savePostTask);
		// Any exception from the save or from the UI hand-off is swallowed, so a failed save
		// simply skips the follow-up step.
		try {
			savePostTask.saveToDatabase();
			if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
				fragment.getActivity().runOnUiThread(new ShowDetailRunnable(savePostTask));
			}
		} catch (Exception ignored) {
		}
	}
}
