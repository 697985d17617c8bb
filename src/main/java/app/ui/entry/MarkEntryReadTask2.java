/*
 * Marks one entry as read. It looks up the entry's URL by id and sets the unread state to 0 for
 * that URL through the app repository, swallowing any failure. The context must be the
 * MyApplication instance itself, as PageChangeListener passes it, because it is cast directly.
 */
package app.ui.entry;

import android.content.Context;

import com.alnetro.app.MyApplication;
import app.ads.ContentDao;

import java.util.Collections;

public final class MarkEntryReadTask2 implements Runnable {

    public final Context context;
    public final int entryId;

    public MarkEntryReadTask2(Context context, int entryId) {
        this.context = context;
        this.entryId = entryId;
    }

    @Override
    public void run() {
        Context context = this.context;
        int entryId = this.entryId;
        try {
            final ContentDao dao = ((MyApplication) context).getAppRepository();
            int entryUnreadState = 0;
            String entryUrl = dao.getEntryUrlById(entryId);
            dao.updateUnreadByUrls(entryUnreadState, Collections.singletonList(entryUrl));
        } catch (Exception ignored) { }
    }
}
