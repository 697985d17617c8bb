/*
 * Binds AltListItem rows into a RecyclerView list and opens a screen when a row is tapped or
 * long-pressed. onBindViewHolder and getItemCount read rows by position through the differ field,
 * while the holder's handlers look rows up through the listener instead. The listener must be a
 * VideoPostSearchFragment, because onClick and onCreateContextMenu cast it and use its adapter,
 * bundle builder, activity and child fragment manager. A tap picks a destination activity from the
 * item's format, isIFrame flag and video URL; a long press shows a VideoContextSheet built from
 * the same bundle.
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
import app.video.model.AltListItem;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.ui.relatedvideos.VideoContextSheet;
import app.ui.relatedvideos.VideoPostSearchFragment;

import org.jsoup.parser.Parser;

public class VideoPostAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads and the thumbnail placeholder lookup; the layout inflater instead takes
     * the parent's context.
     */
    public final Context context;
    /**
     * A null listener turns off both tap and context-menu handling; any other value is cast to
     * VideoPostSearchFragment there.
     */
    public final VideoPostListener listener;

    /**
     * Items are the same when their ids match; contents also compare title, thumbnail and date.
     */
    public static final DiffUtil.ItemCallback<AltListItem> POST_DIFF_CALLBACK = new DiffUtil.ItemCallback<AltListItem>() {
        @Override
        public boolean areContentsTheSame(AltListItem oldItem, AltListItem newItem) {
            // TextUtils.equals counts two nulls as equal, so a title that stays null is not seen
            // as a change.
            return oldItem.postId == newItem.postId
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.date, newItem.date)
                    && TextUtils.equals(oldItem.thumbFull, newItem.thumbFull);
        }

        @Override
        public boolean areItemsTheSame(AltListItem oldItem, AltListItem newItem) {
            // Identity rests on postId alone, so a post whose title or thumbnail changes is an
            // update of the same row, not a remove plus an insert.
            return oldItem.postId == newItem.postId;
        }
    };

    /**
     * Built from this adapter and POST_DIFF_CALLBACK; binding and the item count read rows through
     * it.
     */
    public final d.w.a<AltListItem> differ = new d.w.a<>(this, POST_DIFF_CALLBACK);

    public VideoPostAdapter2(Context context, VideoPostListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout; viewType is ignored.
        int listId = R.layout.list_item_video_post;
        View view = LayoutInflater.from(parent.getContext()).inflate(listId, parent, false);
        return new VideoPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item may be null; the else branch below blanks the row in that case.
        AltListItem item = differ.a(position);

        // This cast holds because onCreateViewHolder only ever creates VideoPostViewHolder.
        VideoPostViewHolder postHolder = (VideoPostViewHolder) holder;
        if (item != null) {
            Context context = this.context;
            // Parse the title as HTML to show plain text; fall back to the raw title
            try {
                String title = item.title;
                // The jsoup HTML parser with an empty base URI; text() drops tags and decodes
                // entities, so "Tom &amp; <b>Jerry</b>" shows as "Tom & Jerry".
                Parser doc = Parser.htmlParser();
                postHolder.titleView.setText(doc.parseInput(title, "").text());
            } catch (Exception e) {
                postHolder.titleView.setText(item.title);
            }
            try {
                int size = AppUtils.getThumbPlaceholder(VideoPostAdapter2.this.context);
                // An empty thumbFull is replaced by a fixed fallback address. The value from
                // getThumbPlaceholder serves as both placeholder and error image, and any
                // exception is swallowed so the text fields still get bound.
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.thumbFull) ? item.thumbFull : "https://dummy.website/dfake.jpg")
                        .placeholder(size).error(size)
                        .into(postHolder.thumbView);
            } catch (Exception ignore) {
            }

            // The raw date string stays as the fallback; it is replaced only when a formatter
            // returns non-empty text, and an exception keeps the value it had.
            String dateText = item.date;
            try {
                if (item.timestamp != 0) {
                    // timestamp is read as epoch milliseconds. A value three hours before now
                    // gives an abbreviated relative phrase, at a resolution no finer than one
                    // second.
                    CharSequence sequence = DateUtils.getRelativeTimeSpanString(
                            item.timestamp, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE);
                    if (!TextUtils.isEmpty(sequence)) {
                        dateText = sequence.toString();
                    }
                } else {
                    // A zero timestamp sends the raw date text through HtmlUtils.formatDate
                    // instead.
                    String newDateText = HtmlUtils.formatDate(dateText);
                    if (!TextUtils.isEmpty(newDateText)) {
                        dateText = newDateText;
                    }
                }
            } catch (Exception ignore) {
            }
            postHolder.dateView.setText(dateText);

            // type must be non-null; "Video" and "VIDEO" match too. For video rows the duration
            // view shows the channel name. Non-video rows hide that view.
            if (item.format.equalsIgnoreCase("video")) {
                // The play button follows AppConfig.isShowPlayButton for video rows only.
                postHolder.playButton.setVisibility(AppConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(item.duration)) {
                    // The duration view shows item.duration itself, and is hidden when that value
                    // is empty.
                    postHolder.durationView.setText(item.duration);
                    postHolder.durationView.setVisibility(View.VISIBLE);
                } else {
                    postHolder.durationView.setVisibility(View.GONE);
                }
            } else {
                postHolder.playButton.setVisibility(View.GONE);
                postHolder.durationView.setVisibility(View.GONE);
            }

            // A new long-click listener is attached on every bind, so a recycled row acts on the
            // item it currently shows.
            postHolder.root.setOnLongClickListener(new PostAltLongClickListener(postHolder, item));
        } else {
            // With no item the views are cleared and redrawn.
            postHolder.titleView.setText("");
            postHolder.dateView.setText("");
            postHolder.thumbView.setImageDrawable(null);
            // Dropping the listener keeps a blanked row from acting on the item it showed before.
            postHolder.root.setOnLongClickListener(null);
            postHolder.durationView.invalidate();
            postHolder.thumbView.invalidate();
            postHolder.titleView.invalidate();
            postHolder.dateView.invalidate();
            postHolder.playButton.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    /**
     * Declares no methods; the handlers need it only to be a VideoPostSearchFragment.
     */
    public interface VideoPostListener {
    }

    /**
     * The holder registers itself as both click and context-menu listener for the whole item view.
     */
    public class VideoPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ViewGroup root;
        public TextView titleView;
        public TextView dateView;
        public TextView durationView;
        public ImageView thumbView;
        public ImageView playButton;

        public VideoPostViewHolder(View itemView) {
            super(itemView);
            // root must be a ViewGroup in list_item_video_post, since the field is typed that way.
            root = itemView.findViewById(R.id.viewRoot);
            titleView = itemView.findViewById(R.id.postTitle);
            dateView = itemView.findViewById(R.id.date);
            durationView = itemView.findViewById(R.id.duration);
            thumbView = itemView.findViewById(R.id.thumb);
            playButton = itemView.findViewById(R.id.play_btn);

            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // No NO_POSITION check is made here; any exception from the lookup is printed and
            // leaves item null, which ends the handler.
            int adapterPosition = VideoPostViewHolder.this.getBindingAdapterPosition();
            VideoPostSearchFragment fragment = (VideoPostSearchFragment) VideoPostAdapter2.this.listener;
            AltListItem item = null;
            try {
                // The row comes from the fragment's adapter field, not this adapter's differ, so
                // both must be the same adapter for the row to match the tap.
                item = fragment.adapter.differ.a(adapterPosition);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            if (item == null) {
                return;
            }
            // A fragment with no activity cannot start a screen, so the tap is dropped.
            if (fragment.getActivity() == null) {
                return;
            }
            // The bundle goes into the intent under "i_bundle" and is also handed to
            // openIntentActivity on its own.
            Bundle bundle = fragment.toBundle(item);
            Intent intent = new Intent();
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_go_home", fragment.isGoHome);

            // For example, a "video" item with isIFrame 1 and a YouTube URL opens
            // YoutubeIFrameActivity, with another URL VideoPostIFrameActivity, and with any other
            // isIFrame VideoPostDetailActivity; every other format opens PostDetailActivity.
            Class<?> dest = item.format.equalsIgnoreCase("video")
                    ? (item.isIFrame == 1
                    ? (AppUtils.isYoutubeUrl(item.videoUrl) ? YoutubeIFrameActivity.class : VideoPostIFrameActivity.class)
                    : VideoPostDetailActivity.class)
                    : PostDetailActivity.class;
            // The intent carries only extras; the destination class is passed separately.
            fragment.openIntentActivity(intent, dest, bundle);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener == null) {
                return;
            }
            // Uses the same lookup and guards as onClick.
            int adapterPosition = VideoPostViewHolder.this.getBindingAdapterPosition();
            VideoPostSearchFragment fragment = (VideoPostSearchFragment) VideoPostAdapter2.this.listener;
            AltListItem item = null;
            try {
                item = fragment.adapter.differ.a(adapterPosition);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            if (item == null) {
                return;
            }
            if (fragment.getActivity() == null) {
                return;
            }
            // The menu itself is left empty; the sheet, shown on the fragment's child fragment
            // manager, takes its place.
            VideoContextSheet sheet = VideoContextSheet.newInstance(fragment.toBundle(item));
            sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
        }
    }
}
