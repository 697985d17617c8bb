/*
 * Shows FavoritePost entries in a RecyclerView, each row holding a Glide thumbnail and a title
 * stripped to plain text with jsoup. The differ field, created from this adapter and
 * DIFF_CALLBACK, provides the item count and the item bound at each position. A null item makes
 * onBindViewHolder clear the row. Each view holder handles its own taps and context-menu requests.
 * It casts the listener to MubSavedFragment, looks the post up through that fragment's adapter,
 * and builds a Bundle with toBundle. It then launches an activity chosen from the post's format,
 * or shows a VideoContextFragment.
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

import androidx.annotation.NonNull;
import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.mub.YoutubeMubIFrameActivity;

import org.jsoup.parser.Parser;

import app.ads.data.db.entity.FavoritePost;
import app.mub.ui.MubSavedFragment;
import app.mub.ui.VideoContextFragment;
import app.notification.AppUtils;


public class MubPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final MubPostListListener listener;

    /**
     * Rows are matched by id for identity, and by title and thumbnail for contents.
     */
    public static final DiffUtil.ItemCallback<FavoritePost> DIFF_CALLBACK = new DiffUtil.ItemCallback<FavoritePost>() {
        @Override
        public boolean areItemsTheSame(@NonNull FavoritePost oldItem, @NonNull FavoritePost newItem) {
            // postId alone decides identity, so the same post with a new title keeps its row and
            // is rebound in place.
            return oldItem.postId == newItem.postId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull FavoritePost oldItem, @NonNull FavoritePost newItem) {
            // TextUtils.equals is null-safe and counts two nulls as equal; for instance, a saved
            // post whose thumb goes from null to a URL, with postId and title unchanged, returns
            // false here and the row is rebound.
            return oldItem.postId == newItem.postId
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumb, newItem.thumb);
        }
    };

    /**
     * getItemCount and onBindViewHolder use this field, whereas the holders use the fragment's
     * adapter.differ, so the tapped post is found only when that adapter is this instance.
     */
    public final d.w.a<FavoritePost> differ = new d.w.a<>(this, DIFF_CALLBACK);

    public MubPostListAdapter(Context context, MubPostListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row keep its layout params while
        // RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mub_post, parent, false);
        return new MubPostListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FavoritePost item = differ.getItem(position);
        // Safe cast: onCreateViewHolder returns only MubPostListViewHolder.
        final MubPostListViewHolder vh = (MubPostListViewHolder) holder;
        // A null item from the differ sends the row to the reset branch.
        if (item != null) {
            // THUMB
            vh.setImage(context, item.thumb);

            // POST TITLE
            vh.setTitle(item.title);

            // CONTEXT MENU
            vh.rootView.setOnLongClickListener(
                    new MenuItemLongClickListener(vh, item)
            );
        } else {
            // On a placeholder row the title and the long-click listener are cleared and the
            // thumbnail is invalidated.
            vh.title.setText(null);
            // Holders are recycled, so this stops a long press on a placeholder from reaching the
            // listener built for a post shown earlier.
            vh.rootView.setOnLongClickListener(null);
            vh.thumb.invalidate();
        }
    }

    /**
     * No methods; the holders only use it after casting to MubSavedFragment.
     */
    public interface MubPostListListener {
    }

    /**
     * Non-static so it can read the adapter's listener in onClick and onCreateContextMenu.
     */
    public class MubPostListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ViewGroup rootView;
        public ImageView thumb;
        public TextView title;

        public MubPostListViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.viewRoot);

            // Thumb view
            thumb = itemView.findViewById(R.id.mubPostThumb);

            // Post title
            title = itemView.findViewById(R.id.mubPostTitle);

            // Set onclick listener
            itemView.setOnClickListener(this);

            // Set create context menu
            itemView.setOnCreateContextMenuListener(this);
        }

        // Load image thumbnail
        public void setImage(Context context, String url) {
            try {
                // One drawable is passed to both placeholder and error, so a failed thumbnail
                // looks like one still loading.
                int sizeImage = AppUtils.getThumbPlaceholder(context);
                // A null or empty url is replaced by a fixed URL before loading, so Glide is never
                // given an empty address.
                Glide.with(context)
                        .load(!TextUtils.isEmpty(url) ? url : "https://dummy.website/dfake.jpg")
                        .placeholder(sizeImage)
                        .error(sizeImage)
                        .into(thumb);
            } catch (Exception e) {
                // image load failures are ignored
            }
        }

        // Set title
        public void setTitle(String text) {
            try {
                // The HTML parser reads the title and text() returns just its text with entities
                // decoded; "News &amp; <b>Views</b>" is shown as "News & Views".
                final Parser parser = Parser.htmlParser();
                title.setText(
                        parser.parseInput(text, "").text()
                );
            } catch (Exception e) {
                // On any parsing exception the raw title, tags and all, is shown.
                title.setText(text);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Throws ClassCastException when the listener is not a MubSavedFragment.
                final MubSavedFragment instance = ((MubSavedFragment) listener);

                FavoritePost item;
                try {
                    // NO_POSITION comes back while the holder is unbound or an update is pending;
                    // whatever this lookup throws is caught, item stays null and the click is
                    // ignored.
                    item = instance.adapter.differ.getItem(getBindingAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    item = null;
                }
                if (item != null) {
                    // Once the fragment is detached getActivity is null, so no intent is built.
                    if (instance.getActivity() == null) return;

                    final Bundle iBundle = instance.toBundle(item);
                    // The Intent holds only the two extras; openIntentActivity receives the chosen
                    // class as a separate argument.
                    final Intent intent = new Intent();
                    intent.putExtra("i_bundle", iBundle);
                    intent.putExtra("is_go_home", instance.isGoHome);

                    final Class intentClass;
                    // Anything but "video" (case ignored) opens PostDetailActivity. A video with
                    // isIFrame 1 opens YoutubeMubIFrameActivity when AppUtils.isYoutubeUrl accepts
                    // videoUrl and MubPostIFrameActivity otherwise; with isIFrame 0 it opens
                    // MubPostDetailActivity.
                    if (item.format.equalsIgnoreCase("video")) {
                        // videoUrl matters only when isIFrame is exactly 1.
                        intentClass = item.isIFrame == 1 ? AppUtils.isYoutubeUrl(item.videoUrl)
                                ? YoutubeMubIFrameActivity.class
                                : MubPostIFrameActivity.class
                                : MubPostDetailActivity.class;
                    } else {
                        intentClass = PostDetailActivity.class;
                    }

                    instance.openIntentActivity(intent, intentClass, iBundle);
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                final MubSavedFragment instance = ((MubSavedFragment) listener);

                FavoritePost item;
                try {
                    // Looks the post up exactly as onClick does; a caught exception or null item
                    // means no menu appears.
                    item = instance.adapter.differ.getItem(getBindingAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    item = null;
                }

                if (item != null) {
                    if (instance.getActivity() == null) return;
                    final Bundle iBundle = instance.toBundle(item);

                    // Context menu fragment
                    final VideoContextFragment fragment = VideoContextFragment.newInstance(iBundle);
                    // The ContextMenu argument gets no entries; the menu is a VideoContextFragment
                    // made from the same Bundle a tap would send, shown in the fragment's child
                    // fragment manager.
                    fragment.show(instance.getChildFragmentManager(), fragment.getTag());
                }
            }
        }
    }
}
