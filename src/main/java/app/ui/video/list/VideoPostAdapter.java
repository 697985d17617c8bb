/*
 * Shows MubPostEntry items as video-post cards with title, thumbnail, date line, duration badge
 * and play button, and reports taps and long-presses to an OnVideoItemClickListener as adapter
 * positions. The holder resolves no entry and launches nothing, so the listener must map positions
 * back to entries. Each bind builds the date line from a relative time when timestamp is non-zero
 * and from the formatted date string otherwise.
 */
package app.ui.video.list;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.alnetro.app.R;
import com.bumptech.glide.Glide;
import app.ads.model.MubPostEntry;
import app.notification.AppUtils;
import app.notification.HtmlUtils;

import androidx.recyclerview.widget.DiffUtil;


import org.jsoup.parser.Parser;

import java.io.StringReader;
import java.util.Objects;

public class VideoPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * areItemsTheSame compares only id. areContentsTheSame compares id, title, thumbnail and date;
     * no other MubPostEntry field takes part in either check.
     */
    public static final DiffUtil.ItemCallback<MubPostEntry> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<>() {
                // Objects.equals treats two nulls as equal; fields outside this check, such as
                // duration or timestamp, can change without the row being rebound.
                @Override
                public boolean areContentsTheSame(MubPostEntry oldItem, MubPostEntry newItem) {
                    return (oldItem.postId == newItem.postId)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumbFull, newItem.thumbFull)
                            && Objects.equals(oldItem.date, newItem.date);
                }

                // A changed postId reads as removal of one row and insertion of another.
                @Override
                public boolean areItemsTheSame(MubPostEntry oldItem, MubPostEntry newItem) {
                    return (oldItem.postId == newItem.postId);
                }
            };

    /**
     * When null, taps and long-presses are ignored.
     */
    public final OnVideoItemClickListener listener;
    public final Context context;
    public final d.w.a<MubPostEntry> differ = new d.w.a<>(this, DIFF_CALLBACK);

    public VideoPostAdapter(Context context, OnVideoItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Both callbacks receive getBindingAdapterPosition(), which is RecyclerView.NO_POSITION (-1)
     * when the holder has no current position, so implementations must range-check it.
     */
    public interface OnVideoItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares list_item_video_post with ActivityVideoPostAdapter; this holder additionally
        // looks up date and play_btn in it.
        return new VideoPostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoPostViewHolder viewHolder = (VideoPostViewHolder) holder;
        MubPostEntry item = differ.a(position);
        if (item != null) {
            // set title
            try {
                String title = item.title;
                // jsoup text() strips tags and decodes entities, e.g. "<p>Top 10</p>" becomes "Top
                // 10"; any exception shows the raw title.
                Parser parser = Parser.htmlParser();
                viewHolder.titleView.setText(parser.parseInput(title, "").text());
            } catch (Exception ex) {
                viewHolder.titleView.setText(item.title);
            }
            // set image
            try {
                int targetW = AppUtils.getThumbPlaceholder(context);
                String imageUrl = "https://dummy.website/dfake.jpg";
                // Only a non-empty thumbFull replaces the fixed fallback address, so Glide is
                // called either way; the placeholder resource doubles as the error image and
                // failures are swallowed.
                if (!TextUtils.isEmpty(item.thumbFull)) {
                    imageUrl = item.thumbFull;
                }
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(targetW)
                        .error(targetW)
                        .into(viewHolder.thumbView);
            } catch (Exception ignored) {
            }


            // set additional subtitle
            String stdTimeForm = item.date;
            // The line starts as the raw date and is replaced only by a non-empty formatted
            // result, so any failure still shows the original date.
            try {
                // A non-zero timestamp is read as epoch milliseconds; zero sends the date string
                // to HtmlUtils.formatDate instead.
                if (item.timestamp != 0) {
                    long currentTime = System.currentTimeMillis();
                    long sysTime = item.timestamp;
                    // A 1000 ms resolution allows seconds-level output and FORMAT_ABBREV_ALL
                    // abbreviates units, e.g. a timestamp 90 seconds before now gives an
                    // abbreviated one-minute-ago string.
                    CharSequence timeFormatted = DateUtils.getRelativeTimeSpanString(sysTime, currentTime, 1000, DateUtils.FORMAT_ABBREV_ALL);
                    if (!TextUtils.isEmpty(timeFormatted)) {
                        stdTimeForm = timeFormatted.toString();
                    }
                } else {
                    String lastUpdateFormatted = HtmlUtils.formatDate(stdTimeForm);
                    if (!TextUtils.isEmpty(lastUpdateFormatted)) {
                        stdTimeForm = lastUpdateFormatted;
                    }
                }
            } catch (Exception e) {
                // The error is logged and the line keeps what stdTimeForm held when it was thrown.
                e.printStackTrace();
            }
            viewHolder.dateView.setText(stdTimeForm);


            if (item.format.equalsIgnoreCase("video")) {
                // For video entries the play button also needs AppConfig.isShowPlayButton() to be
                // true.
                viewHolder.playButtonView.setVisibility(AppConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(item.duration)) {
                    viewHolder.durationView.setText(item.duration);
                    viewHolder.durationView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.durationView.setVisibility(View.GONE);
                }
            } else {
                // Non-video entries hide both, clearing state left in this recycled holder by an
                // earlier video entry.
                viewHolder.playButtonView.setVisibility(View.GONE);
                viewHolder.durationView.setVisibility(View.GONE);
            }

            // A fresh listener per bind holds this holder and entry and returns false, leaving the
            // press unconsumed.
            viewHolder.rootView.setOnLongClickListener(new VideoItemLongClickListener(viewHolder, item));
        } else {
            viewHolder.titleView.setText(null);
            viewHolder.thumbView.setImageDrawable(null);
            viewHolder.durationView.invalidate();
            viewHolder.thumbView.invalidate();
            viewHolder.titleView.invalidate();
            viewHolder.playButtonView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    public class VideoPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ViewGroup rootView;
        public TextView durationView;
        public TextView titleView;
        public TextView dateView;
        public ImageView thumbView;
        public ImageView playButtonView;

        public VideoPostViewHolder(View view) {
            super(view);
            this.rootView = (ViewGroup) view.findViewById(R.id.viewRoot);
            this.titleView = (TextView) view.findViewById(R.id.postTitle);
            this.dateView = (TextView) view.findViewById(R.id.date);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            this.thumbView = (ImageView) view.findViewById(R.id.thumb);
            this.playButtonView = (ImageView) view.findViewById(R.id.play_btn);

            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(getBindingAdapterPosition());
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            // Context-menu creation is reported as onItemLongClick; no menu items are added here.
            if (listener != null) {
                listener.onItemLongClick(getBindingAdapterPosition());
            }
        }
    }
}
