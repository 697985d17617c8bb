/*
 * Background step of loading the pager's ids. It calls the loader's loadEntryIds and, if the
 * fragment is still added to an activity that is not finishing, passes the array to
 * ApplyPositionsTask on the UI thread. Exceptions, including any thrown while loading, are
 * swallowed, and the pager stays unchanged.
 */
package app.ui.entry;

public final class LoadPositionsTask implements Runnable {

    public final EntryPagerFragment.EntryIdLoader fragmentRef;
    public final EntryPagerFragment fragment;

    public LoadPositionsTask(EntryPagerFragment.EntryIdLoader fragmentRef, EntryPagerFragment fragment) {
        this.fragmentRef = fragmentRef;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EntryPagerFragment.EntryIdLoader fragmentRef = this.fragmentRef;
        EntryPagerFragment fragment = this.fragment;
        try {
            // Loading runs before the checks, so a fragment that has been detached still pays for
            // the query but never receives the result.
            int[] entryIds = fragmentRef.loadEntryIds();
            if (!fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;
            fragment.getActivity().runOnUiThread(new ApplyPositionsTask(fragmentRef, entryIds));
        } catch (Exception ignored) { }
    }
}
