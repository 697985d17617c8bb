/*
 * Shows MubPostRecent posts in a RecyclerView, each row with a thumbnail loaded by Glide and a
 * title reduced to plain text with jsoup. The item count and each item come from the differ field,
 * which is built from this adapter and DIFF_CALLBACK. When the differ gives null for a position,
 * onBindViewHolder resets the row instead of filling it. Each view holder handles taps and
 * context-menu requests itself. It casts the listener to MubPostSearchFragment, reads the post
 * through that fragment's adapter, and turns it into a Bundle with postToBundle. It then opens a
 * detail activity chosen from the post's format, or shows a VideoContextFragment.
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

import app.ads.data.db.entity.MubPostRecent;
import app.mub.ui.MubPostSearchFragment;
import app.mub.ui.VideoContextFragment;
import app.notification.AppUtils;

import java.io.StringReader;

public class MubPostAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final MubPostListener listener;

    /**
     * Rows are matched by id for identity, and by title and thumbnail for contents.
     */
    public static final DiffUtil.ItemCallback<MubPostRecent> DIFF_CALLBACK = new DiffUtil.ItemCallback<MubPostRecent>() {
        @Override
        public boolean areItemsTheSame(@NonNull MubPostRecent oldPost, @NonNull MubPostRecent newPost) {
            // Identity rests on postId alone, so a post whose title or thumbnail changes keeps its
            // row and is only rebound, not removed and re-inserted.
            return oldPost.postId == newPost.postId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull MubPostRecent oldPost, @NonNull MubPostRecent newPost) {
            // TextUtils.equals counts two nulls as equal, so a post with no thumbnail in both
            // versions stays unchanged; with the same postId and title but a new thumb URL this
            // returns false and the row is bound again.
            return oldPost.postId == newPost.postId
                    && TextUtils.equals(oldPost.title, newPost.title)
                    && TextUtils.equals(oldPost.thumb, newPost.thumb);
        }
    };

    /**
     * onBindViewHolder and getItemCount read only this field, while the view holders read the
     * fragment's adapter.differ, so a tap finds the tapped post only when the fragment's adapter
     * is this instance.
     */
    public final d.w.a<MubPostRecent> differ = new d.w.a<>(this, DIFF_CALLBACK);

    public MubPostAdapter2(Context context, MubPostListener listener) {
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
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout params in list_item_mub_post take effect.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mub_post, parent, false);
        return new MubPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MubPostRecent item = differ.getItem(position);
        // The cast holds because onCreateViewHolder only ever creates MubPostViewHolder.
        final MubPostViewHolder vh = (MubPostViewHolder) holder;

        // The null check covers positions for which the differ returns no post.
        if (item != null) {
            // THUMB
            vh.setImage(context, item.thumb);

            // POST TITLE
            vh.setTitle(item.title);

            // CONTEXT MENU
            vh.rootView.setOnLongClickListener(new PostItemLongClickListener(vh, item));
        } else {
            // On a placeholder row the thumbnail is invalidated, and the title and the long-click
            // listener are cleared.
            vh.thumb.invalidate();
            // Holders are reused, so without this reset a placeholder row would go on showing the
            // title of the post it was last bound to.
            vh.title.setText("");
            // Dropping the listener stops a long press on the placeholder from acting on the
            // earlier post, which the old listener was built with.
            vh.rootView.setOnLongClickListener(null);
        }
    }

    /**
     * Has no methods of its own; the holders use it only after casting it to
     * MubPostSearchFragment.
     */
    public interface MubPostListener {
    }

    /**
     * Not static, so onClick and onCreateContextMenu can reach the adapter's listener field.
     */
    public class MubPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ViewGroup rootView;
        public ImageView thumb;
        public TextView title;

        public MubPostViewHolder(@NonNull View itemView) {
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
                // The same drawable serves as placeholder and error image, so a failed load looks
                // the same as one still in progress.
                int sizeImage = AppUtils.getThumbPlaceholder(context);
                // A null or empty url is swapped for a fixed URL, so Glide is always given a
                // non-empty address.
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
                // parseInput builds a document from the HTML and text() returns its text with tags
                // dropped, entities decoded and whitespace collapsed; for example "Tom &amp; Jerry
                // <b>Live</b>" becomes "Tom & Jerry Live".
                final Parser parser = Parser.htmlParser();
                title.setText(
                        parser.parseInput(text, "").text()
                );
            } catch (Exception e) {
                // Any exception from parsing falls back to the raw string, markup included.
                title.setText(text);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The cast throws ClassCastException if the listener is any other type.
                final MubPostSearchFragment instance = ((MubPostSearchFragment) listener);

                MubPostRecent item;
                try {
                    // getBindingAdapterPosition gives RecyclerView.NO_POSITION while the holder is
                    // unbound or an update is pending; any exception from the lookup is caught and
                    // treated as no item, so the tap does nothing.
                    item = instance.adapter.differ.getItem(getBindingAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    item = null;
                }
                if (item != null) {
                    // getActivity is null once the fragment is detached, so the tap is dropped
                    // before any Bundle or Intent is built.
                    if (instance.getActivity() == null) return;

                    final Bundle iBundle = instance.postToBundle(item);

                    // The Intent carries only extras; the target class is handed to
                    // openIntentActivity separately.
                    final Intent intent = new Intent();
                    intent.putExtra("i_bundle", iBundle);
                    intent.putExtra("is_go_home", instance.isGoHome);

                    Class intentClass;
                    // A format of "video" in any case picks one of three activities; any other
                    // format opens PostDetailActivity. For example, "VIDEO" with isIFrame 1 and a
                    // URL that AppUtils.isYoutubeUrl accepts opens YoutubeMubIFrameActivity, while
                    // isIFrame 0 opens MubPostDetailActivity whatever the URL.
                    if (item.format.equalsIgnoreCase("video")) {
                        // videoUrl is checked only when isIFrame is exactly 1; any other value
                        // goes straight to MubPostDetailActivity.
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
                final MubPostSearchFragment instance = ((MubPostSearchFragment) listener);

                MubPostRecent item;
                try {
                    // Same lookup as in onClick: the fragment's adapter at the current binding
                    // position, with any exception meaning no item.
                    item = instance.adapter.differ.getItem(getBindingAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    item = null;
                }

                if (item != null) {
                    if (instance.getActivity() == null) return;
                    final Bundle iBundle = instance.postToBundle(item);

                    // Context menu fragment
                    final VideoContextFragment fragment = VideoContextFragment.newInstance(iBundle);
                    // No entries are added to the ContextMenu passed in; the options come from a
                    // VideoContextFragment shown in the fragment's child fragment manager, built
                    // from the same Bundle a tap would send.
                    fragment.show(instance.getChildFragmentManager(), fragment.getTag());
                }
            }
        }
    }
}
