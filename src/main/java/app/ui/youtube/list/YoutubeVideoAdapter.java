/*
 * Binds YoutubeVideoEntity items into RecyclerView rows, playing the video on a tap and offering a
 * share sheet on a long press. Binding, getItemId, the item count and both handlers read rows by
 * position through the differ field. A row shows the title, a channel when present, a relative or
 * formatted date, a views block, a duration and a play button whose visibility comes from a
 * boolean looked up under "is_show_play_button_youtube". Both handlers cast the listener to
 * VideoFeedFragment and build a youtu.be link from videoId.
 */
package app.ui.youtube.list;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;

import androidx.recyclerview.widget.DiffUtil;

import app.youtube.model.YoutubeVideoEntity;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.share.dialog.ShareSheet;
import app.ui.search.feed.VideoFeedFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Glide;
import e.e.d.y.g_2;
import app.share.ShareUtils;

/**
 * Rows for YoutubeVideoEntity items. The listener must be a VideoFeedFragment, since both
 * handlers cast it to that type.
 */
public class YoutubeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A null listener turns off both tap and share handling.
     */
    public final VideoListener listener;
    /**
     * Defaults to true, so a non-empty channel is hidden until this is set to false before
     * binding.
     */
    public boolean hideChannel = true;
    /**
     * areContentsTheSame also requires the same dateMillis, so an entry that keeps its id but
     * changes its date fails areContentsTheSame while areItemsTheSame still passes.
     */
    public static final DiffUtil.ItemCallback<YoutubeVideoEntity> YOUTUBE_VIDEO_DIFF_CALLBACK = new DiffUtil.ItemCallback<YoutubeVideoEntity>() {
        @Override
        public boolean areContentsTheSame(YoutubeVideoEntity oldItem, YoutubeVideoEntity newItem) {
            return oldItem.id == newItem.id && oldItem.dateMillis == newItem.dateMillis;
        }

        @Override
        public boolean areItemsTheSame(YoutubeVideoEntity oldItem, YoutubeVideoEntity newItem) {
            // Identity uses the numeric id, not videoId. Two entries with id 7 and the same
            // dateMillis count as unchanged even if their titles differ, so such a title change is
            // not rebound through the diff.
            return oldItem.id == newItem.id;
        }
    };

    /**
     * Built from this adapter and YOUTUBE_VIDEO_DIFF_CALLBACK; every row lookup and the item count
     * go through it.
     */
    public final d.w.a<YoutubeVideoEntity> differ = new d.w.a<>(this, YOUTUBE_VIDEO_DIFF_CALLBACK);

    public YoutubeVideoAdapter(Context context, VideoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Returns the entity's numeric id, or the base class's result when no entity is at that
        // position.
        YoutubeVideoEntity entity = differ.a(position);
        if (entity == null) {
            return super.getItemId(position);
        }
        return entity.id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses list_item_video_youtube; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_youtube, parent, false);
        return new YoutubeVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YoutubeVideoViewHolder viewHolder = (YoutubeVideoViewHolder) holder;
        // The item may be null; the else branch then blanks the row.
        YoutubeVideoEntity item = differ.a(position);
        if (item != null) {
            viewHolder.titleView.setText(item.title);
            // With an empty channel neither the channel's visibility nor its text is set in this
            // bind.
            if (!TextUtils.isEmpty(item.channel)) {
                viewHolder.channelView.setVisibility(hideChannel ? View.GONE : View.VISIBLE);
                viewHolder.channelView.setText(item.channel);
            }
            // The raw date is the fallback; exceptions are swallowed and leave it in place.
            String dateText = item.date;
            try {
                if (item.dateMillis != 0) {
                    // dateMillis is read as epoch milliseconds and turned into an abbreviated
                    // relative phrase at no finer than one-second resolution; 0 sends the raw text
                    // through HtmlUtils.formatDate instead.
                    CharSequence sequence = DateUtils.getRelativeTimeSpanString(
                            item.dateMillis, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE);
                    if (!TextUtils.isEmpty(sequence)) {
                        dateText = sequence.toString();
                    }
                } else {
                    String newDateText = HtmlUtils.formatDate(dateText);
                    if (!TextUtils.isEmpty(newDateText)) {
                        dateText = newDateText;
                    }
                }
            } catch (Exception ignore) {
            }
            viewHolder.dateView.setText(dateText);

            // The text is set before the check. An empty views value hides the whole container,
            // icon included. A non-empty value makes the container visible again.
            viewHolder.viewsView.setText(item.views);
            if (TextUtils.isEmpty(item.views)) {
                viewHolder.containerView.setVisibility(View.GONE);
            } else {
                viewHolder.containerView.setVisibility(View.VISIBLE);
            }
            // The duration is shown only when non-empty. Otherwise the view is hidden.
            if (!TextUtils.isEmpty(item.duration)) {
                viewHolder.durationView.setText(item.duration);
                viewHolder.durationView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.durationView.setVisibility(View.GONE);
            }
            // The play button depends only on that looked-up flag.
            viewHolder.playButtonView.setVisibility(g_2.c().b("is_show_play_button_youtube") ? View.VISIBLE : View.GONE);
            try {
                int size = AppUtils.getThumbPlaceholder(YoutubeVideoAdapter.this.context);
                // An empty thumbUrl is replaced by a fixed fallback address. The placeholder value
                // covers both loading and error, and CENTER_OUTSIDE with CenterCrop fills the
                // thumbnail box; any exception is swallowed so the row keeps its text.
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.thumbUrl) ? item.thumbUrl : "https://dummy.website/dfake.jpg")
                        .placeholder(size).error(size)
                        .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop()).into(viewHolder.thumbnailView);
            } catch (Exception ignore) {
            }
        } else {
            // With no item the title and thumbnail are cleared and the views redrawn.
            viewHolder.titleView.setText(null);
            viewHolder.thumbnailView.setImageDrawable(null);
            viewHolder.durationView.invalidate();
            viewHolder.thumbnailView.invalidate();
            viewHolder.titleView.invalidate();
            viewHolder.channelView.invalidate();
            viewHolder.dateView.invalidate();
            viewHolder.containerView.invalidate();
            viewHolder.viewsIconView.invalidate();
            viewHolder.playButtonView.invalidate();
            viewHolder.viewsView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    /**
     * Declares no methods; the handlers need the listener to be a VideoFeedFragment.
     */
    public interface VideoListener {
    }

    /**
     * Registers itself on the whole item view for taps and context menus.
     */
    public class YoutubeVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ImageView thumbnailView;
        public TextView durationView;
        public TextView titleView;
        public TextView channelView;
        public TextView dateView;
        public LinearLayout containerView;
        public ImageView viewsIconView;
        public ImageView playButtonView;
        public TextView viewsView;

        public YoutubeVideoViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            durationView = itemView.findViewById(R.id.duration);
            titleView = itemView.findViewById(R.id.youtubeVideoTitle);
            channelView = itemView.findViewById(R.id.channel);
            dateView = itemView.findViewById(R.id.date);
            containerView = itemView.findViewById(R.id.viewContainer);
            viewsIconView = itemView.findViewById(R.id.views_icon);
            playButtonView = itemView.findViewById(R.id.play_btn);
            viewsView = itemView.findViewById(R.id.views);
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int adapterPosition = YoutubeVideoViewHolder.this.getBindingAdapterPosition();
                // A row with no adapter position, such as one being removed, ignores the tap.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row comes from this adapter's own differ.
                YoutubeVideoEntity item = differ.a(adapterPosition);
                if (item != null) {
                    VideoFeedFragment fragment = (VideoFeedFragment) YoutubeVideoAdapter.this.listener;
                    String link = String.format("https://youtu.be/%s", item.videoId);
                    ShareUtils.trackPageView(
                            fragment.getActivity(), item.title, link, VideoFeedFragment.SHARE_SOURCE);
                    AppUtils.playYoutubeVideo(fragment.getActivity(), item.videoId, 0);
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int adapterPosition = YoutubeVideoViewHolder.this.getBindingAdapterPosition();
                // Uses the same position and null-item guards as onClick.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                YoutubeVideoEntity item = differ.a(adapterPosition);
                if (item == null) {
                    return;
                }
                VideoFeedFragment fragment = (VideoFeedFragment) YoutubeVideoAdapter.this.listener;
                String link = String.format("https://youtu.be/%s", item.videoId);
                // The short link fills both link arguments of buildShareBundle, and the scheme
                // comes from the fragment's scheme_youtube string.
                ShareSheet sheet = ShareSheet.newInstance(AppUtils.buildShareBundle(-1, item.title,
                        link, item.thumbUrl, link, fragment.getString(R.string.scheme_youtube)));
                // The sheet is shown on the fragment's child fragment manager; the context menu
                // itself is left empty.
                sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
            }
        }
    }
}
