/*
 * Posted by RenderEntryTask after a delay. While the fragment is attached and not being removed,
 * it reveals the social buttons if they exist, loads the banner ad, and submits LoadEntriesTask to
 * the fragment's background executor to fetch related entries.
 */
package app.ui.entry;

import android.view.View;

/**
 * Shows the social buttons, loads the banner ad and starts loading the related entries.
 */
public final class ShowLoadingTask implements Runnable {

    public final EntryDetailFragment fragment;

    public ShowLoadingTask(final EntryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.isAdded() && !fragment.isRemoving()) {
                if (fragment.socialButtonsContainer != null) {
                    fragment.socialButtonsContainer.setVisibility(View.VISIBLE);
                }
                fragment.loadBannerAd();
                final EntryDetailFragment.RelatedEntriesLoadTask loader =
                        new EntryDetailFragment.RelatedEntriesLoadTask(fragment);
                // The loader is submitted only if its own fragment reference still resolves to an
                // attached fragment with an activity.
                final EntryDetailFragment loaderFragment = loader.fragmentRef.get();
                if (loaderFragment != null && loaderFragment.isAdded() && loaderFragment.getActivity() != null) {
                    loaderFragment.appExecutors.backgroundExecutor.execute(new LoadEntriesTask(loader, loaderFragment));
                }
            }
        } catch (final Exception ignored) {}
    }
}
