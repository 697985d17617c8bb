package app.ui.video;

import android.app.Activity;

import e.e.b.b.r0;

import java.util.List;

public final class PostListLoader implements Runnable {
    public final PostDetailBaseActivity.PostSource loader;
    public final PostDetailBaseActivity activity;

    @Override
    public final void run() {
        PostDetailBaseActivity.PostSource source = loader;
        Activity host = activity;
        try {
            List<r0> list = source.loadItems();
            // Skip delivery once the activity is finishing.
            if (!host.isFinishing()) {
                // A failed load is swallowed below, so no result is posted and the UI gets no
                // error.
                host.runOnUiThread(new PostDetailUpdateTask(source, list));
            }
        } catch (Exception ignored) {
        }
    }

    public PostListLoader(PostDetailBaseActivity.PostSource loader, PostDetailBaseActivity activity) {
        this.loader = loader;
        this.activity = activity;
    }
}
