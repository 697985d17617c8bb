/*
 * Displays CallbackPostItem rows in a RecyclerView, each inflated from list_item_video_post and
 * filled by CallbackViewHolder.bindTo. Items are read from the differ field, which is built with
 * diffCallback so rows are matched by postId. onBindViewHolder binds an item, or resets the
 * recycled views when the item is null. Taps and context-menu requests go to the
 * PostActionListener as the holder's current adapter position. Each bind also installs an
 * ItemLongClickListener on the row root for the item shown.
 */
package app.ui.listeners2;

import android.content.Context;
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
import com.bumptech.glide.Glide;
import app.video.entity.CallbackPostItem;
import app.notification.AppUtils;
import app.notification.HtmlUtils;

import androidx.recyclerview.widget.DiffUtil;

import org.jsoup.parser.Parser;

public class CallbackPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static DiffUtil.ItemCallback<CallbackPostItem> diffCallback = new DiffUtil.ItemCallback<CallbackPostItem>() {
        // timestamp and format are not compared here. An update that changes only those fields
        // counts as unchanged and the row is not rebound, even though bindTo reads both.
        @Override
        public boolean areContentsTheSame(@NonNull CallbackPostItem oldItem, @NonNull CallbackPostItem newItem) {
            // Contents: the fields a row shows. Rows themselves are matched by id alone in areItemsTheSame.
            return oldItem.postId == newItem.postId
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumb, newItem.thumb)
                    && TextUtils.equals(oldItem.date, newItem.date)
                    && TextUtils.equals(oldItem.duration, newItem.duration);
        }

        // Identity is postId alone, so a post that keeps its id but changes its title is one
        // updated row rather than a removal plus an insertion.
        @Override
        public boolean areItemsTheSame(@NonNull CallbackPostItem oldItem, @NonNull CallbackPostItem newItem) {
            return oldItem.postId == newItem.postId;
        }
    };
    /**
     * Built with this adapter and diffCallback; getItemCount and onBindViewHolder both read from
     * it.
     */
    public final d.w.a<CallbackPostItem> differ = new d.w.a<>(this, diffCallback);
    /**
     * May be null; onClick and onCreateContextMenu check it before forwarding anything.
     */
    public final PostActionListener listener;
    public final Context context;

    public CallbackPostListAdapter(Context c, PostActionListener clickListener) {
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
        // Every row uses the same layout whatever viewType is, so one holder class serves all
        // positions. attachToRoot is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_post, parent, false);
        return new CallbackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CallbackPostItem category = differ.a(position);
        // The cast holds because onCreateViewHolder only ever creates CallbackViewHolder
        // instances.
        CallbackViewHolder viewHolder = (CallbackViewHolder) holder;
        // A null item gets no data. Its views are reset to an empty row.
        if (category != null) {
            viewHolder.bindTo(context, category);
        } else {
            viewHolder.clear();
        }
    }

    public interface PostActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public class CallbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ImageView thumb, playButton;
        public TextView duration, title, date;
        public ViewGroup root;

        public CallbackViewHolder(@NonNull View itemView) {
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

        void bindTo(Context context, CallbackPostItem item) {
            try {
                // Parse the title as HTML and show its plain text
                Parser parser = Parser.htmlParser();
                // For a title such as Tom &amp; Jerry <b>Live</b>, text() yields Tom & Jerry Live.
                // If parsing throws, the raw title is shown instead.
                title.setText(parser.parseInput(item.title, "").text());
            } catch (Exception e) {
                title.setText(item.title);
            }
            try {
                // The int named width is passed to Glide as both placeholder and error resource,
                // so it shows while loading and when the load fails. An empty thumb loads a fixed
                // fallback address. Any exception from starting the load is swallowed and the
                // image view keeps what it had.
                int width = AppUtils.getThumbPlaceholder(CallbackPostListAdapter.this.context);
                Glide.with(context).load(!TextUtils.isEmpty(item.thumb) ? item.thumb : "https://dummy.website/dfake.jpg")
                        .placeholder(width)
                        .error(width)
                        .into(thumb);
            } catch (Exception ignore) {
            }

            // Starts from the raw date string, so that string is shown unchanged if neither branch
            // produces text or if either one throws.
            String dateText = item.date;
            try {
                // A timestamp of 0 means none is set. Any other value is shown relative to now,
                // with one-second resolution and abbreviated units; a timestamp 90 seconds old is
                // reported in minutes.
                if (item.timestamp != 0L) {
                    CharSequence ago = DateUtils.getRelativeTimeSpanString(item.timestamp, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                    if (!TextUtils.isEmpty(ago)) {
                        dateText = ago.toString();
                    }
                } else {
                    // Without a timestamp the date string goes through HtmlUtils.formatDate, and
                    // an empty result keeps the raw string.
                    String fmrt = HtmlUtils.formatDate(dateText);
                    if (!TextUtils.isEmpty(fmrt)) {
                        dateText = fmrt;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            date.setText(dateText);
            // The match ignores case, so Video and VIDEO qualify too. Any other format hides both
            // the play button and the duration, so a recycled row never keeps them from an earlier
            // video item.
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
            // A new listener is set on every bind and replaces the one for the row's previous
            // item, so a long press on root refers to the item bound now.
            root.setOnLongClickListener(new ItemLongClickListener(this, item));
        }

        /**
         * Resets every view bindTo fills and then asks those views to redraw. The long-click
         * listener on root is left in place.
         */
        void clear() {
            title.setText(null);
            date.setText(null);
            thumb.setImageDrawable(null);
            duration.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            duration.invalidate();
            thumb.invalidate();
            title.invalidate();
            playButton.invalidate();
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                listener.onItemLongClick(getBindingAdapterPosition());
            }
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                // Only the position is sent, so the listener has to resolve it against the current
                // list.
                listener.onItemClick(getBindingAdapterPosition());
            }
        }
    }

}
