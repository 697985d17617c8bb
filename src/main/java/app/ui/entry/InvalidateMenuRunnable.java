/*
 * Asks the fragment's activity to rebuild its options menu when run.
 */
package app.ui.entry;

/**
 * Invalidates menu on the activity.
 */

public final class InvalidateMenuRunnable implements Runnable {
    public final EntryDetailFragment fragment;

    public InvalidateMenuRunnable(EntryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment must still be attached when this runs, because getActivity() is
        // dereferenced.
        fragment.getActivity().invalidateOptionsMenu();
    }
}
