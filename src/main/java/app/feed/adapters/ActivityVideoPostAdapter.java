/*
 * Shows MubPost items as video-post cards and hands taps and long-presses to the hosting
 * MubPostListFragment. Each bind takes its post from differ.a(position), sets the title as a
 * styled span or HTML-stripped text, loads the thumbnail with Glide and shows a duration badge
 * only for video posts. The holder keeps no item; it fetches the post again through the fragment's
 * getPostAt and postToBundle, then either launches a detail activity or shows a
 * VideoContextFragment.
 */
package app.feed.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import app.mub.ui.MubPostListFragment;
import app.mub.ui.VideoContextFragment;

import androidx.recyclerview.widget.DiffUtil;


import org.jsoup.parser.Parser;


public class ActivityVideoPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * areContentsTheSame compares id, postId, categoryId and timestamp; areItemsTheSame compares id
     * only. MubPostAdapter's areItemsTheSame compares postId instead.
     */
    public static final DiffUtil.ItemCallback<MubPost> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<>() {
                // For example, a post whose title or thumbFull changed but whose id, postId,
                // mubModuleId and timestamp all match counts as unchanged and is not rebound.
                @Override
                public boolean areContentsTheSame(MubPost oldItem, MubPost newItem) {
                    return (oldItem.id == newItem.id) && (oldItem.postId == newItem.postId) && (oldItem.mubModuleId == newItem.mubModuleId) && (oldItem.timestamp == newItem.timestamp);
                }

                // Rows are matched by id, so a changed postId under the same id is an update of
                // that row, not a removal plus insertion.
                @Override
                public boolean areItemsTheSame(MubPost oldItem, MubPost newItem) {
                    return (oldItem.id == newItem.id);
                }
            };

    /**
     * The holder casts this to MubPostListFragment, so any other implementation throws
     * ClassCastException on tap or long-press; null disables both.
     */
    public final ActivityVideoPostClickListener listener;
    public final Activity activity;
    public final d.w.a<MubPost> differ = new d.w.a<>(this, DIFF_CALLBACK);

    public ActivityVideoPostAdapter(Activity activity, ActivityVideoPostClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface ActivityVideoPostClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityVideoPostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MubPost item = differ.a(position);
        ActivityVideoPostViewHolder viewHolder = (ActivityVideoPostViewHolder) holder;
        if (item != null) {
            // set title
            try {
                // A non-null span is used as-is and capped at four lines; null falls back to plain
                // text.
                SpannableStringBuilder contentFormatted = AppUtils.buildTitleSpan(activity, item.title, item.content);
                if (contentFormatted != null) {
                    viewHolder.titleView.setText(contentFormatted);
                    int maxLine = 4;
                    viewHolder.titleView.setMaxLines(maxLine);
                } else {
                    String title = item.title;
                    // jsoup parses the title as HTML and text() keeps only its text, e.g. "<b>Tom
                    // &amp; Jerry</b>" shows as "Tom & Jerry"; any exception shows the raw title.
                    Parser parser = Parser.htmlParser();
                    viewHolder.titleView.setText(parser.parseInput(title, "").text());
                }
            } catch (Exception ex) {
                viewHolder.titleView.setText(item.title);
            }
            // set image
            try {
                // One resource id serves as both the loading placeholder and the error image; an
                // empty thumbFull keeps the fixed fallback address, so Glide is called whether or
                // not thumbFull is set.
                int targetW = AppUtils.getThumbPlaceholder(activity);
                String imageUrl = "https://dummy.website/dfake.jpg";
                if (!TextUtils.isEmpty(item.thumbFull)) {
                    imageUrl = item.thumbFull;
                }
                // Exceptions are swallowed so the duration badge and long-press listener are still
                // set.
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(targetW)
                        .error(targetW)
                        .into(viewHolder.thumbView);
            } catch (Exception e) {
            }

            // set duration
            if (item.format.equalsIgnoreCase("video")) {
                // Non-video posts and empty durations both set GONE, which also hides a badge left
                // from the row's previous post.
                if (!TextUtils.isEmpty(item.duration)) {
                    viewHolder.durationView.setText(item.duration);
                    viewHolder.durationView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.durationView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.durationView.setVisibility(View.GONE);
            }
            viewHolder.rootView.setOnLongClickListener(new ActivityItemLongClickListener(activity, item));
        } else {
            // With a null item, the previous text, image and duration are cleared.
            viewHolder.titleView.setText("");
            viewHolder.thumbView.setImageDrawable(null);
            viewHolder.durationView.setVisibility(View.GONE);
            viewHolder.durationView.invalidate();
            viewHolder.thumbView.invalidate();
            viewHolder.titleView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    public class ActivityVideoPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ViewGroup rootView;
        public TextView durationView;
        public TextView titleView;
        public ImageView thumbView;

        public ActivityVideoPostViewHolder(View view) {
            super(view);
            rootView = (ViewGroup) view.findViewById(R.id.viewRoot);
            titleView = (TextView) view.findViewById(R.id.postTitle);
            durationView = (TextView) view.findViewById(R.id.duration);
            thumbView = (ImageView) view.findViewById(R.id.thumb);
            // set view click
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // May be RecyclerView.NO_POSITION (-1) when the holder has no current position; it
                // is passed to getPostAt as is.
                int position = getBindingAdapterPosition();
                // the listener is always the hosting list fragment
                MubPostListFragment fragment = ((MubPostListFragment) listener);
                MubPost result = fragment.getPostAt(position);
                if (result != null) {
                    // A detached fragment has no activity, so the tap does nothing.
                    if (fragment.getActivity() != null) {
                        // The bundle travels in the intent as "i_bundle" with isGoHome as
                        // "is_go_home", and is also handed to openIntentActivity.
                        Bundle resultBundle = fragment.postToBundle(result);
                        Intent i = new Intent();
                        i.putExtra("i_bundle", resultBundle);
                        i.putExtra("is_go_home", fragment.isGoHome);
                        // Format "VIDEO" (case ignored) with isIFrame 1 opens
                        // YoutubeMubIFrameActivity for a YouTube videoUrl and
                        // MubPostIFrameActivity otherwise; any other isIFrame gives
                        // MubPostDetailActivity, and non-video formats give PostDetailActivity.
                        Class<?> targetActivity = result.format.equalsIgnoreCase("video") ? (result.isIFrame == 1 ? (AppUtils.isYoutubeUrl(result.videoUrl) ? YoutubeMubIFrameActivity.class : MubPostIFrameActivity.class) : MubPostDetailActivity.class) : PostDetailActivity.class;
                        fragment.openIntentActivity(i, targetActivity, resultBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int position = getBindingAdapterPosition();
                MubPostListFragment fragment = ((MubPostListFragment) listener);
                MubPost result = fragment.getPostAt(position);
                if (result != null) {
                    if (fragment.getActivity() != null) {
                        // Creating the context menu adds no items; instead this shows the post's
                        // VideoContextFragment on the list fragment's child FragmentManager.
                        VideoContextFragment videoContextFragment = VideoContextFragment.newInstance(fragment.postToBundle(result));
                        videoContextFragment.show(fragment.getChildFragmentManager(), videoContextFragment.getTag());
                    }
                }
            }
        }
    }
}
