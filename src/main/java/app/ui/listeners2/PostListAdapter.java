/*
 * Displays PostItem rows in a RecyclerView and, for a tapped row, opens a detail screen or shows a
 * context sheet. Items come from the differ field, which is built with diffCallback.
 * PostViewHolder.bindTo fills the title, thumbnail, date, duration and play button, and clear
 * empties them when the item is null. Click handling calls no listener method. Instead it casts
 * the listener to RecentVideoListFragment and reads the item through that fragment's adapter
 * field. It then builds a bundle with the fragment's bundleFromPost and either starts an activity
 * or shows a VideoContextSheet.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.alnetro.app.R;
import app.video.entity.PostItem;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.video.YoutubeIFrameActivity;
import com.bumptech.glide.Glide;
import app.ui.relatedvideos.RecentVideoListFragment;
import app.ui.relatedvideos.VideoContextSheet;

import androidx.recyclerview.widget.DiffUtil;

import org.jsoup.parser.Parser;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static DiffUtil.ItemCallback<PostItem> diffCallback = new DiffUtil.ItemCallback<PostItem>() {
        // timestamp and format are compared because bindTo derives the date text and the
        // play-button state from them. A post whose timestamp changes from 0 to a set value is
        // rebound even when date stays the same.
        @Override
        public boolean areContentsTheSame(@NonNull PostItem oldItem, @NonNull PostItem newItem) {
            // Contents: the fields a row shows. Rows themselves are matched by id alone in areItemsTheSame.
            return oldItem.postId == newItem.postId
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumb, newItem.thumb)
                    && TextUtils.equals(oldItem.date, newItem.date)
                    && oldItem.timestamp == newItem.timestamp
                    && TextUtils.equals(oldItem.duration, newItem.duration)
                    && TextUtils.equals(oldItem.format, newItem.format);
        }

        // Identity is postId alone, so a changed title under the same id counts as an update of
        // one row, not a removal and an insertion.
        @Override
        public boolean areItemsTheSame(@NonNull PostItem oldItem, @NonNull PostItem newItem) {
            return oldItem.postId == newItem.postId;
        }
    };
    /**
     * Built with this adapter and diffCallback; getItemCount and onBindViewHolder both read from
     * it.
     */
    public final d.w.a<PostItem> differ = new d.w.a<>(this, diffCallback);
    /**
     * When non-null it must be a RecentVideoListFragment, because both click handlers cast it. The
     * interface itself declares no methods.
     */
    public final PostClickListener listener;
    public final Context context;

    public PostListAdapter(Context c, PostClickListener clickListener) {
        this.context = c;
        listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout and one holder class serve every viewType. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_post, parent, false);
        return new PostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostItem category = differ.a(position);
        // The cast holds because onCreateViewHolder only creates PostViewHolder instances.
        PostViewHolder viewHolder = (PostViewHolder) holder;
        // A null item gets no data. Its views are reset to empty.
        if (category != null) {
            viewHolder.bindTo(context, category);
        } else {
            viewHolder.clear();
        }
    }

    // Implemented by the fragment hosting the list.
    public interface PostClickListener {
    }

    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ImageView thumb, playButton;
        public TextView duration, title, date;
        public ViewGroup root;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.viewRoot);
            title = itemView.findViewById(R.id.postTitle);
            date = itemView.findViewById(R.id.date);
            duration = itemView.findViewById(R.id.duration);
            thumb = itemView.findViewById(R.id.thumb);
            playButton = itemView.findViewById(R.id.play_btn);
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        void bindTo(Context context, PostItem item) {
            try {
                // Parse the title as HTML and show its plain text
                Parser parser = Parser.htmlParser();
                // Entities and tags are turned into plain text, e.g. A &amp; B <i>ep 2</i> becomes
                // A & B ep 2. If parsing throws, the raw title is used.
                title.setText(parser.parseInput(item.title, "").text());
            } catch (Exception e) {
                title.setText(item.title);
            }
            try {
                // The int named width serves as both placeholder and error resource for Glide. A
                // post with an empty thumb loads a fixed fallback address instead. Any exception
                // from starting the load is dropped and the image view keeps its old content.
                int width = AppUtils.getThumbPlaceholder(PostListAdapter.this.context);
                Glide.with(context).load(!TextUtils.isEmpty(item.thumb) ? item.thumb : "https://dummy.website/dfake.jpg")
                        .placeholder(width)
                        .error(width)
                        .into(thumb);
            } catch (Exception ignore) {
            }

            // The raw date is the default and is kept when formatting yields nothing or throws.
            String dateText = item.date;
            try {
                // 0 means no timestamp. Otherwise the text is relative to now with one-second
                // resolution and abbreviated units, so a post 90 seconds old is reported in
                // minutes.
                if (item.timestamp != 0L) {
                    CharSequence ago = DateUtils.getRelativeTimeSpanString(item.timestamp, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                    if (!TextUtils.isEmpty(ago)) {
                        dateText = ago.toString();
                    }
                } else {
                    // With no timestamp the stored date string is reformatted by
                    // HtmlUtils.formatDate, and an empty result leaves the raw string.
                    String fmrt = HtmlUtils.formatDate(dateText);
                    if (!TextUtils.isEmpty(fmrt)) {
                        dateText = fmrt;
                    }
                }
            } catch (Exception e) {
            }
            // Exceptions from either branch are dropped silently, and dateText keeps the value it
            // held when the failure happened.
            date.setText(dateText);
            // The match ignores case. Non-video rows hide both the play button and the duration so
            // that a recycled view does not carry them over.
            if (item.format.equalsIgnoreCase("video")) {
                playButton.setVisibility(AppConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(item.duration)) {
                    duration.setText(item.duration);
                    duration.setVisibility(View.VISIBLE);
                } else {
                    duration.setVisibility(View.GONE);
                }
            } else {
                playButton.setVisibility(View.GONE);
                duration.setVisibility(View.GONE);
            }
            // Replaces the previous long-click listener on root, so a long press always uses the
            // item bound most recently.
            root.setOnLongClickListener(new PostLongClickListener(this, item));
        }

        /**
         * Empties the text views with empty strings and hides the duration and play button. The
         * long-click listener on root stays set.
         */
        void clear() {
            duration.setText("");
            duration.setVisibility(View.GONE);
            thumb.setImageDrawable(null);
            title.setText("");
            date.setText("");
            playButton.setVisibility(View.GONE);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                // The cast throws ClassCastException if the listener is any other
                // PostClickListener implementation.
                RecentVideoListFragment fragment = (RecentVideoListFragment) listener;
                // The item is read from the fragment's adapter field, not from this adapter's
                // differ, so it matches this row only when that field holds this adapter. Any
                // exception from the lookup is printed and leaves item null, so nothing is shown.
                int p = getBindingAdapterPosition();
                PostItem item = null;
                try {
                    //noinspection ConstantConditions
                    item = fragment.adapter.differ.a(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getActivity() returns null while the fragment is detached, and in that case no
                // sheet is shown.
                if (item != null && fragment.getActivity() != null) {
                    Bundle bundle = fragment.bundleFromPost(item);
                    // The sheet receives the same bundle that the click path sends to a detail
                    // activity. It is shown in the fragment's child fragment manager, so it
                    // belongs to that fragment.
                    VideoContextSheet bs = VideoContextSheet.newInstance(bundle);
                    bs.show(fragment.getChildFragmentManager(), bs.getTag());
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                RecentVideoListFragment fragment = (RecentVideoListFragment) listener;
                int p = getBindingAdapterPosition();
                PostItem item = null;
                try {
                    //noinspection ConstantConditions
                    item = fragment.adapter.differ.a(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same guard as the context-menu path: a missing item or a detached fragment means
                // nothing opens.
                if (item != null && fragment.getActivity() != null) {
                    Bundle bundle = fragment.bundleFromPost(item);
                    Intent intent = new Intent();
                    // The post bundle travels as the i_bundle extra along with the fragment's
                    // isGoHome flag as is_go_home. The same bundle is also passed to
                    // openIntentActivity directly.
                    intent.putExtra("i_bundle", bundle);
                    intent.putExtra("is_go_home", fragment.isGoHome);
                    // Examples of the screen chosen: format standard gives PostDetailActivity.
                    // Video with isIFrame 0 gives VideoPostDetailActivity. Video with isIFrame 1
                    // and a videoUrl accepted by AppUtils.isYoutubeUrl gives
                    // YoutubeIFrameActivity. Video with isIFrame 1 and any other videoUrl gives
                    // VideoPostIFrameActivity.
                    Class<?> clazz = PostDetailActivity.class;
                    if (item.format.equalsIgnoreCase("video")) {
                        clazz = VideoPostDetailActivity.class;
                        if (item.isIFrame == 1) {
                            clazz = AppUtils.isYoutubeUrl(item.videoUrl) ? YoutubeIFrameActivity.class : VideoPostIFrameActivity.class;
                        }
                    }
                    // The intent has no component set here; the chosen class is handed over next
                    // to it.
                    fragment.openIntentActivity(intent, clazz, bundle);
                }
            }
        }
    }
}
