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
                // A failed load posts no streams below, so the update task still hides the
                // loading layout and prepares its placeholder item.
                host.runOnUiThread(new PostDetailUpdateTask(source, list));
            }
        } catch (Exception ignored) {
            if (!host.isFinishing()) host.runOnUiThread(new PostDetailUpdateTask(source, null));
        }
    }

    public PostListLoader(PostDetailBaseActivity.PostSource loader, PostDetailBaseActivity activity) {
        this.loader = loader;
        this.activity = activity;
    }
}
