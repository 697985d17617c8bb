/*
 * Binds search results into list_item_muv_post rows, each with a title stripped of HTML when
 * AppConfig allows it and a Glide thumbnail. differ is built from this adapter and DIFF_CALLBACK,
 * which pairs rows by postId; the row count comes from differ.b() and each bound row from
 * differ.a(position). A tap opens one of four activities chosen from the post's format, iframe
 * flag and video URL, and a context-menu request opens a VideoContextSheet. Neither does anything
 * when listener is null or the fragment has no activity.
 */
package app.muv.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.muv.YoutubeMuvIFrameActivity;
import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.post.model.SearchPost;
import app.ui.home.screen.SearchFragment;
import app.ui.home.screen.VideoContextSheet;

import org.jsoup.parser.Parser;

/**
 * Lists SearchPost rows from differ. Taps and long-presses on a row act through the
 * SearchFragment passed in as listener.
 */
public class MuvPostAdapterAlt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Empty; the holder casts any non-null listener to SearchFragment, so any other implementation
     * throws ClassCastException on a tap or context-menu request.
     */
    public interface MuvPostAltCallback {

    }

    public final Context context;
    /**
     * Null is allowed and turns off taps and context-menu requests on every row.
     */
    public final MuvPostAltCallback listener;

    public MuvPostAdapterAlt(Context context, MuvPostAltCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    public final d.w.a<SearchPost> differ = new d.w.a<>(this, DIFF_CALLBACK);


    @Override
    public int getItemCount() {
        return differ.b();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_muv_post, parent, false);
        return new MuvPostViewHolderAlt(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchPost item = differ.a(position);

        MuvPostViewHolderAlt viewHolder = (MuvPostViewHolderAlt) holder;
        if (item != null) {
            Context c = context;
            viewHolder.bindData(c, item);
            // Rebuilt on every bind so the long-click listener holds this holder with its current
            // item, not one from a row it showed earlier.
            viewHolder.rootView.setOnLongClickListener(new MuvFeaturePostLongClickListener(viewHolder, item));
        } else {
            // A null item clears the title and image and asks the thumbnail to redraw.
            viewHolder.titleView.setText(null);
            viewHolder.thumbView.setImageDrawable(null);
            viewHolder.invalidate();
        }
    }


    /**
     * The item check compares id alone; the contents check also compares title and thumb.
     */
    public static final DiffUtil.ItemCallback<SearchPost> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchPost>() {
        // Only reached for pairs that areItemsTheSame has matched. With postId 9 on both sides,
        // thumbs "a.jpg" and "b.jpg" give false, and null thumbs on both sides count as equal.
        @Override
        public boolean areContentsTheSame(SearchPost oldItem, SearchPost newItem) {
            return oldItem.postId == newItem.postId
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumb, newItem.thumb);
        }

        @Override
        public boolean areItemsTheSame(SearchPost oldItem, SearchPost newItem) {
            return oldItem.postId == newItem.postId;
        }
    };

    public class MuvPostViewHolderAlt extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

        public ImageView thumbView;
        public TextView titleView;
        public ViewGroup rootView;
        public LinearLayout containerView;

        public MuvPostViewHolderAlt(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.viewRoot);
            thumbView = itemView.findViewById(R.id.videoThumb);

            containerView = itemView.findViewById(R.id.muvTitleContainer);
            titleView = itemView.findViewById(R.id.muvTitle);

            // Taps and context-menu requests on the whole row come here, while long presses on
            // rootView reach the listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            clickOnPost(view);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            contextMenu(view);
        }


        /**
         * Title and its container change only when AppConfig.isShowMuvTitle() is true; otherwise
         * they keep the layout's state or what an earlier bind left.
         */
        public void bindData(Context context, SearchPost post) {
            if (AppConfig.isShowMuvTitle()) {
                try {
                    // Parse the title as HTML and show its plain text
                    Parser parser = Parser.htmlParser();
                    // Decodes entities and drops tags, so "<b>News</b>" shows as "News"; a parse
                    // exception falls back to the raw title.
                    titleView.setText(parser.parseInput(post.title, "").text());
                } catch (Exception ex) {
                    titleView.setText(post.title);
                }
                containerView.setVisibility(View.VISIBLE);
            }


            try {
                // Used whenever post.thumb is null or empty. The same night placeholder color
                // covers loading and failure, and any exception leaves the thumbnail untouched.
                String thumbU = "https://dummy.website/dfake.jpg";
                if (!TextUtils.isEmpty(post.thumb)) {
                    thumbU = post.thumb;
                }
                Glide.with(context)
                        .load(thumbU)
                        .placeholder(R.color.muv_image_placeholder_night)
                        .error(R.color.muv_image_placeholder_night)
                        .into(thumbView);
            } catch (Exception ignored) {
            }

        }

        public void invalidate() {
            thumbView.invalidate();
        }

        /**
         * Acts only with a non-null listener. The post is read from the fragment's adapter at the
         * binding position, which can be NO_POSITION (-1), for example after the row is removed.
         * An exception from that read is printed and treated as no post, and nothing opens without
         * a post or an activity.
         */
        void clickOnPost(View view) {
            if (listener != null) {
                int pos = getBindingAdapterPosition();
                SearchFragment fragment = (SearchFragment) listener;
                SearchPost post;
                try {
                    post = fragment.adapter.differ.a(pos);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    post = null;
                }
                if (post != null && fragment.getActivity() != null) {
                    // fragment.buildArgs makes one Bundle that is put in the intent as "i_bundle"
                    // and also handed to openIntentActivity.
                    Bundle bundle = fragment.buildArgs(post);
                    // In the choice below, format "Video" with isIFrame 1 and a URL that
                    // AppUtils.isYoutubeUrl rejects opens MuvPostIFrameActivity, and the same with
                    // a YouTube URL opens YoutubeMuvIFrameActivity. isIFrame 0 opens
                    // MuvPostDetailActivity, and any other format opens PostDetailActivity.
                    // post.format must be non-null.
                    Intent intent = new Intent();
                    intent.putExtra("i_bundle", bundle);
                    intent.putExtra("is_go_home", fragment.isGoHome);
                    // Videos open in an iframe (YouTube or generic) or a detail screen; other posts in the post screen
                    fragment.openIntentActivity(intent,
                            post.format.equalsIgnoreCase("video")
                            ? post.isIFrame == 1
                            ? AppUtils.isYoutubeUrl(post.videoUrl) ? YoutubeMuvIFrameActivity.class : MuvPostIFrameActivity.class
                            : MuvPostDetailActivity.class : PostDetailActivity.class, bundle);
                }
            }
        }

        /**
         * Shares clickOnPost's guards and lookup; for a found post it shows a VideoContextSheet,
         * built from fragment.buildArgs, on the fragment's child fragment manager.
         */
        void contextMenu(View view) {
            if (listener != null) {
                int pos = getBindingAdapterPosition();
                SearchFragment fragment = (SearchFragment) listener;
                SearchPost post;
                try {
                    post = fragment.adapter.differ.a(pos);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    post = null;
                }
                if (post != null && fragment.getActivity() != null) {
                    VideoContextSheet sheet = VideoContextSheet.newInstance(fragment.buildArgs(post));
                    sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
                }
            }
        }
    }

}
