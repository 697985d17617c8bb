/*
 * Shows EntrySearch items in a RecyclerView with the same row binding as the feed list: plain-text
 * title, optional feed name, relative or formatted date, colour for unread state and a thumbnail.
 * Binding, item ids and the item count all read through the differ field, which is built with this
 * adapter and DIFF_CALLBACK. A tap does not open a screen. It looks the item up through the owning
 * EntrySearchFragment and runs a SaveEntryTask for it on a short-lived executor, so the listener
 * must be that fragment.
 */
package app.feed.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;

import app.config.AppConfig;
import app.reader.core.data.model.entity.EntrySearch;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.ui.entry.EntrySearchFragment;
import app.ui.entry.SaveEntryTask;

import org.jsoup.parser.Parser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadedEntryAdapter extends RecyclerView.Adapter {

    public interface ThreadedClickListener {

    }

    public static final DiffUtil.ItemCallback<EntrySearch> DIFF_CALLBACK = new DiffUtil.ItemCallback<EntrySearch>() {
        @Override
        public boolean areContentsTheSame(EntrySearch oldItem, EntrySearch newItem) {
            // Compares id, unread and bookmark state, date and url; a null old url makes equals
            // throw, and the catch then compares without url, so two items whose urls are both
            // null and whose other fields match count as unchanged.
            try {
                return oldItem.id == newItem.id && oldItem.isUnread == newItem.isUnread && oldItem.isBookmarked == newItem.isBookmarked
                        && oldItem.dateMillis == newItem.dateMillis && oldItem.url.equals(newItem.url);
            }
            catch (Exception e) {
                return oldItem.id == newItem.id && oldItem.isUnread == newItem.isUnread && oldItem.isBookmarked == newItem.isBookmarked
                        && oldItem.dateMillis == newItem.dateMillis;
            }
        }

        @Override
        public boolean areItemsTheSame(EntrySearch oldItem, EntrySearch newItem) {
            // Identity is the url when both urls are non-empty, otherwise the id; e.g. urls "a"
            // and "" fall back to comparing ids.
            return (!TextUtils.isEmpty(oldItem.url) && !TextUtils.isEmpty(newItem.url)) ? oldItem.url.equals(newItem.url) : oldItem.id == newItem.id;
        }
    };

    /**
     * Item lookups in binding and getItemId, and the count, go through this field, which receives
     * this adapter and DIFF_CALLBACK.
     */
    public final d.w.a<EntrySearch> differ;
    public final Context context;
    public final ThreadedClickListener listener;
    public final int layoutRes;
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public ThreadedEntryAdapter(Context context, int layout, ThreadedClickListener listener) {
        this.differ = new d.w.a<>(this, DIFF_CALLBACK);
        this.context = context;
        this.layoutRes = layout;
        this.listener = listener;

        // The shared TypedValue is read right after each resolve, before the second lookup
        // overwrites it; unread titles get the primary colour and all others the secondary one.
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.appTextColorPrimary, typedValue, true);
        primaryTextColor = typedValue.data;

        theme.resolveAttribute(R.attr.appTextColorSecondary, typedValue, true);
        secondaryTextColor = typedValue.data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the layout must hold every
        // view id the holder looks up.
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ThreadedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ThreadedViewHolder) holder).bindView(differ.a(position));
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    @Override
    public long getItemId(int position) {
        final EntrySearch post = differ.a(position);
        // The entry id is the stable id; a null item falls back to NO_ID from the base
        // implementation.
        return post != null ? post.id : super.getItemId(position);
    }

    public class ThreadedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Constant zero, referenced by FeedEntryLongClickListener; onCreateViewHolder ignores the
         * view type and always builds this holder.
         */
        public static final int VIEW_TYPE = 0;
        public ViewGroup rootView;
        public ConstraintLayout thumbCover;
        public ImageView image;
        public TextView titleView;
        public TextView feedTitleView;
        public TextView dateView;
        public View divider;

        public ThreadedViewHolder(View view) {
            super(view);

            rootView = view.findViewById(R.id.viewRoot);
            thumbCover = view.findViewById(R.id.thumb_cover);
            image = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.titleTextView);
            feedTitleView = view.findViewById(R.id.feedTitleTextView);
            dateView = view.findViewById(R.id.dateTextView);
            divider = view.findViewById(R.id.divider);

            view.setOnClickListener(this);
        }

        void bindView(EntrySearch entry) {
            // A null item clears only the title and image; feed name, date, colour, cover and
            // divider keep what the recycled holder showed last.
            if (entry != null) {
                try {
                    String plainText = entry.title;
                    Parser plainParser = Parser.htmlParser();
                    // jsoup's text() drops tags and decodes entities, e.g. "<i>X</i> &amp; Y"
                    // shows as "X & Y"; on any exception the raw title is shown.
                    titleView.setText(plainParser.parseInput(plainText, "").text());
                } catch (Exception e) {
                    titleView.setText(entry.title);
                }

                // Shown only when the config flag is on and a feed title exists; otherwise GONE
                // removes the view from layout.
                if (AppConfig.isShowFeedTitle() && !TextUtils.isEmpty(entry.feedTitle)) {
                    String feedName = entry.feedTitle;
                    feedTitleView.setVisibility(View.VISIBLE);
                    try {
                        Parser feedParser = Parser.htmlParser();
                        feedName = feedParser.parseInput(feedName, "").text();
                        // The separator is always trailing, whatever the layout direction: "News"
                        // becomes "News - ".
                        feedName = String.format("%s - ", feedName);
                        feedTitleView.setText(feedName);
                    } catch (Exception e) {
                        feedName = String.format("%s - ", feedName);
                        feedTitleView.setText(feedName);
                    }
                } else {
                    feedTitleView.setVisibility(View.GONE);
                }

                String dateText = entry.date;
                try {
                    // A non-zero time becomes an abbreviated phrase relative to now, e.g.
                    // 7,200,000 ms ago gives a two-hours-ago phrase; with 0 the raw string is
                    // reformatted, and an empty result or any exception keeps it as is.
                    if (entry.dateMillis != 0) {
                        CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(entry.dateMillis,
                                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
                        if (!TextUtils.isEmpty(relativeDate)) {
                            dateText = relativeDate.toString();
                        }
                    }
                    else {
                        String strText = HtmlUtils.formatDate(dateText);

                        if (!TextUtils.isEmpty(strText)) {
                            dateText = strText;
                        }
                    }
                } catch (Exception ignored) { }
                dateView.setText(dateText);

                // Only isUnread == 1 uses the primary colour; 0 or any other value uses the
                // secondary one.
                if(entry.isUnread == 1) {
                    titleView.setTextColor(primaryTextColor);
                } else {
                    titleView.setTextColor(secondaryTextColor);
                }

                try {
                    // The same drawable resource is the placeholder and the error image; the cover
                    // shows only for a non-empty thumbnail url and is hidden if anything throws.
                    final int imgThumbSize = AppUtils.getThumbPlaceholder(context);
                    // Without a thumbnail a dummy URL is loaded so the placeholder/error drawable is shown
                    Glide.with(context).load(!TextUtils.isEmpty(entry.thumbUrl) ? entry.thumbUrl : "https://dummy.website/dfake.jpg").placeholder(imgThumbSize).error(imgThumbSize).into(image);
                    if (TextUtils.isEmpty(entry.thumbUrl)) {
                        thumbCover.setVisibility(View.GONE);
                    } else {
                        thumbCover.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    thumbCover.setVisibility(View.GONE);
                }

                if(AppUtils.isHideDivider(context)) {
                    // INVISIBLE keeps the divider's space so row height stays constant.
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                // Set anew on each bind so the listener holds the item now bound to this row.
                rootView.setOnLongClickListener(new FeedEntryLongClickListener(entry));
            } else {
                titleView.setText(null);
                image.setImageDrawable(null);
                image.invalidate();
                titleView.invalidate();
                dateView.invalidate();
            }
        }

        @Override
        public void onClick(View view) {
            final ThreadedClickListener clickListener = listener;
            if(clickListener != null) {
                // The position goes straight to the fragment's adapter with no ad-slot mapping,
                // and any exception from the lookup leaves the item null so the tap is ignored.
                int position = getBindingAdapterPosition();
                // Requires the listener to be an EntrySearchFragment; the cast sits outside the
                // try and throws for any other type.
                EntrySearchFragment fragment = (EntrySearchFragment) clickListener;
                EntrySearch entrySearch = null;
                try {
                    entrySearch = fragment.adapter.differ.a(position);
                } catch (Exception ignored) { }
                if (entrySearch != null && fragment.getActivity() != null) {
                    // Each tap builds a new pool for one task; shutdown() lets the submitted
                    // SaveEntryTask finish but accepts no new work, so the pool's threads end once
                    // it is done.
                    ExecutorService executor = Executors.newFixedThreadPool(3);
                    executor.execute(new SaveEntryTask(fragment, entrySearch));
                    executor.shutdown();
                }
            }
        }
    }
}
