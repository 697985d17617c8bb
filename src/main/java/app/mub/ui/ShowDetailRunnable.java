/*
 * Posted to the UI thread by AdapterLoadRunnable after a save. If the task's weak fragment
 * reference still holds an added fragment that has an activity, it starts a BackgroundLoadTask
 * with that fragment's args. Failures are swallowed.
 */
package app.mub.ui;

import java.util.Objects;

public final class ShowDetailRunnable implements Runnable {
	public final VideoContextFragment.SavePostTask f$0;

	public ShowDetailRunnable(VideoContextFragment.SavePostTask savePostTask) {
		this.f$0 = savePostTask;
	}

	@Override
	public final void run() {
		VideoContextFragment.SavePostTask savePostTask = this.f$0;
		Objects.requireNonNull(savePostTask);
		try {
			VideoContextFragment fragment = savePostTask.fragmentRef.get();
			if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
				new VideoContextFragment.BackgroundLoadTask(fragment, fragment.args).load();
			}
		} catch (Exception ignored) {
		}
	}
}
