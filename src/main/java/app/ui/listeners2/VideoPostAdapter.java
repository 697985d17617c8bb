/*
 * Binds VideoPostItem rows into list_item_video_post. Each row gets an HTML-stripped title, a
 * Glide thumbnail with a themed placeholder, and a date shown as relative time or as cleaned date
 * text. A play button and duration appear only for video posts. Taps and context-menu requests go
 * through the VideoListFragment passed as listener, which supplies the post for a position via
 * getPostAt and its argument Bundle via bundleFromPost. A tap then opens one of four activities
 * and a context-menu request opens a VideoContextSheet.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.video.YoutubeIFrameActivity;
import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.video.entity.VideoPostItem;
import app.ui.relatedvideos.VideoContextSheet;
import app.ui.relatedvideos.VideoListFragment;

import org.jsoup.parser.Parser;

public class VideoPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Empty; the holder casts any non-null listener to VideoListFragment, so any other
     * implementation throws ClassCastException on a tap or context-menu request.
     */
    public interface VideoPostCallback {

    }

    public final Context context;
    /**
     * Null turns off taps and context-menu requests on every row.
     */
    public final VideoPostCallback listener;

    public VideoPostAdapter(Context context, VideoPostCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Holds the rows; getItemCount reads its b() and onBindViewHolder reads its a(position).
     */
    public final d.w.a<VideoPostItem> differ = new d.w.a<>(this, VideoPostAdapter.DIFF_CALLBACK);


    @Override
    public int getItemCount() {
        return differ.b();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_post, parent, false);
        return new VideoPostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoPostItem item = differ.a(position);

        VideoPostViewHolder viewHolder = (VideoPostViewHolder) holder;
        if (item != null) {
            Context c = context;

            viewHolder.bindData(c, item);
            // Made anew on each bind so the long-click listener carries this holder with the item
            // now shown.
            viewHolder.rootView.setOnLongClickListener(new VideoPostLongClickListener(viewHolder, item));

        } else {
            // A null item clears the title and image and asks each view to redraw.
            viewHolder.titleView.setText(null);
            viewHolder.thumbView.setImageDrawable(null);
            viewHolder.invalidate();
        }
    }


    public class VideoPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

        public ViewGroup rootView;
        public ImageView thumbView, playButtonView;
        public TextView titleView, dateView, durationView;


        public VideoPostViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.viewRoot);
            thumbView = itemView.findViewById(R.id.thumb);
            playButtonView = itemView.findViewById(R.id.play_btn);
            titleView = itemView.findViewById(R.id.postTitle);
            dateView = itemView.findViewById(R.id.date);
            durationView = itemView.findViewById(R.id.duration);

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


        public void bindData(Context context, VideoPostItem post) {
            try {
                // Parse the title as HTML and show its plain text
                Parser parser = Parser.htmlParser();
                // A title such as "Q&amp;A <i>live</i>" shows as "Q&A live"; if parsing throws,
                // the raw title is used.
                titleView.setText(parser.parseInput(post.title, "").text());
            } catch (Exception ex) {
                titleView.setText(post.title);
            }


            try {
                // The placeholder comes from AppUtils.getThumbPlaceholder with the adapter's
                // context and covers both loading and failure. An empty or null thumb loads the
                // fixed URL instead, and any exception leaves the thumbnail as it was.
                int placeHolder = AppUtils.getThumbPlaceholder(VideoPostAdapter.this.context);
                String thumbU = "https://dummy.website/dfake.jpg";
                if (!TextUtils.isEmpty(post.thumb)) {
                    thumbU = post.thumb;
                }
                Glide.with(context)
                        .load(thumbU)
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .into(thumbView);
            } catch (Exception ignored) {
            }

            // Relative time when a timestamp exists, otherwise the converted date text
            String str = post.date;
            // post.timestamp is read as epoch milliseconds, as DateUtils expects; a stamp 3 hours
            // before now yields an abbreviated hours-ago string. A zero stamp instead strips HTML
            // from post.date and keeps the original text when the result is empty. Any exception
            // leaves post.date unchanged.
            try {
                long stamp = post.timestamp;
                if (stamp != 0) {
                    CharSequence charSequence = DateUtils.getRelativeTimeSpanString(
                            stamp,
                            System.currentTimeMillis(),
                            DateUtils.SECOND_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE);
                    if (!TextUtils.isEmpty(charSequence)) {
                        str = charSequence.toString();
                    }
                } else {
                    String stripped = HtmlUtils.stripHtml(str);
                    if (!TextUtils.isEmpty(stripped)) {
                        str = stripped;
                    }
                }
            } catch (Exception ignored) {
            }

            // If post.date is null and no relative time replaced it, the view is cleared, since
            // setText(null) shows empty text.
            dateView.setText(str);

            // post.format must be non-null. Case is ignored, so "Video" and "VIDEO" both get the
            // play-button and duration handling.
            if (post.format.equalsIgnoreCase("video")) {
                playButtonView.setVisibility(AppConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);

                // A duration of "4:05" shows as is; a null or empty one hides the label rather
                // than leaving an old value visible.
                if (!TextUtils.isEmpty(post.duration)) {
                    durationView.setText(post.duration);
                    durationView.setVisibility(View.VISIBLE);
                } else {
                    durationView.setVisibility(View.GONE);
                }

            } else {
                // Non-video posts hide both views, so a row recycled from a video post shows
                // neither.
                playButtonView.setVisibility(View.GONE);
                durationView.setVisibility(View.GONE);
            }
        }

        /**
         * Redraws every view of the row after a null item has cleared its title and thumbnail.
         */
        public void invalidate() {
            durationView.invalidate();
            thumbView.invalidate();
            titleView.invalidate();
            dateView.invalidate();
            playButtonView.invalidate();
        }

        /**
         * Acts only with a non-null listener. The post comes from fragment.getPostAt at the
         * binding position, which can be NO_POSITION (-1). Nothing opens when no post comes back
         * or the fragment has no activity.
         */
        void clickOnPost(View view) {
            if (listener != null) {
                int pos = getBindingAdapterPosition();
                VideoListFragment fragment = (VideoListFragment) listener;
                VideoPostItem post = fragment.getPostAt(pos);
                if (post != null && fragment.getActivity() != null) {
                    Bundle bundle = fragment.bundleFromPost(post);
                    // In the choice below, format "video" with isIFrame 1 opens
                    // YoutubeIFrameActivity for a URL that AppUtils.isYoutubeUrl accepts and
                    // VideoPostIFrameActivity otherwise. isIFrame 0 opens VideoPostDetailActivity,
                    // and any other format opens PostDetailActivity. The same Bundle rides in the
                    // intent and goes to openIntentActivity.
                    Intent intent = new Intent();
                    intent.putExtra("i_bundle", bundle);
                    intent.putExtra("is_go_home", fragment.isGoHome);
                    // Videos open in an iframe (YouTube or generic) or a detail screen; other posts in the post screen
                    fragment.openIntentActivity(intent,
                            post.format.equalsIgnoreCase("video")
                            ? post.isIFrame == 1
                            ? AppUtils.isYoutubeUrl(post.videoUrl) ? YoutubeIFrameActivity.class : VideoPostIFrameActivity.class
                            : VideoPostDetailActivity.class : PostDetailActivity.class, bundle);
                }
            }
        }

        /**
         * Same listener, lookup and activity guards as clickOnPost; a found post gets a
         * VideoContextSheet from fragment.bundleFromPost, shown on the child fragment manager.
         */
        void contextMenu(View view) {
            if (listener != null) {
                int pos = getBindingAdapterPosition();
                VideoListFragment fragment = (VideoListFragment) listener;
                VideoPostItem post = fragment.getPostAt(pos);
                if (post != null && fragment.getActivity() != null) {
                    VideoContextSheet sheet = VideoContextSheet.newInstance(fragment.bundleFromPost(post));
                    sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
                }
            }
        }
    }

    /**
     * a also compares postId, dateMillis and timestamp, so a changed row makes a return
     * false for the same id. b checks id only.
     */
    public static final DiffUtil.ItemCallback<VideoPostItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<VideoPostItem>() {
        // Take old and new both with id 3 and postId 42, and timestamp 1000 becoming 2000:
        // areItemsTheSame is true and this returns false, so the row counts as changed. A new
        // title alone, with all four fields equal, leaves this true.
        @Override
        public boolean areContentsTheSame(VideoPostItem oldItem, VideoPostItem newItem) {
            return oldItem.id == newItem.id && oldItem.postId == newItem.postId
                    && oldItem.dateMillis == newItem.dateMillis && oldItem.timestamp == newItem.timestamp;
        }

        @Override
        public boolean areItemsTheSame(VideoPostItem oldItem, VideoPostItem newItem) {
            return oldItem.id == newItem.id;
        }
    };

}
