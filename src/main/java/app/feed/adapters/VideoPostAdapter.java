/*
 * Shows MubPostSavedList posts in a RecyclerView as rows with a title, a Glide thumbnail and, for
 * video posts, a duration label. The differ field, built from this adapter and DIFF_CALLBACK,
 * supplies the count and the item for each position. onBindViewHolder fills the three views from
 * the post, or for a null item empties them and cancels the row's image load. The view holders
 * open nothing themselves: a tap calls VideoPostListener.onItemClick and a context-menu request
 * calls onItemLongClick. Each call passes the holder's binding position, and the caller looks the
 * post up from that.
 */
package app.feed.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnetro.app.R;

import org.jsoup.parser.Parser;

import app.ads.data.db.entity.MubPostSavedList;
import app.notification.AppUtils;

import java.io.StringReader;

public class VideoPostAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final VideoPostListener listener;

    public VideoPostAdapter(Activity activity, VideoPostListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_post, parent, false);
        return new VideoPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only VideoPostViewHolder.
        final VideoPostViewHolder vh = (VideoPostViewHolder) holder;
        final MubPostSavedList item = differ.getItem(position);
        // A null item from the differ takes the reset branch below.
        if (item != null) {
            // POST TITLE
            vh.setTitle(item.title, item.content);

            // THUMB
            vh.setImage(activity, item.thumb);

            // DURATION
            vh.setDuration(item.format, item.duration);

            // CONTEXT MENU
            vh.rootView.setOnLongClickListener(
                    new ContextItemLongClickListener(activity, item)
            );
        } else {
            // On a placeholder row the three views are cleared so nothing from an earlier post
            // stays shown.
            vh.duration.setVisibility(View.GONE);
            vh.duration.invalidate();
            // Glide.clear cancels any load still running into this view and removes its image, so
            // a late response cannot fill the placeholder row.
            Glide.with(activity).clear(vh.thumb);
            vh.thumb.invalidate();
            // TextView treats null as empty text, so this removes the previous post's title.
            vh.title.setText(null);
            vh.title.invalidate();
            // Without this, a long press on the placeholder would still use the listener built for
            // the previous post.
            vh.rootView.setOnLongClickListener(null);
        }
    }

    /**
     * Every field that onBindViewHolder shows is compared here, so a change in any of them rebinds
     * the row; a field shown but left out of this check would stay stale after an update.
     */
    public static final DiffUtil.ItemCallback<MubPostSavedList> DIFF_CALLBACK = new DiffUtil.ItemCallback<MubPostSavedList>() {
        @Override
        public boolean areItemsTheSame(@NonNull MubPostSavedList oldPost, @NonNull MubPostSavedList newPost) {
            // Only postId decides identity, so edits to a post rebind its row instead of moving
            // it.
            return oldPost.postId == newPost.postId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull MubPostSavedList oldPost, @NonNull MubPostSavedList newPost) {
            return oldPost.postId == newPost.postId
                    && TextUtils.equals(oldPost.title, newPost.title)
                    && TextUtils.equals(oldPost.content, newPost.content)
                    && TextUtils.equals(oldPost.thumb, newPost.thumb)
                    && TextUtils.equals(oldPost.format, newPost.format)
                    && TextUtils.equals(oldPost.duration, newPost.duration);
        }
    };

    /**
     * DIFF_CALLBACK is static and so is set when the class loads, before any instance field;
     * declaring this field after it is therefore fine.
     */
    public final d.w.a<MubPostSavedList> differ = new d.w.a<>(this, DIFF_CALLBACK);

    public interface VideoPostListener {
        /**
         * Receives getBindingAdapterPosition(), which is RecyclerView.NO_POSITION (-1) while the
         * holder is unbound or an update is pending, so implementations must check the value
         * before using it as an index.
         */
        void onItemClick(int position);

        /**
         * Called from onCreateContextMenu, with the same position value as onItemClick.
         */
        void onItemLongClick(int position);
    }

    public class VideoPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ViewGroup rootView;
        public TextView title, duration;
        public ImageView thumb;

        public final static int DEFAULT_FLAG = 0;

        public VideoPostViewHolder(@NonNull View itemView) {
            super(itemView);
            // View group
            rootView = itemView.findViewById(R.id.viewRoot);

            // Title
            title = itemView.findViewById(R.id.postTitle);

            // Post duration
            duration = itemView.findViewById(R.id.duration);

            // Thumb view
            thumb = itemView.findViewById(R.id.thumb);

            // On click listener
            itemView.setOnClickListener(this);

            // Set create context menu
            itemView.setOnCreateContextMenuListener(this);
        }

        public void setDuration(String videoType, String dur) {
            // Only "video" posts (any case) show the duration view. For other types it is hidden.
            if (videoType.equalsIgnoreCase("video")) {
                // A null or empty duration also hides the label; ("Video", "12:30") shows 12:30,
                // while ("video", "") hides it.
                if (!TextUtils.isEmpty(dur)) {
                    duration.setText(dur);
                    duration.setVisibility(View.VISIBLE);
                } else {
                    duration.setVisibility(View.GONE);
                }
            } else {
                duration.setVisibility(View.GONE);
            }
        }

        public void setTitle(String str, String caption) {
            // Styled title if one can be built, else the plain text of the HTML title
            try {
                // Both the title and the content go to buildTitleSpan; a null result selects the
                // plain-text branch.
                final SpannableStringBuilder rsTitle = AppUtils.buildTitleSpan(activity, str, caption);

                if (rsTitle != null) {
                    title.setText(rsTitle);
                    // The four-line limit is set only on the styled branch; the plain branch
                    // leaves the view's current limit as it is.
                    title.setMaxLines(4);
                } else {
                    // The HTML parser's text() drops tags and decodes entities, so "Q&amp;A
                    // <b>Live</b>" shows as "Q&A Live".
                    final Parser parser = Parser.htmlParser();
                    title.setText(
                            parser.parseInput(str, "").text()
                    );
                }
            } catch (Exception rx) {
                // Any exception, from building the span or from parsing, shows the raw title
                // string.
                title.setText(str);
            }
        }

        public void setImage(Context context, String url) {
            try {
                // One drawable is used for both the loading and the error state.
                int sizeImage = AppUtils.getThumbPlaceholder(context);

                // A null or empty url is replaced by a fixed URL, so Glide is always given a
                // non-empty address.
                Glide.with(context)
                        .load((!TextUtils.isEmpty(url)) ? url : "https://dummy.website/dfake.jpg")
                        .placeholder(sizeImage)
                        .error(sizeImage)
                        .into(thumb);
            } catch (Exception e) {
                // image load failures are ignored
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener gets only the position; the lookup, and the NO_POSITION case, are
                // left to it.
                listener.onItemClick(getBindingAdapterPosition());
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                // A context-menu request is reported as a long click; no entries are added to the
                // menu passed in.
                listener.onItemLongClick(getBindingAdapterPosition());
            }
        }
    }
}
