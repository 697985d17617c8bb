/*
 * Binds YoutubeSearchEntity results into RecyclerView rows, turning a tap into playback and a long
 * press into a share sheet. Binding, the item count and both handlers read rows by position
 * through the differ field. A row shows the title, an optional channel, a relative or formatted
 * date, a views block, a duration and a play button whose visibility comes from a boolean looked
 * up under "is_show_play_button_youtube". Both handlers build a youtu.be link from videoId and use
 * the fragment's activity or child fragment manager.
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

import app.youtube.model.YoutubeSearchEntity;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.share.dialog.ShareSheet;
import app.ui.search.feed.VideoSearchFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Glide;
import e.e.d.y.g_2;
import app.share.ShareUtils;

/**
 * Rows for YoutubeSearchEntity results. The listener must be a VideoSearchFragment, since both
 * handlers cast it to that type.
 */
public class YoutubeSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A null listener disables taps and the share sheet.
     */
    public final SearchListener listener;
    /**
     * Defaults to true, so a channel name stays hidden even when present until this is set to
     * false before binding.
     */
    public boolean hideChannel = true;
    /**
     * id is compared with equals, so it must be non-null in both items. The contents check also
     * compares title and thumbnail.
     */
    public static final DiffUtil.ItemCallback<YoutubeSearchEntity> YOUTUBE_SEARCH_DIFF_CALLBACK = new DiffUtil.ItemCallback<YoutubeSearchEntity>() {
        @Override
        public boolean areContentsTheSame(YoutubeSearchEntity oldItem, YoutubeSearchEntity newItem) {
            // Date, views and duration are not compared, so a change only in those is not seen as
            // a content change.
            return oldItem.videoId.equals(newItem.videoId)
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumbUrl, newItem.thumbUrl);
        }

        @Override
        public boolean areItemsTheSame(YoutubeSearchEntity oldItem, YoutubeSearchEntity newItem) {
            return oldItem.videoId.equals(newItem.videoId);
        }
    };

    /**
     * Built from this adapter and YOUTUBE_SEARCH_DIFF_CALLBACK; every row lookup and the item
     * count go through it.
     */
    public final d.w.a<YoutubeSearchEntity> differ = new d.w.a<>(this, YOUTUBE_SEARCH_DIFF_CALLBACK);

    public YoutubeSearchAdapter(Context context, SearchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_youtube, parent, false);
        return new YoutubeSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YoutubeSearchViewHolder viewHolder = (YoutubeSearchViewHolder) holder;
        // The item may be null; the else branch then blanks the row.
        YoutubeSearchEntity item = differ.a(position);
        if (item != null) {
            // The title is shown as given, with no HTML parsing.
            viewHolder.titleView.setText(item.title);
            if (!TextUtils.isEmpty(item.channel)) {
                // Visibility follows hideChannel for a non-empty channel; an empty one hides the
                // view.
                viewHolder.channelView.setVisibility(hideChannel ? View.GONE : View.VISIBLE);
                viewHolder.channelView.setText(item.channel);
            } else {
                viewHolder.channelView.setVisibility(View.GONE);
            }
            // The raw date is the fallback and is replaced only by a non-empty formatted result.
            String dateText = item.date;
            try {
                if (item.dateMillis != 0) {
                    // dateMillis is read as epoch milliseconds; a value two days before now
                    // becomes an abbreviated relative phrase, while 0 goes to
                    // HtmlUtils.formatDate.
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
            } catch (Exception e) {
                // On an exception the trace is printed and the raw date is shown.
                e.printStackTrace();
            }
            viewHolder.dateView.setText(dateText);

            // An empty views value hides the container with its icon; otherwise it is shown.
            viewHolder.viewsView.setText(item.views);
            if (TextUtils.isEmpty(item.views)) {
                viewHolder.containerView.setVisibility(View.GONE);
            } else {
                viewHolder.containerView.setVisibility(View.VISIBLE);
            }
            // The duration view is shown only when a duration is present.
            if (!TextUtils.isEmpty(item.duration)) {
                viewHolder.durationView.setText(item.duration);
                viewHolder.durationView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.durationView.setVisibility(View.GONE);
            }
            // The play button depends only on that looked-up flag, not on the entity.
            viewHolder.playButtonView.setVisibility(g_2.c().b("is_show_play_button_youtube") ? View.VISIBLE : View.GONE);
            try {
                int size = AppUtils.getThumbPlaceholder(YoutubeSearchAdapter.this.context);
                // An empty thumbUrl is replaced by a fixed fallback address. CENTER_OUTSIDE
                // downsampling with CenterCrop fills the thumbnail box and crops the overflow, and
                // any exception is swallowed so the row still shows its text.
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.thumbUrl) ? item.thumbUrl : "https://dummy.website/dfake.jpg")
                        .placeholder(size).error(size)
                        .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop()).into(viewHolder.thumbnailView);
            } catch (Exception ignore) {
            }
        } else {
            // Only the title and thumbnail are cleared; the other views keep their old content and
            // are just redrawn.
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

    public interface SearchListener {
    }

    public class YoutubeSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ImageView thumbnailView;
        public TextView durationView;
        public TextView titleView;
        public TextView channelView;
        public TextView dateView;
        public LinearLayout containerView;
        public ImageView viewsIconView;
        public ImageView playButtonView;
        public TextView viewsView;

        public YoutubeSearchViewHolder(View itemView) {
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
                int adapterPosition = YoutubeSearchViewHolder.this.getBindingAdapterPosition();
                // A row being removed or not yet laid out has no position, so the tap is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                YoutubeSearchEntity item = differ.a(adapterPosition);
                if (item != null) {
                    VideoSearchFragment fragment = (VideoSearchFragment) YoutubeSearchAdapter.this.listener;
                    String link = String.format("https://youtu.be/%s", item.videoId);
                    // The page view is recorded before playback starts, tagged with the fragment's
                    // SHARE_SOURCE.
                    ShareUtils.trackPageView(
                            fragment.getActivity(), item.title, link, VideoSearchFragment.SHARE_SOURCE);
                    AppUtils.playYoutubeVideo(fragment.getActivity(), item.videoId, 0);
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int adapterPosition = YoutubeSearchViewHolder.this.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                YoutubeSearchEntity item = differ.a(adapterPosition);
                if (item == null) {
                    return;
                }
                VideoSearchFragment fragment = (VideoSearchFragment) YoutubeSearchAdapter.this.listener;
                String link = String.format("https://youtu.be/%s", item.videoId);
                // The same short link fills both link arguments, and the scheme comes from the
                // fragment's scheme_youtube string.
                ShareSheet sheet = ShareSheet.newInstance(AppUtils.buildShareBundle(-1, item.title,
                        link, item.thumbUrl, link, fragment.getString(R.string.scheme_youtube)));
                // Shown on the fragment's child fragment manager, so the sheet belongs to that
                // fragment.
                sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
            }
        }
    }
}
