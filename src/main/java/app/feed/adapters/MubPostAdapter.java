/*
 * Shows MubPost items as cards with a Glide-loaded thumb and an HTML-stripped title, and sends
 * taps and long-presses to the hosting MubListFragment. Each bind takes its post from
 * differ.a(position); the holder instead looks the post up through the fragment's own adapter
 * field and builds its bundle with fragment.toBundle. The listener passed in must therefore be a
 * MubListFragment; a tap launches a detail activity and a long-press shows a VideoContextFragment.
 */
package app.feed.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import app.ads.model.mub.MubPost;
import app.notification.AppUtils;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.mub.YoutubeMubIFrameActivity;
import com.bumptech.glide.Glide;
import app.mub.ui.MubListFragment;
import app.mub.ui.VideoContextFragment;

import androidx.recyclerview.widget.DiffUtil;


import org.jsoup.parser.Parser;


public class MubPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * areContentsTheSame compares id, postId, categoryId and timestamp; areItemsTheSame compares
     * postId only. ActivityVideoPostAdapter's areItemsTheSame compares id instead.
     */
    public static final DiffUtil.ItemCallback<MubPost> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<>() {
                // E.g. a new title or thumb with the same id, postId, mubModuleId and timestamp is
                // not rebound and keeps the old row content.
                @Override
                public boolean areContentsTheSame(MubPost oldItem, MubPost newItem) {
                    return (oldItem.id == newItem.id) && (oldItem.postId == newItem.postId) && (oldItem.mubModuleId == newItem.mubModuleId) && (oldItem.timestamp == newItem.timestamp);
                }

                // Matching by postId keeps a post in its row, with a change animation, even if its
                // id differs between lists.
                @Override
                public boolean areItemsTheSame(MubPost oldItem, MubPost newItem) {
                    return (oldItem.postId == newItem.postId);
                }
            };

    /**
     * Cast to MubListFragment in the holder; any other implementation throws ClassCastException on
     * tap or long-press, and null disables both.
     */
    public final MubPostClickListener listener;
    public final Context context;
    public final d.w.a<MubPost> differ = new d.w.a<>(this, DIFF_CALLBACK);

    public MubPostAdapter(Context context, MubPostClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface MubPostClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MubPostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mub_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MubPost item = differ.a(position);
        MubPostViewHolder viewHolder = (MubPostViewHolder) holder;
        // When item is null, thumbView is invalidated and the title is cleared.
        if (item != null) {
            // set image
            try {
                int targetW = AppUtils.getThumbPlaceholder(context);
                String imageUrl = "https://dummy.website/dfake.jpg";
                // This adapter reads thumb, not thumbFull; a null or empty thumb keeps the fixed
                // fallback address so Glide is still called, with the placeholder resource also
                // used as the error image.
                if (!TextUtils.isEmpty(item.thumb)) {
                    imageUrl = item.thumb;
                }
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(targetW)
                        .error(targetW)
                        .into(viewHolder.thumbView);
            } catch (Exception e) {
            }

            // set title
            try {
                String title = item.title;
                // Parsing as HTML and taking text() strips tags and decodes entities, e.g.
                // "<i>News</i> &amp; more" shows as "News & more"; on any exception the raw title
                // is shown.
                Parser parser = Parser.htmlParser();
                viewHolder.titleView.setText(parser.parseInput(title, "").text());
            } catch (Exception ex) {
                viewHolder.titleView.setText(item.title);
            }
            // A fresh listener per bind holds this holder and item; it returns false, leaving the
            // press unconsumed.
            viewHolder.rootView.setOnLongClickListener(new MubItemLongClickListener(viewHolder, item));
        } else {
            viewHolder.titleView.setText(null);
            viewHolder.thumbView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    /**
     * The bound item isn't stored, so both handlers look the post up again by position.
     */
    public class MubPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

        public ViewGroup rootView;
        public TextView titleView;
        public ImageView thumbView;

        public MubPostViewHolder(View view) {
            super(view);
            rootView = (ViewGroup) view.findViewById(R.id.viewRoot);
            thumbView = (ImageView) view.findViewById(R.id.mubPostThumb);
            titleView = (TextView) view.findViewById(R.id.mubPostTitle);
            // set view click
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }


        @Override
        public void onClick(View view) {
            if (listener != null) {
                // May be RecyclerView.NO_POSITION (-1) when the holder has no current position;
                // the lookup still runs with it.
                int position = getBindingAdapterPosition();
                // the listener is always the hosting list fragment
                MubListFragment fragment = ((MubListFragment) listener);
                // Looked up through fragment.adapter, not this instance; any exception leaves
                // result null and the tap is dropped.
                MubPost result = null;
                try {
                    result = fragment.adapter.differ.a(position);
                } catch (Exception ignore) {
                }
                if (result != null) {
                    // Only acts while the fragment is attached to an activity.
                    if (fragment.getActivity() != null) {
                        // The bundle goes in the intent as "i_bundle" with isGoHome as
                        // "is_go_home" and is also passed directly to openIntentActivity.
                        Bundle resultBundle = fragment.toBundle(result);
                        Intent i = new Intent();
                        i.putExtra("i_bundle", resultBundle);
                        i.putExtra("is_go_home", fragment.isGoHome);
                        // E.g. format "Video" with isIFrame 2 opens MubPostDetailActivity, since
                        // only isIFrame exactly 1 reaches the iframe screens, which are then split
                        // by isYoutubeUrl.
                        Class<?> targetActivity = result.format.equalsIgnoreCase("video") ? (result.isIFrame == 1 ? (AppUtils.isYoutubeUrl(result.videoUrl) ? YoutubeMubIFrameActivity.class : MubPostIFrameActivity.class) : MubPostDetailActivity.class) : PostDetailActivity.class;
                        fragment.openIntentActivity(i, targetActivity, resultBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            // Same null, lookup and attachment checks as onClick; the menu gets no items and
            // VideoContextFragment opens on the fragment's child FragmentManager.
            if (listener != null) {
                int position = getBindingAdapterPosition();
                MubListFragment fragment = ((MubListFragment) listener);
                MubPost result = null;
                try {
                    result = fragment.adapter.differ.a(position);
                } catch (Exception ignore) {
                }
                if (result != null) {
                    if (fragment.getActivity() != null) {
                        VideoContextFragment videoContextFragment = VideoContextFragment.newInstance(fragment.toBundle(result));
                        videoContextFragment.show(fragment.getChildFragmentManager(), videoContextFragment.getTag());
                    }
                }
            }
        }
    }
}
