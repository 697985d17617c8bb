/*
 * Runs on the UI thread to install a loaded list of entry ids into the pager fragment, which it
 * reaches through the loader's weak reference, and to choose the page to show. If the fragment has
 * no current entry, it takes the first id as the current entry and opens page 0. Otherwise it
 * searches the ids for the current entry and falls back to page 0 when the entry is absent. The
 * page listener is told the chosen position and the total count before the adapter is set on the
 * view pager again and that page is selected without animation.
 */
package app.ui.entry;

public final class ApplyPositionsTask implements Runnable {

    public final EntryPagerFragment.EntryIdLoader fragmentRef;
    public final int[] positions;

    public ApplyPositionsTask(EntryPagerFragment.EntryIdLoader fragmentRef, int[] positions) {
        this.fragmentRef = fragmentRef;
        this.positions = positions;
    }

    @Override
    public void run() {
        EntryPagerFragment.EntryIdLoader fragmentRef = this.fragmentRef;
        int[] positions = this.positions;
        try {
            EntryPagerFragment fragment = fragmentRef.weakFragment.get();
            // Returns early when the fragment has been collected or detached, or when the id list
            // is null or empty, since positions[0] below needs at least one id.
            if (fragment == null || !fragment.isAdded() || positions == null || positions.length == 0)
                return;
            if (fragment.pagerAdapter == null)
                return;

            // The adapter keeps this array itself, so pager pages map one-to-one to these ids in
            // order.
            fragment.pagerAdapter.entryIds = positions;

            int startPosition = 0;
            if (fragment.entryId == 0) {
                fragment.entryId = positions[0];
                if (fragment.pageListener != null) {
                    fragment.pageListener.onPageChanged(startPosition, positions.length);
                }
            } else {
                // -1 means "not found". For example, ids {7, 9, 12} with current entry 9 give
                // position 1, while entry 5 leaves -1, which becomes 0 below.
                startPosition = -1;
                if (positions.length > 0) {
                    for (int i = 0; i < positions.length; ++i) {
                        if (positions[i] == fragment.entryId) {
                            startPosition = i;
                            break;
                        }
                    }
                }

                if (startPosition == -1) {
                    startPosition = 0;
                }
                if (fragment.pageListener != null) {
                    fragment.pageListener.onPageChanged(startPosition, positions.length);
                }
            }

            // Setting the adapter again makes the pager rebuild its pages from the new ids before
            // it jumps to startPosition; false skips the scroll animation.
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            fragment.viewPager.setCurrentItem(startPosition, false);
        } catch (Exception ignored) { }
    }
}
